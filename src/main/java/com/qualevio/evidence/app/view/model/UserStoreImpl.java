/*
 * Implements UserStore with no fields or methods, so it holds no state.
 */
package com.qualevio.evidence.app.view.model;

public class UserStoreImpl implements UserStore {
}
