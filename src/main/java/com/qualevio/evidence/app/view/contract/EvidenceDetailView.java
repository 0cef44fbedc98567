/*
 * Empty interface whose only content is extending EmptyMarker.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface EvidenceDetailView extends EmptyMarker {
}
