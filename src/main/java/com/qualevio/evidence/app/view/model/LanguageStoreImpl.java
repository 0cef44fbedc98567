/*
 * Saves the chosen language string through SpUtils under the LANGUAGE_TAG key, using the
 * application instance.
 */
package com.qualevio.evidence.app.view.model;

import com.qualevio.common.lib.util.SpUtils;
import com.qualevio.evidence.app.MyAppAplicition;

public class LanguageStoreImpl implements LanguageStore {
    public void saveLanguage(String language) {
        SpUtils.putString(MyAppAplicition.getInstance(), "LANGUAGE_TAG", language);
    }
}
