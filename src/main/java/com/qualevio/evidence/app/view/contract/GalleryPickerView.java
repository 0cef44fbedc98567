/*
 * No methods of its own; it merely extends EmptyMarker.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface GalleryPickerView extends EmptyMarker {
}
