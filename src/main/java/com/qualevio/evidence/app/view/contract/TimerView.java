/*
 * Empty contract whose sole content is extending EmptyMarker.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface TimerView extends EmptyMarker {
}
