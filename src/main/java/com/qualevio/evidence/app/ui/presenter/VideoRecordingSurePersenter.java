/*
 * Declares the video-recording confirm presenter with no members of its own; all of its behaviour
 * comes from BaseCommonPersenter.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.view.contract.BindView;
import com.qualevio.evidence.app.view.contract.CompanyView;

public class VideoRecordingSurePersenter extends BaseCommonPersenter<CompanyView> implements BindView {


}
