package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.view.contract.UpdateView;
import com.qualevio.evidence.app.view.contract.ValidateView;

/**
 * 存证结果查看
 */
public class DataStorageResultPersenter extends BaseCommonPersenter<ValidateView> implements UpdateView {
}
