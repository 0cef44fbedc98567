/*
 * Declares nothing of its own beyond the EmptyMarker supertype.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface MenuView extends EmptyMarker {
}
