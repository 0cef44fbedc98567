/*
 * Exposes old, new and confirmation password strings, plus closeScreen with no arguments.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;

public interface ProductView extends MvpView {

    String getConfirmPassword();
    String getNewPassword();
    String getOldPassword();
    void closeScreen();

}
