/*
 * Declares nothing itself; it merely extends EmptyMarker.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface XmlImportView extends EmptyMarker {
}
