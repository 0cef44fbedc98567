/*
 * Contributes no methods; implementers take on EmptyMarker alone.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface RealNamePersonalActions extends EmptyMarker {
}
