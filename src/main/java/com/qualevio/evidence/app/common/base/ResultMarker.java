/*
 * A generic interface with no methods; its type parameter only tags the types that implement it.
 */
package com.qualevio.evidence.app.common.base;

public interface ResultMarker<T> {
}
