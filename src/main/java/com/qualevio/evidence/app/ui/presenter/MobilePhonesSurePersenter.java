package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.view.contract.OptionView;
import com.qualevio.evidence.app.view.contract.PayView;

/**
 * mobilephones
 */

public class MobilePhonesSurePersenter extends BaseCommonPersenter<PayView> implements
        OptionView {
}
