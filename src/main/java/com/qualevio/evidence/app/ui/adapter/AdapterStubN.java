/*
 * Declares a package-private class with no fields or methods of its own.
 */
package com.qualevio.evidence.app.ui.adapter;

class AdapterStubN {
}
