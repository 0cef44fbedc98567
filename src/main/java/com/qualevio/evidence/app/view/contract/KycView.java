/*
 * Adds no methods; implementing classes answer only to EmptyMarker.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface KycView extends EmptyMarker {
}
