/*
 * Declares an empty package-private class with no members.
 */
package com.qualevio.evidence.app.ui.view.activity;

class ReservedStub {}
