/*
 * Single-method contract: callers push an address string through setAddress.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;

public interface AddressView extends MvpView {

    void setAddress(String address);

}
