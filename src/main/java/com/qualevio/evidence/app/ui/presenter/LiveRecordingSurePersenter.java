/*
 * Declares a presenter for ContainerView.NestedContainerView that adds no behaviour beyond
 * BaseCommonPersenter.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.view.contract.ContainerView;

public class LiveRecordingSurePersenter extends BaseCommonPersenter<ContainerView.NestedContainerView> implements ContainerView {
}
