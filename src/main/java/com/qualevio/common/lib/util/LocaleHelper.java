package com.qualevio.common.lib.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the language saved under LANGUAGE_TAG ("english" or "chinese") to every context the
 * app creates.
 */
public class LocaleHelper {

    public static Context wrapContext(Context context) {
        String language = SpUtils.getString(context, "LANGUAGE_TAG");
        if (StringUtils.isEmpty(language)) {
            return context;
        }
        Locale locale = "english".equals(language) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static Context wrap(Context context) {
        return wrapContext(context);
    }

    /** Switches the running app to the locale; screens opened after this use it. */
    public static void setLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** "english" when the context's locale is English, else "chinese". */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return Locale.ENGLISH.getLanguage().equals(locale.getLanguage()) ? "english" : "chinese";
    }
}
