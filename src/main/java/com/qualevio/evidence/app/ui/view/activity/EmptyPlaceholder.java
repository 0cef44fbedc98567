/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.qualevio.evidence.app.ui.view.activity;

class EmptyPlaceholder {
}
