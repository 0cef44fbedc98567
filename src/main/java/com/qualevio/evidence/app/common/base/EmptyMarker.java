/*
 * An interface with no methods; implementing it adds only the type.
 */
package com.qualevio.evidence.app.common.base;

public interface EmptyMarker {
}
