/*
 * Empty interface that only extends EmptyMarker, adding no methods.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface UserView extends EmptyMarker {
}
