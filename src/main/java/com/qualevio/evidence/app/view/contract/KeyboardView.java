/*
 * Empty EmptyMarker extension with no methods declared in it.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface KeyboardView extends EmptyMarker {
}
