/*
 * Declares no methods; only EmptyMarker's members apply here.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface VersionInfoActions extends EmptyMarker {
}
