/*
 * Empty contract; its only content is extending MvpView.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;

public interface LogView extends MvpView {
}
