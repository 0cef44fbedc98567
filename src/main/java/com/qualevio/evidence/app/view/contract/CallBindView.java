/*
 * Callers read the code and phone number, may write the code back, and report a CallBindResponse
 * plus success or failure.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.net.response.CallBindResponse;

public interface CallBindView extends MvpView {

    String getCode();
    String getPhoneNumber();
    void setCode(String code);

    void showBindResult(CallBindResponse response);
    void onBindSuccess();
    void onBindFailure();

}
