/*
 * Empty interface; UserStoreImpl implements it with no members.
 */
package com.qualevio.evidence.app.view.model;

public interface UserStore {
}
