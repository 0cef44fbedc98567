/*
 * Adds no members; implementers get only what EmptyMarker declares.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface MessageView extends EmptyMarker {
}
