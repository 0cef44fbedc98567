/*
 * Callers read a primitive long id and pass a ConsumeInfo to showConsume.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.entity.ConsumeInfo;

public interface ConsumeItemView extends MvpView {

    long getId();
    void showConsume(ConsumeInfo data);

}
