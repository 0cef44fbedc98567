/*
 * Adds nothing to MvpView; implementers satisfy just its members.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;

public interface ValidateView extends MvpView {
}
