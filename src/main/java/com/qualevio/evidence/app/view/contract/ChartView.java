/*
 * An empty extension of EmptyMarker with no methods of its own.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface ChartView extends EmptyMarker {
}
