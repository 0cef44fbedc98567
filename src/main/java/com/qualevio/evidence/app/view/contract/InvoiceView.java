/*
 * Adds no methods; only what EmptyMarker declares applies here.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface InvoiceView extends EmptyMarker {
}
