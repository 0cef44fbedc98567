/*
 * Declares no members; implementers take on only what EmptyMarker declares.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface AboutView extends EmptyMarker {
}
