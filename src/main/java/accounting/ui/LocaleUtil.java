/*
 * Builds a Locale from the given language and country and sets it on the passed Configuration,
 * which the caller must then apply.
 */
package accounting.ui;

import android.content.res.Configuration;

import java.util.Locale;

/**
 * 語言相關工具類
 */
public final class LocaleUtil {

    /**
     * 修改當前語言種類
     */
    public static void setLocale(String language, String country, Configuration configuration) {
        Locale locale = new Locale(language, country);
        configuration.setLocale(locale);
    }
}
