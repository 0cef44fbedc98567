/*
 * Declares the screen-recording result presenter with no members of its own, so all of its
 * behaviour comes from BaseCommonPersenter.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.view.contract.EvidenceActionView;
import com.qualevio.evidence.app.view.contract.FeedbackView;

public class ScreenRecordResultPersenter extends BaseCommonPersenter<FeedbackView> implements EvidenceActionView {
}
