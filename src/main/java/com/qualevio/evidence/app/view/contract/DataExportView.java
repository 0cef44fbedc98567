/*
 * Declares nothing beyond what it inherits from MvpView.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;

public interface DataExportView extends MvpView {
}
