/*
 * An EmptyMarker extension that adds no methods here.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface QrScanView extends EmptyMarker {
}
