/*
 * An MvpView extension that adds no methods of its own.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;

public interface DialogView extends MvpView {
}
