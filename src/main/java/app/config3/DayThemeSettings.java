/*
 * Loads a day theme's colors, fonts, thumbnail and background image settings from a named
 * SharedPreferences file into public fields, and writes them out through Util.saveSetting to an
 * output stream. load reads each field from a fixed key with a literal default, then turns the
 * background image off when a custom theme points at a missing or empty file. save writes the same
 * day key names load reads; NightMode is read but not written, and bgColor and extraSetting are
 * neither read nor written here.
 */
package app.config3;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class DayThemeSettings {
    public int fontColor;
    public String fontFamily;
    public int bgColorValue;
    public boolean useBgImage;
    public boolean nightMode;
    public int infoFontColor;
    public int infoBgColor;
    public String bgImagePath;
    public String themeName;
    public String infoFontFamily;
    public String thumb;
    public int bgColor;
    public String extraSetting;

    /**
     * Builds a fresh instance on each call; the preference mode comes from APP, and every missing
     * key falls back to the default given beside it.
     */
    public static DayThemeSettings load(String prefsName) {
        DayThemeSettings s = new DayThemeSettings();
        SharedPreferences sp = APP.getAppContext().getSharedPreferences(prefsName, APP.getPreferenceMode());

        String rawTheme = sp.getString("DayThemeName", "@string/custom");
        s.themeName = APP.resolveString(rawTheme, rawTheme);
        s.thumb = sp.getString("DayThumb", null);
        s.fontColor = sp.getInt("DayFontColor", -13421773);
        s.bgColorValue = sp.getInt("DayBgColor", -1286);
        s.useBgImage = sp.getBoolean("DayUseBgImg", false);
        s.nightMode = sp.getBoolean("NightMode", false);
        s.bgImagePath = sp.getString("DayBgImgPath", null);
        s.fontFamily = sp.getString("DayFontFamily", null);
        s.infoFontColor = sp.getInt("DayInfoFontColor", -16777216);
        s.infoBgColor = sp.getInt("DayInfoBgColor", 0);
        s.infoFontFamily = sp.getString("DayInfoFontFamily", null);

        // Only a custom theme with the image flag on is checked; e.g. useBgImage true with a path
        // to a zero-length file ends with useBgImage false and bgImagePath null.
        if (s.useBgImage && s.themeName.equals(APP.getString(R.string.custom))) {
            // A null path is replaced so the File constructor, which rejects null, still receives
            // a string.
            File bgFile = new File(s.bgImagePath == null ? "" : s.bgImagePath);
            if (!bgFile.exists() || bgFile.length() <= 0) {
                s.useBgImage = false;
                s.bgImagePath = null;
            }
        }

        return s;
    }

    /**
     * Writes the keys one at a time in this order; an IOException from any write propagates and
     * stops the remaining writes.
     */
    public void save(OutputStream out) throws IOException {
        Util.saveSetting(out, "DayThemeName", themeName);
        Util.saveSetting(out, "DayThumb", thumb);
        Util.saveSetting(out, "DayFontColor", fontColor);
        Util.saveSetting(out, "DayBgColor", bgColorValue);
        Util.saveSetting(out, "DayUseBgImg", useBgImage);
        Util.saveSetting(out, "DayBgImgPath", bgImagePath);
        Util.saveSetting(out, "DayFontFamily", fontFamily);
        Util.saveSetting(out, "DayInfoFontColor", infoFontColor);
        Util.saveSetting(out, "DayInfoBgColor", infoBgColor);
        Util.saveSetting(out, "DayInfoFontFamily", infoFontFamily);
    }
}
