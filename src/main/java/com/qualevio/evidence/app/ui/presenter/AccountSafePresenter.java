package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.view.contract.CheckView;
import com.qualevio.evidence.app.view.contract.DialogView;

/**
 * 安全信息
 */
public class AccountSafePresenter
        extends BaseCommonPersenter<DialogView>
        implements CheckView {
}
