/*
 * Has no methods beyond whatever it inherits from EmptyMarker.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface BindView extends EmptyMarker {
}
