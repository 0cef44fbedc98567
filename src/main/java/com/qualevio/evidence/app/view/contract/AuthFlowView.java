/*
 * Empty contract; implementing it brings in nothing beyond EmptyMarker.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface AuthFlowView extends EmptyMarker {
}
