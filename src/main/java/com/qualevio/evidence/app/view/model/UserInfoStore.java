/*
 * Declares no methods; saving and reading go through UserInfoStoreImpl.
 */
package com.qualevio.evidence.app.view.model;

public interface UserInfoStore {
}
