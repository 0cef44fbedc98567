/*
 * The outer type only nests NestedContainerView, an empty MvpView extension.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;

public interface ContainerView {

    interface NestedContainerView extends MvpView {
    }

}
