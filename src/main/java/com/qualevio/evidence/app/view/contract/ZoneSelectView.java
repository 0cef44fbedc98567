/*
 * Adds no methods; implementing screens satisfy only MvpView's members.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;

public interface ZoneSelectView extends MvpView {
}
