/*
 * Declares nothing itself; implementers satisfy just EmptyMarker's members.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface KeyboardSecureView extends EmptyMarker {
}
