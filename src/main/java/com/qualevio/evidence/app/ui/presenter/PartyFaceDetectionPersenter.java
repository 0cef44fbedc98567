/*
 * Declares the face detection presenter, bound to TokenView and implementing ScoreView, with no
 * behaviour beyond what BaseCommonPersenter gives it.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.view.contract.ScoreView;
import com.qualevio.evidence.app.view.contract.TokenView;

public class PartyFaceDetectionPersenter extends BaseCommonPersenter<TokenView> implements
        ScoreView {
}
