/*
 * No members of its own; it only extends EmptyMarker.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface CameraCaptureView extends EmptyMarker {
}
