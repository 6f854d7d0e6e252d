package app.config3;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Text style settings of the reading page read from SharedPreferences (a style file): line spacing
 * and section spacing as a share of the font height, and the paragraph indent in characters. lineGap and paragraphGap are the largest spacings the spacing window offers.
 */
public class ReadStyle {
    public static float lineGap = 1.5f;
    public static float paragraphGap = 1.5f;

    public String styleName;
    public String styleThumb;
    public int styleId;
    public int styleVariant;
    public float lineSpace;
    public float sectionSpacing;
    public float indentChar;

    /** Builds a fresh instance on every call; nothing is cached between calls. */
    public static ReadStyle load(String prefsName) {
        ReadStyle s = new ReadStyle();
        SharedPreferences sp = APP.getAppContext().getSharedPreferences(prefsName, APP.getPreferenceMode());
        String rawName = sp.getString("StyleName", "@string/custom");
        s.styleName = APP.resolveString(rawName, rawName);
        s.styleThumb = sp.getString("StyleThumb", null);
        s.styleId = sp.getInt("StyleWeight", 0);
        s.styleVariant = sp.getInt("StyleVariant", 0);
        s.lineSpace = sp.getFloat("LineSpace", 0.4f);
        s.sectionSpacing = sp.getFloat("SectSpace", 0.6f);
        s.indentChar = sp.getFloat("IndentChar", 2f);
        return s;
    }

    /** Keys written here must match those read in load. */
    public void save(OutputStream out) throws IOException {
        Util.saveSetting(out, "StyleName", styleName);
        Util.saveSetting(out, "StyleThumb", styleThumb);
        Util.saveSetting(out, "StyleWeight", styleId);
        Util.saveSetting(out, "StyleVariant", styleVariant);
        Util.saveSetting(out, "LineSpace", lineSpace);
        Util.saveSetting(out, "SectSpace", sectionSpacing);
        Util.saveSetting(out, "IndentChar", indentChar);
    }
}
