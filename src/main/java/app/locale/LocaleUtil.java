/*
 * Sorts the app's current language into simplified Chinese, traditional Chinese or other, judged
 * by the first locale of the resource configuration.
 */
package app.locale;

import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import com.torbedor.iReader.app.APP;

import java.util.Locale;

public class LocaleUtil {
    public static final int LOCALE_SIMPLIFIED = 1;
    public static final int LOCALE_TRADITIONAL = 2;
    public static final int LOCALE_OTHER = 3;

    /**
     * Every non-simplified result, LOCALE_OTHER included, is folded into traditional, so an
     * English locale also returns true.
     */
    public static boolean isNonSimplifiedChinese() {
        int type = getLocaleType();
        //目前还不处理除中繁外的其他语言
        if (type != LOCALE_SIMPLIFIED) {
            type = LOCALE_TRADITIONAL;
        }
        return type == LOCALE_TRADITIONAL;
    }

    /**
     * Examples: zh_CN gives simplified, zh_TW gives traditional, a bare zh with an empty country
     * gives traditional, and Hant script forces traditional even with CN.
     */
    public static int getLocaleType() {
        Configuration config = APP.getResources().getConfiguration();
        if (config == null) {
            return LOCALE_SIMPLIFIED;
        }
        Locale locale = null;
        int type = LOCALE_SIMPLIFIED;
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList localeGet = config.getLocales();
            // An empty locale list leaves locale null, and the simplified default is returned.
            if (localeGet.size() > 0) {
                locale = localeGet.get(0);
            }
        } else {
            locale = config.locale;
        }
        if (locale != null) {
            if (Locale.CHINESE.getLanguage().equals(locale.getLanguage())) {
                String country = locale.getCountry();
                String script = locale.getScript();
                if (!Locale.SIMPLIFIED_CHINESE.getCountry().equalsIgnoreCase(country)
                        || "Hant".equalsIgnoreCase(script)) {
                    type = LOCALE_TRADITIONAL;
                }
            } else {
                type = LOCALE_OTHER;
            }
        }
        return type;
    }
}
