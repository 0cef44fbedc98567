/*
 * Adds no methods; an implementing screen gets only MvpView's members.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;

public interface CompanyView extends MvpView {
}
