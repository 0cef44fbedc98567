/*
 * A class with no state or methods that implements ResultMarker for any T.
 */
package com.qualevio.evidence.app.common.base;

public class TypedHolder<T> implements ResultMarker<T> {
}
