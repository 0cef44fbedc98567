package com.qualevio.evidence.app.view.contract;

/**
 * What the change-phone presenter offers its screen: request a code, then change the number.
 */
public interface UpdateMobileView {

    void sendVerifyCode();
    void updateMobile();

}
