/*
 * Empty package-private class with no fields or methods.
 */
package com.qualevio.evidence.app.common.recycler;

class RecyclerPlaceholder {
}
