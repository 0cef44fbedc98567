/*
 * An EmptyMarker extension with no methods added here.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface YearPickerView extends EmptyMarker {
}
