/*
 * No members of its own; it just extends EmptyMarker.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface OrderDetailView extends EmptyMarker {
}
