/*
 * Declares nothing itself; anything it carries comes from EmptyMarker.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface CameraPreviewView extends EmptyMarker {
}
