/*
 * Empty contract whose whole content is the MvpView supertype.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;

public interface PayView extends MvpView {
}
