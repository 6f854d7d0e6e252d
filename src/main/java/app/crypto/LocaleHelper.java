/*
 * Turns the app's language codes such as "ko-kr" into Locale objects, applies them to Android
 * resource configurations, and maps between those codes and native display names. The chosen code
 * is kept through SPHelper under "APP_Language" and the region under "APP_region". Every apply
 * path ends in applyLocale: applyLanguage and applyLanguageWithRefresh pass an empty code so the
 * saved one is used, while applyLanguageCode passes one in. The static currentLocale records the
 * last Locale applied, and useAdjustedLocale carries state from one applyLocale call to the next.
 * getAppLanguage ignores the saved code and answers from APP flags.
 */
package app.crypto;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import java.util.Locale;

import app.account.command.AppFacade;
import app.util3.StringUtils;

public class LocaleHelper {


    /**
     * Stored value meaning "follow the device"; applyLocale resolves it when applying, and
     * getEffectiveLanguage turns it into the device's language-country string.
     */
    public static final String CODE_SYSTEM = "system";

    /**
     * applyLocale matches these strings whole rather than splitting them, which is how "jp-jp"
     * still becomes Locale("ja", "JP"); changing one stops it matching codes already saved.
     */
    public static final String CODE_VIETNAMESE = "vi-vn";
    public static final String CODE_ENGLISH_US = "en-us";
    public static final String CODE_CHINESE_TRADITIONAL = "zh-tw";
    public static final String CODE_CHINESE_SIMPLIFIED = "zh-cn";

    public static final String CODE_KOREAN = "ko-kr";
    public static final String CODE_MALAY = "ms-my";
    public static final String CODE_HINDI = "hi-in";
    public static final String CODE_THAI = "th-th";
    public static final String CODE_ARABIC = "ar-sa";
    public static final String CODE_INDONESIAN = "in-id";
    public static final String CODE_JAPANESE = "jp-jp";

    public static final String CODE_SPANISH = "es-es";
    public static final String CODE_FRENCH = "fr-fr";
    public static final String CODE_RUSSIAN = "ru-ru";
    public static final String CODE_PORTUGUESE_BR = "pt-br";
    public static final String CODE_FILIPINO = "tl-ph";


    /**
     * These names are the case labels in getCodeFromDisplayName, so each must stay a compile-time
     * constant distinct from the others or that switch will not compile.
     */
    public static final String NAME_ENGLISH = "English";

    public static final String NAME_CHINESE_TRADITIONAL = "繁體中文";
    public static final String NAME_CHINESE_SIMPLIFIED = "简体中文";
    public static final String NAME_KOREAN = "한국어";
    public static final String NAME_VIETNAMESE = "ti\u1ebfng vi\u1ec7t";

    public static final String NAME_SPANISH = "Español";
    public static final String NAME_ARABIC = "العربية";
    public static final String NAME_HINDI = "हिन्दी";
    public static final String NAME_MALAY = "Melayu";
    public static final String NAME_THAI = "ไทย";
    public static final String NAME_INDONESIAN = "Indonesia";
    public static final String NAME_JAPANESE = "日本語";

    public static final String NAME_FRENCH = "Français";
    public static final String NAME_RUSSIAN = "P\u0443\u0441\u0441\u043a\u0438\u0439";
    public static final String NAME_FILIPINO = "Tagalog";
    public static final String NAME_PORTUGUESE_BR = "Portugu\u1ec7s (Brasil)";

    /**
     * Holds the Locale last chosen by applyLocale; it stays Locale.ENGLISH until applyLocale first
     * gets past its empty-code check.
     */
    public static Locale currentLocale = Locale.ENGLISH;


    // 设置过非系统语言后，切回系统语言时取调整后列表中的第二个语言
    public static boolean useAdjustedLocale = false;


    /**
     * The empty default, unlike getEffectiveLanguage's CODE_SYSTEM default, lets applyLocale see
     * that nothing was ever saved and leave the configuration alone.
     */
    public static String getSavedLanguage() {
        return getLanguageOrDefault("");
    }

