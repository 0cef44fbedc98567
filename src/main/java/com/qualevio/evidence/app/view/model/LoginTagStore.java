/*
 * Declares no methods; callers need LoginTagStoreImpl to read the stored tags.
 */
package com.qualevio.evidence.app.view.model;

public interface LoginTagStore {
}
