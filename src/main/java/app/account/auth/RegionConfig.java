/*
 * Holds the solution id, language and locale for the user's region as a lazily created singleton.
 * On creation it loads from shared preferences and falls back to a CRC-checked backup file on
 * external storage when those are incomplete. update and updateWithLocale write the new values to
 * both stores. getSalesRegion picks a region tag from a test setting in dev builds, else a stored
 * sales tag, else the stored language, else the app's region checks.
 */
package app.account.auth;

import android.content.Context;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.Common;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;

import java.io.UnsupportedEncodingException;

import app.util3.StringUtils;

public class RegionConfig {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static RegionConfig instance;

    public final static String DEFAULT_SOLUTION = "66";
    public final static String CONFIG_FILE_NAME = "ireadersl.db";
    public final static String REGION_PT = "PT";
    public final static String REGION_ES = "ES";
    public final static String REGION_TH = "TH";
    public final static String REGION_TW = "TW";
    public final static String REGION_US = "US";

    public String solutionId;

    public String language;

    public String locale = "";

    /**
     * The first call runs init, which reads prefs and, if the solution id or language is blank
     * there, the backup file.
     */
    public static RegionConfig getInstance() {
        if (instance == null) {
            instance = new RegionConfig();
            instance.init(APP.getAppContext());
        }
        return instance;
    }

    /**
     * Dev builds return the test area setting, with "US" when it is unset.
     */
    public static String getSalesRegion() {
        if (Util.isDevFlavour()) {
            return SPHelper.getInstance().getString("test_config_area", "US");
        }
        String result = SPHelper.getInstance().getString("user_sales_tag", "");
        // With no stored tag, a non-empty language is returned as the region. Otherwise the app
        // checks pick TW, ES, PT and TH in that order, with US when none match.
        if (TextUtils.isEmpty(result)) {
            if (TextUtils.isEmpty(RegionConfig.getInstance().getLanguage())) {
                if (APP.isRegionTW()) {
                    result = REGION_TW;
                } else if (APP.isRegionES()) {
                    result = REGION_ES;
                } else if (APP.isRegionPT()) {
                    result = REGION_PT;
                } else if (APP.isRegionTH()) {
                    result = REGION_TH;
                } else {
                    result = REGION_US;
                }
            } else {
                result = RegionConfig.getInstance().getLanguage();
            }

        }
        return result;
    }

    /**
     * A blank id falls back to DEFAULT_SOLUTION, so callers get that instead of a blank value.
     */
    public String getSolutionId() {
        if (StringUtils.isBlank(solutionId)) {
            return DEFAULT_SOLUTION;
        }
        return solutionId;
    }

    public String getLocale() {
        return locale;
    }

    /**
     * Writes three key=value lines joined by CRLF, such as solutionId=12, language=en and
     * locale=en_US; a null field is written as the text "null". It returns false only when storage
     * is unmounted or encoding fails.
     */
    public boolean saveToFile() {
        if (!SDCARD.isMounted()) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("solutionId=" + solutionId + "\r\n");
        sb.append("language=" + language + "\r\n");
        sb.append("locale=" + locale);
        String path = PATH.backupDir() + CONFIG_FILE_NAME;
        byte[] bytes = null;
        try {
            bytes = sb.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException exception) {
            LOG.E("solution_language", "getBytes error");
            return false;
        }
        int result = Common.FileSaveDataCRC(path, bytes, bytes.length);
        // A negative result from the CRC save removes the file at path.
        if (result < 0) { // save failed
            FILE.delete(path);
        }
        return true;
    }

    public void saveToPrefs() {

        SPHelper.getInstance().setString("user_solution_id", solutionId);

        SPHelper.getInstance().setString("user_language", language);

        SPHelper.getInstance().setString("user_locale", locale);
    }

    /**
     * Both the solution id and the language must be non-blank; locale is not required.
     */
    public boolean isValid() {
        return !StringUtils.isBlank(solutionId) && !StringUtils.isBlank(language);
    }

    public String getLanguage() {
        return language;
    }

    public void loadFromFile() {
        if (!SDCARD.isMounted()) {
            return;
        }
        String path = PATH.backupDir() + CONFIG_FILE_NAME;
        // The read buffer is two bytes smaller than the file, so a file of two bytes or less is
        // skipped.
        int fileSize = (int) FILE.getSize(path);
        if (fileSize <= 2) {
            return;
        }
        // For example, a 40-byte file gives a 38-byte buffer.
        byte[] bytes = new byte[fileSize - 2];
        try {
            int result = Common.FileLoadDataCRC(path, bytes, bytes.length);
            if (result < 0) {
                return;
            }
        } catch (Exception e) {
            // An exception from the load is only printed, and parsing goes on with the buffer as
            // it was filled.
            e.printStackTrace();
        }
        // config file format:
        //     solutionId=xxx<crlf>
        //     language=xxx<crlf>
        //     locale=xxx
        String string = null;
        try {
            string = new String(bytes, "utf-8");
        } catch (UnsupportedEncodingException exception) {
            return;
        }
        // Fewer than two lines leaves every field unchanged; a missing third line clears locale to
        // "".
        String[] lines = string.split("\r\n");
        if (lines.length < 2) {
            return;
        }
        String line1 = lines[0];
        // The value is the text after the first '='; a line without '=' gives indexOf -1, so the
        // whole line is kept.
        solutionId = line1.substring(line1.indexOf('=') + 1);
        String line2 = lines[1];
        language = line2.substring(line2.indexOf('=') + 1);
        if (lines.length >= 3) {
            String line3 = lines[2];
            locale = line3.substring(line3.indexOf('=') + 1);
        } else {
            locale = "";
        }
    }

    public static void setSalesTag(String tag) {
        SPHelper.getInstance().setString("user_sales_tag", tag);
    }

    public void setLocale(String newLocale) {
        locale = newLocale;
    }

    public void setLanguage(String lang) {
        language = lang;
    }

    /**
     * Prefs win. The file is read only when prefs lack a solution id or language, and it
     * overwrites all three fields only when it has at least two lines.
     */
    private void init(Context context) {
        loadFromPrefs(context);
        if (!isValid()) {
            loadFromFile();
        }
    }

    public void setSolutionId(String newId) {
        solutionId = newId;
    }

    /**
     * Keeps the current locale but saves it with the new values.
     */
    public void update(String sid, String lang) {
        solutionId = sid;
        language = lang;
        saveToPrefs();
        saveToFile();
    }

    public void updateWithLocale(String sid, String lang, String localeInfo) {
        solutionId = sid;
        language = lang;
        locale = localeInfo;
        saveToPrefs();
        saveToFile();
    }

    /**
     * Missing keys give empty strings, which isValid treats as blank.
     */
    public void loadFromPrefs(Context context) {

        solutionId = SPHelper.getInstance().getString("user_solution_id", "");

        language = SPHelper.getInstance().getString("user_language", "");

        locale = SPHelper.getInstance().getString("user_locale", "");
    }
}
