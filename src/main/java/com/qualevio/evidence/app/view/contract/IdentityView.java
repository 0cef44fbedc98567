/*
 * Empty interface; its whole content is the EmptyMarker supertype.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

public interface IdentityView extends EmptyMarker {
}
