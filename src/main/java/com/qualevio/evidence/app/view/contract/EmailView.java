/*
 * Adds no methods; everything comes from EmptyMarker, if anything.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface EmailView extends EmptyMarker {
}
