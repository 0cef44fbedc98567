package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

/**
 * Marker of the presenter side of the screen recording's result screen.
 */
public interface EvidenceActionView extends EmptyMarker {
}
