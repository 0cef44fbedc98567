/*
 * Declares no members; implementing it means implementing EmptyMarker alone.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface EvidenceListView extends EmptyMarker {
}