    public static void applyLanguage(Activity activity) {
        applyLanguageWithRefresh(activity, false);
    }

    /**
     * Reads the primary locale of AppFacade's resources (the first LocaleList entry on API 24+)
     * and compares only the language, so en-GB and en-US both count.
     */
    public static boolean isEnglishLocale() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = AppFacade.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = AppFacade.getResources().getConfiguration().locale;
        }
        return "en".equals(locale.getLanguage());
    }

    public static boolean isThaiLocale() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = AppFacade.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = AppFacade.getResources().getConfiguration().locale;
        }
        return "th".equals(locale.getLanguage());
    }

    /**
     * Applies lang without saving it, so a later applyLanguage call goes back to the saved code.
     */
    public static void applyLanguageCode(Activity activity, String lang) {
        LocaleHelper.applyLocale(activity, false, lang);
    }

    public static void applyLanguageWithRefresh(Activity activity, boolean bUpdateResource) {
        LocaleHelper.applyLocale(activity, bUpdateResource, "");
    }

    /**
     * Acts only on a non-system code from getAppLanguage, which reflects APP flags, not the saved
     * preference. The test is a prefix match on the language: with "th-th" and a current locale of
     * "th" nothing happens, while a current "en" makes it reapply "th-th".
     */
    public static void updateLocaleIfNeeded(@NonNull Activity activity) {
        String language = getAppLanguage();
        if (StringUtils.isNullText(language) || CODE_SYSTEM.equalsIgnoreCase(language)) {
            return;
        }

        Configuration configuration = activity.getResources().getConfiguration();
        Locale currentLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? configuration.getLocales().get(0)
                : configuration.locale;

        if (!language.startsWith(currentLocale.getLanguage())) {
            applyLanguageCode(activity, language);
        }
    }

    public static String getEffectiveLanguage() {
        String saved = getLanguageOrDefault(CODE_SYSTEM);
        if (CODE_SYSTEM.equals(saved)) {
            return getSystemLanguageCode();
        }
        return saved;
    }

    /**
     * Locale.getCountry is uppercase, so a Thai device gives "th-TH" rather than "th-th", and a
     * locale with no country gives "th-none".
     */
    public static String getSystemLanguageCode() {
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? AppFacade.getResources().getConfiguration().getLocales().get(0)
                : AppFacade.getResources().getConfiguration().locale;
        String country = locale.getCountry();
        if (StringUtils.isNullText(country)) {
            country = "none";
        }
        return locale.getLanguage() + "-" + country;
    }

    public static void applyLocale(Activity activity, boolean bUpdateResource, String selectLanguagCode) {
        Locale locale = null;

        // An empty code means use the saved one; if none was saved either, nothing is changed.
        if (StringUtils.isNullText(selectLanguagCode)) {
            selectLanguagCode = getSavedLanguage();
        }
        if (TextUtils.isEmpty(selectLanguagCode)) {
            return;
        }

        // A null activity falls back to the application context, so this can run outside an
        // Activity.
        Context acttx = (activity == null) ? AppFacade.getAppContext() : activity;

        android.content.res.Resources res = acttx.getResources();
        Configuration config = res.getConfiguration();

        // Any specific language sets the flag, so the next system switch picks from the adjusted
        // list below.
        if (!CODE_SYSTEM.equals(selectLanguagCode) && !TextUtils.isEmpty(selectLanguagCode)) {
            useAdjustedLocale = true;
        }

        if (CODE_SYSTEM.equals(selectLanguagCode) || TextUtils.isEmpty(selectLanguagCode)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (useAdjustedLocale) {
                    // With an adjusted list of [ko-KR, en-US] the result is en-US; a one-entry
                    // list uses the display default. The flag is cleared here, so only the first
                    // system switch after a specific language reads the list; below API 24 it is
                    // never cleared.
                    LocaleList localeList = LocaleList.getAdjustedDefault();
                    if (localeList.size() > 1) {
                        locale = localeList.get(1);
                    } else {
                        locale = Locale.getDefault(Locale.Category.DISPLAY);
                    }
                    useAdjustedLocale = false;
                } else {
                    locale = Locale.getDefault(Locale.Category.DISPLAY);
                }
            } else {
                locale = Locale.getDefault();
            }
            // Every English variant, such as en-GB, is reduced to Locale.ENGLISH with no country.
            if ("en".equals(locale.getLanguage())) {
                locale = Locale.ENGLISH;
            }
        } else if (CODE_CHINESE_TRADITIONAL.equals(selectLanguagCode)) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (CODE_CHINESE_SIMPLIFIED.equals(selectLanguagCode)) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (CODE_KOREAN.equals(selectLanguagCode)) {
            locale = new Locale("ko", "KR");
        } else if (CODE_MALAY.equals(selectLanguagCode)) {
            locale = new Locale("ms", "MY");
        } else if (CODE_HINDI.equals(selectLanguagCode)) {
            locale = new Locale("hi", "IN");
        } else if (CODE_THAI.equals(selectLanguagCode)) {
            locale = new Locale("th", "TH");
        } else if (CODE_ARABIC.equals(selectLanguagCode)) {
            locale = new Locale("ar", "SA");
        } else if (CODE_INDONESIAN.equals(selectLanguagCode)) {
            locale = new Locale("in", "ID");
        } else if (CODE_JAPANESE.equals(selectLanguagCode)) {
            locale = new Locale("ja", "JP");
        } else if (CODE_VIETNAMESE.equals(selectLanguagCode)) {
            locale = new Locale("vi", "VN");
        } else if (CODE_SPANISH.equals(selectLanguagCode)) {
            locale = new Locale("es", "ES");
        } else if (CODE_FRENCH.equals(selectLanguagCode)) {
            locale = new Locale("fr", "FR");
        } else if (CODE_RUSSIAN.equals(selectLanguagCode)) {
            locale = new Locale("ru", "RU");
        } else if (CODE_FILIPINO.equals(selectLanguagCode)) {
            locale = new Locale("tl", "PH");
        } else if (CODE_PORTUGUESE_BR.equals(selectLanguagCode)) {
            locale = new Locale("pt", "BR");
        } else {
            // CODE_ENGLISH_US has no branch of its own, so it lands here along with any unknown
            // code.
            locale = Locale.ENGLISH;
        }
        currentLocale = locale;

        // Only the resources' configuration changes; Locale.setDefault is not called, so
        // Locale.getDefault keeps its value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        // The application context's resources get the same config first, using this context's
        // display metrics; a failure there is printed and res below is still updated.
        if (bUpdateResource) {
            try {
                AppFacade.getAppContext().getResources().updateConfiguration(
                        config,
                        res.getDisplayMetrics()
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * Gives defaultName when nothing is saved and for system and both Chinese codes; any other
     * unlisted code, "en-us" included, gives NAME_ENGLISH. For example, a saved "ko-kr" gives
     * "한국어".
     */
    public static String getLanguageDisplayName(String defaultName) {
        String language = getSavedLanguage();
        if (TextUtils.isEmpty(language)) {
            return defaultName;
        }

        if (CODE_SYSTEM.equals(language)) {
            return defaultName;
        } else if (CODE_CHINESE_SIMPLIFIED.equals(language)) {
            return defaultName;
        } else if (CODE_CHINESE_TRADITIONAL.equals(language)) {
            return defaultName;
        } else if (CODE_KOREAN.equals(language)) {
            return NAME_KOREAN;
        } else if (CODE_MALAY.equals(language)) {
            return NAME_MALAY;
        } else if (CODE_HINDI.equals(language)) {
            return NAME_HINDI;
        } else if (CODE_THAI.equals(language)) {
            return NAME_THAI;
        } else if (CODE_ARABIC.equals(language)) {
            return NAME_ARABIC;
        } else if (CODE_INDONESIAN.equals(language)) {
            return NAME_INDONESIAN;
        } else if (CODE_JAPANESE.equals(language)) {
            return NAME_JAPANESE;
        } else if (CODE_VIETNAMESE.equals(language)) {
            return NAME_VIETNAMESE;
        } else if (CODE_SPANISH.equals(language)) {
            return NAME_SPANISH;
        } else if (CODE_FRENCH.equals(language)) {
            return NAME_FRENCH;
        } else if (CODE_RUSSIAN.equals(language)) {
            return NAME_RUSSIAN;
        } else if (CODE_FILIPINO.equals(language)) {
            return NAME_FILIPINO;
        } else if (CODE_PORTUGUESE_BR.equals(language)) {
            return NAME_PORTUGUESE_BR;
        } else {
            return NAME_ENGLISH;
        }
    }

    /**
     * Reverses getLanguageDisplayName: both Chinese names map to CODE_SYSTEM, matching how their
     * codes show defaultName, and an empty or unknown name also gives CODE_SYSTEM. Round trip:
     * "fr-fr" gives "Français", which gives "fr-fr" again.
     */
    public static String getCodeFromDisplayName(String displayName) {
        if (TextUtils.isEmpty(displayName)) {
            return CODE_SYSTEM;
        }

        switch (displayName) {
            case NAME_ENGLISH:
                return CODE_ENGLISH_US;
            case NAME_CHINESE_TRADITIONAL:
                return CODE_SYSTEM;
            case NAME_CHINESE_SIMPLIFIED:
                return CODE_SYSTEM;
            case NAME_KOREAN:
                return CODE_KOREAN;
            case NAME_MALAY:
                return CODE_MALAY;
            case NAME_HINDI:
                return CODE_HINDI;
            case NAME_THAI:
                return CODE_THAI;
            case NAME_ARABIC:
                return CODE_ARABIC;
            case NAME_INDONESIAN:
                return CODE_INDONESIAN;
            case NAME_JAPANESE:
                return CODE_JAPANESE;
            case NAME_VIETNAMESE:
                return CODE_VIETNAMESE;
            case NAME_SPANISH:
                return CODE_SPANISH;
            case NAME_FRENCH:
                return CODE_FRENCH;
            case NAME_RUSSIAN:
                return CODE_RUSSIAN;
            case NAME_FILIPINO:
                return CODE_FILIPINO;
            case NAME_PORTUGUESE_BR:
                return CODE_PORTUGUESE_BR;
            default:
                return CODE_SYSTEM;
        }
    }

    /**
     * Written under the same "APP_Language" key that getLanguageOrDefault reads, and every
     * saved-language read in this class goes through that method.
     */
    public static void saveLanguage(String language) {
        SPHelper.getInstance().setString("APP_Language", language);
    }

    public static String getLanguageOrDefault(String defaultValue) {
        return SPHelper.getInstance().getString("APP_Language", defaultValue);
    }

    public static void saveRegion(String region) {
        SPHelper.getInstance().setString("APP_region", region);
    }

    public static String getSavedRegion() {
        // A null default sends an unset region into the derivation below; a stored region is
        // returned exactly as saved, without uppercasing.
        String savedRegion = SPHelper.getInstance().getString("APP_region", null);

        if (TextUtils.isEmpty(savedRegion)) {

            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = AppFacade.getResources().getConfiguration().getLocales().get(
                        0);
            } else {
                locale = AppFacade.getResources().getConfiguration().locale;
            }
            // The derived value is not written back, so it follows the device until saveRegion is
            // called: a pt_BR locale gives "BR", and no country gives "none".
            String country = locale.getCountry();

            if (TextUtils.isEmpty(country)) {
                savedRegion = "none";
            } else {
                savedRegion = country.toUpperCase();
            }
        }

        return savedRegion;
    }

    /**
     * Passes the listed codes through and turns anything else into "en-us"; of the codes
     * getAppLanguage can return, only "zh-tw" is changed by this.
     */
    public static String getLanguageCode() {
        String appLang = getAppLanguage();

        if (appLang == null) {
            return CODE_ENGLISH_US;
        }

        if (CODE_ENGLISH_US.equals(appLang)) {
            return CODE_ENGLISH_US;
        }
        if (CODE_KOREAN.equals(appLang)) {
            return CODE_KOREAN;
        }
        if (CODE_MALAY.equals(appLang)) {
            return CODE_MALAY;
        }
        if (CODE_HINDI.equals(appLang)) {
            return CODE_HINDI;
        }
        if (CODE_THAI.equals(appLang)) {
            return CODE_THAI;
        }
        if (CODE_ARABIC.equals(appLang)) {
            return CODE_ARABIC;
        }
        if (CODE_INDONESIAN.equals(appLang)) {
            return CODE_INDONESIAN;
        }
        if (CODE_JAPANESE.equals(appLang)) {
            return CODE_JAPANESE;
        }
        if (CODE_VIETNAMESE.equals(appLang)) {
            return CODE_VIETNAMESE;
        }
        if (CODE_SPANISH.equals(appLang)) {
            return CODE_SPANISH;
        }
        if (CODE_FRENCH.equals(appLang)) {
            return CODE_FRENCH;
        }
        if (CODE_RUSSIAN.equals(appLang)) {
            return CODE_RUSSIAN;
        }
        if (CODE_PORTUGUESE_BR.equals(appLang)) {
            return CODE_PORTUGUESE_BR;
        }
        return CODE_ENGLISH_US;
    }

    public static String getAppLanguage() {
        // The first true APP flag wins, so when several are set the order of these checks decides;
        // none set gives "en-us".
        if (APP.isTraditionalChineseApp()) {
            return CODE_CHINESE_TRADITIONAL;
        }
        if (APP.isSpanishApp()) {
            return CODE_SPANISH;
        }
        if (APP.isThaiApp()) {
            return CODE_THAI;
        }
        if (APP.isIndonesianApp()) {
            return CODE_INDONESIAN;
        }
        if (APP.isBrazilianPortugueseApp()) {
            return CODE_PORTUGUESE_BR;
        }
        if (APP.isKoreanApp()) {
            return CODE_KOREAN;
        }
        return CODE_ENGLISH_US;
    }


    /**
     * Matches a bare language such as "TH" case-insensitively, after logging the input through
     * LOG.E; only five languages map, and everything else gives "en-us".
     */
    public static String mapLanguageToCode(String language) {
        LOG.E("filterAppLanguage", language);
        if ("es".equalsIgnoreCase(language)) {
            return LocaleHelper.CODE_SPANISH;
        }
        if ("vi".equalsIgnoreCase(language)) {
            return LocaleHelper.CODE_VIETNAMESE;
        }
        if ("ko".equalsIgnoreCase(language)) {
            return LocaleHelper.CODE_KOREAN;
        }
        if ("in".equalsIgnoreCase(language)) {
            return LocaleHelper.CODE_INDONESIAN;
        }
        if ("th".equalsIgnoreCase(language)) {
            return LocaleHelper.CODE_THAI;
        }
        return LocaleHelper.CODE_ENGLISH_US;
    }

    /**
     * Matches full codes exactly and case-sensitively, unlike mapLanguageToCode: "es-es" stays as
     * it is, while "ES-ES" or "es" becomes "en-us".
     */
    public static String normalizeLanguage(String language) {
        LOG.E("filterAppLanguage", language);
        if (LocaleHelper.CODE_SPANISH.equals(language)) {
            return LocaleHelper.CODE_SPANISH;
        }
        if (LocaleHelper.CODE_VIETNAMESE.equals(language)) {
            return LocaleHelper.CODE_VIETNAMESE;
        }
        if (LocaleHelper.CODE_KOREAN.equals(language)) {
            return LocaleHelper.CODE_KOREAN;
        }
        if (LocaleHelper.CODE_INDONESIAN.equals(language)) {
            return LocaleHelper.CODE_INDONESIAN;
        }
        if (LocaleHelper.CODE_THAI.equals(language)) {
            return LocaleHelper.CODE_THAI;
        }
        return LocaleHelper.CODE_ENGLISH_US;
    }

}
