/*
 * One callback, showFeeStandard, receives the whole FeeStandardResponse; nothing else is declared.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.net.response.FeeStandardResponse;

public interface FeeStandardView extends MvpView {

    void showFeeStandard(FeeStandardResponse response);

}
