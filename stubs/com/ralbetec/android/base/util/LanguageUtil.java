package com.ralbetec.android.base.util;

import java.util.Locale;

/**
 * Stand-in for the base library's LanguageUtil (outside code): the app's language code, with "zht"
 * for Chinese in traditional script (Hant, Taiwan, Hong Kong, Macau).
 */
public final class LanguageUtil {
    private LanguageUtil() {}

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            if ("Hant".equals(locale.getScript()) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
                return "zht";
            }
        }
        return language;
    }
}
