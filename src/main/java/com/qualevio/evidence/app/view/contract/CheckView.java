/*
 * Contributes no methods; implementers get only EmptyMarker's members.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface CheckView extends EmptyMarker {
}
