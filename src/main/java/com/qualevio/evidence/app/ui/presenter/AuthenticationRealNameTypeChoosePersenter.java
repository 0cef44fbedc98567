package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.view.contract.KycView;
import com.qualevio.evidence.app.view.contract.LoadingView;

/**
 * 选择认证类型
 */
public class AuthenticationRealNameTypeChoosePersenter
        extends BaseCommonPersenter<LoadingView>
        implements KycView {
}
