/*
 * Callers read the content string and can call dismiss on the screen.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;

public interface ContentDetailView extends MvpView {

    void dismiss();
    String getContent();

}
