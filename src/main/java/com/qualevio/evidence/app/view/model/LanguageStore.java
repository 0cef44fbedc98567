/*
 * Interface with no methods; LanguageStoreImpl adds saveLanguage itself.
 */
package com.qualevio.evidence.app.view.model;

public interface LanguageStore {
}
