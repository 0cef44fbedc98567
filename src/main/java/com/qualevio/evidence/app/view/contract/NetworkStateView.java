/*
 * An MvpView extension with no additional methods declared here.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;

public interface NetworkStateView extends MvpView {
}
