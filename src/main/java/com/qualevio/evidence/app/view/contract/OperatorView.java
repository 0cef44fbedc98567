/*
 * Callers read a name and tag, trigger onNext, and push either OperatorInfo entries or a
 * CloudAuthResponse.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.entity.OperatorInfo;
import com.qualevio.evidence.app.net.response.CloudAuthResponse;

import java.util.List;

public interface OperatorView extends MvpView {

    /**
     * An enum implementing this interface would satisfy name() with its built-in Enum.name().
     */
    String name();
    String getTag();
    void onNext();

    void showOperators(List<OperatorInfo> data);
    void showCloudAuth(CloudAuthResponse response);

}
