/*
 * Holds per-reading-mode page padding and margins plus layout name, thumbnail and bar settings,
 * loaded from a named SharedPreferences file and saved to an output stream. Each constructor call
 * overwrites the shared static defaults with values for the current device type, and loadLayout
 * builds its instance first so that MODE_ONE padding defaults follow those device values. The mode
 * argument picks one of three key suffixes, One, Two or Scroll, for both loading and saving, so
 * the same instance fields hold whichever mode was loaded. saveLayout writes only the
 * mode-specific keys; name, thumbnail and bar fields are read by loadLayout but not written back.
 */
package app.config3;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;

import java.io.IOException;
import java.io.OutputStream;

public class LayoutSettings {
    /**
     * Edge values for the loaded mode; loadLayout fills them from that mode's keys, with small
     * float defaults such as 0.1f and 0f.
     */
    public float paddingLeft;
    public float paddingRight;
    public float marginLeft;
    public float marginRight;
    public float paddingTop;
    public float paddingBottom;
    public float marginTop;
    public float marginBottom;
    /**
     * Read from one shared key for every mode, unlike the mode-suffixed edge values.
     */
    public boolean showSysBar;
    /**
     * Per mode: defaults to true for MODE_ONE and MODE_TWO and to false for MODE_SCROLL.
     */
    public boolean realBookEnabled;
    public int layoutIndex;
    public String layoutName;
    public String layoutThumb;
    public boolean showInfoBar;
    public float infoBarHeight;

    // Fields below are static but not final
    public static float horizontalPaddingOne = 0.1f;
    /**
     * Of these, loadLayout reads only horizontalPaddingOne and verticalPaddingOne, and only as
     * MODE_ONE defaults.
     */
    public static float verticalPaddingOne = 0.1f;
    public static float paddingSmall = 0.04f;
    public static float paddingLarge = 0.15f;
    public static float marginSmall = 0.04f;
    public static float marginLarge = 0.15f;

    // Static defaults above are reset for the device type on each construction
    public LayoutSettings() {
        // THREE, FOUR, FIVE and default get identical values; SEVEN and TEN differ only in the
        // padding-one values, 0.15f against 0.2f. E.g. on a TEN device horizontalPaddingOne
        // becomes 0.2f for every later loadLayout call.
        switch (DeviceInfor.getDeviceType()) {
            case THREE:
            case FOUR:
            case FIVE:
                horizontalPaddingOne = 0.1f;
                verticalPaddingOne = 0.1f;
                paddingSmall = 0.04f;
                paddingLarge = 0.15f;
                marginSmall = 0.04f;
                marginLarge = 0.15f;
                break;
            case SEVEN:
                horizontalPaddingOne = 0.15f;
                verticalPaddingOne = 0.15f;
                paddingSmall = 0.04f;
                paddingLarge = 0.2f;
                marginSmall = 0.03f;
                marginLarge = 0.2f;
                break;
            case TEN:
                horizontalPaddingOne = 0.2f;
                verticalPaddingOne = 0.2f;
                paddingSmall = 0.04f;
                paddingLarge = 0.2f;
                marginSmall = 0.03f;
                marginLarge = 0.2f;
                break;
            default:
                horizontalPaddingOne = 0.1f;
                verticalPaddingOne = 0.1f;
                paddingSmall = 0.04f;
                paddingLarge = 0.15f;
                marginSmall = 0.04f;
                marginLarge = 0.15f;
                break;
        }
    }

    /**
     * Named copies of the per-device values the constructor assigns; e.g. tenInchHorizontalPadding
     * equals the 0.2f given to horizontalPaddingOne for TEN.
     */
    public static final float sevenInchPaddingLarge = 0.2f;
    public static final float phoneVerticalPadding = 0.1f;
    public static final float sevenInchPaddingSmall = 0.04f;
    public static final float tenInchMarginSmall = 0.03f;
    public static final float sevenInchMarginSmall = 0.03f;
    public static final float tenInchPaddingLarge = 0.2f;
    public static final float tenInchMarginLarge = 0.2f;
    public static final float tenInchPaddingSmall = 0.04f;
    public static final float phoneHorizontalPadding = 0.1f;
    public static final float sevenInchVerticalPadding = 0.15f;
    public static final float phoneMarginLarge = 0.15f;
    public static final float phonePaddingLarge = 0.15f;
    public static final float tenInchHorizontalPadding = 0.2f;
    public static final float tenInchVerticalPadding = 0.2f;
    public static final float sevenInchMarginLarge = 0.2f;
    public static final float sevenInchHorizontalPadding = 0.15f;
    public static final float phoneMarginSmall = 0.04f;
    public static final float phonePaddingSmall = 0.04f;

    /**
     * Mode codes for loadLayout and saveLayout; value 2 has no case, so loading with it leaves the
     * edges at 0 and realBookEnabled false, and saving with it writes nothing.
     */
    public static final int MODE_ONE = 0;
    public static final int MODE_TWO = 1;
    public static final int MODE_SCROLL = 3;

    /**
     * Constructing first refreshes the static defaults for this device before the MODE_ONE branch
     * reads them. E.g. with no saved PaddingLOne, MODE_ONE gives paddingLeft 0.2f on a TEN device
     * and 0.1f on a THREE device, while MODE_TWO gives 0.1f on both.
     */
    public static LayoutSettings loadLayout(String prefsName, int mode) {
        LayoutSettings layout = new LayoutSettings();
        SharedPreferences sp = APP.getAppContext().getSharedPreferences(prefsName, APP.getPreferenceMode());

        String rawName = sp.getString("LayoutName", "@string/custom");
        layout.layoutName = APP.resolveString(rawName, rawName);
        layout.layoutThumb = sp.getString("LayoutThumb", null);
        layout.showSysBar = sp.getBoolean("ShowSysBar", false);
        // The info bar shows by default and its height falls back to 0.15f; neither is written by
        // saveLayout.
        layout.showInfoBar = sp.getBoolean("ShowInfoBar", true);
        layout.infoBarHeight = sp.getFloat("InfoBarHEIGHT", 0.15f);

        switch (mode) {
            case MODE_ONE:
                layout.realBookEnabled = sp.getBoolean("RealBookOne", true);
                // Only this mode's padding defaults depend on the device, through the statics set
                // by the constructor.
                layout.paddingLeft = sp.getFloat("PaddingLOne", horizontalPaddingOne);
                layout.paddingRight = sp.getFloat("PaddingROne", horizontalPaddingOne);
                layout.paddingTop = sp.getFloat("PaddingTOne", verticalPaddingOne);
                layout.paddingBottom = sp.getFloat("PaddingBOne", verticalPaddingOne);
                // Margin defaults are the same in all three modes: 0.1f at the sides and 0f at top
                // and bottom.
                layout.marginLeft = sp.getFloat("MarginLOne", 0.1f);
                layout.marginRight = sp.getFloat("MarginROne", 0.1f);
                layout.marginTop = sp.getFloat("MarginTOne", 0f);
                layout.marginBottom = sp.getFloat("MarginBOne", 0f);
                break;
            case MODE_TWO:
                layout.realBookEnabled = sp.getBoolean("RealBookTwo", true);
                // Padding defaults here are a fixed 0.1f whatever the device type.
                layout.paddingLeft = sp.getFloat("PaddingLTwo", 0.1f);
                layout.paddingRight = sp.getFloat("PaddingRTwo", 0.1f);
                layout.paddingTop = sp.getFloat("PaddingTTwo", 0.1f);
                layout.paddingBottom = sp.getFloat("PaddingBTwo", 0.1f);
                layout.marginLeft = sp.getFloat("MarginLTwo", 0.1f);
                layout.marginRight = sp.getFloat("MarginRTwo", 0.1f);
                layout.marginTop = sp.getFloat("MarginTTwo", 0f);
                layout.marginBottom = sp.getFloat("MarginBTwo", 0f);
                break;
            case MODE_SCROLL:
                layout.realBookEnabled = sp.getBoolean("RealBookScroll", false);
                layout.paddingLeft = sp.getFloat("PaddingLScroll", 0.1f);
                layout.paddingRight = sp.getFloat("PaddingRScroll", 0.1f);
                layout.paddingTop = sp.getFloat("PaddingTScroll", 0.1f);
                layout.paddingBottom = sp.getFloat("PaddingBScroll", 0.1f);
                layout.marginLeft = sp.getFloat("MarginLScroll", 0.1f);
                layout.marginRight = sp.getFloat("MarginRScroll", 0.1f);
                layout.marginTop = sp.getFloat("MarginTScroll", 0f);
                layout.marginBottom = sp.getFloat("MarginBScroll", 0f);
                break;
        }
        return layout;
    }

    /**
     * Writes the nine edge and book-flag fields under the keys loadLayout reads for that mode;
     * name, thumbnail and bar fields are not written. The mode passed should match the one the
     * values were loaded for, or they land under another mode's keys.
     */
    public final void saveLayout(OutputStream out, int mode) throws IOException {
        switch (mode) {
            case MODE_ONE:
                Util.saveSetting(out, "RealBookOne", realBookEnabled);
                Util.saveSetting(out, "PaddingLOne", paddingLeft);
                Util.saveSetting(out, "PaddingROne", paddingRight);
                Util.saveSetting(out, "PaddingTOne", paddingTop);
                Util.saveSetting(out, "PaddingBOne", paddingBottom);
                Util.saveSetting(out, "MarginLOne", marginLeft);
                Util.saveSetting(out, "MarginROne", marginRight);
                Util.saveSetting(out, "MarginTOne", marginTop);
                Util.saveSetting(out, "MarginBOne", marginBottom);
                break;
            case MODE_TWO:
                Util.saveSetting(out, "RealBookTwo", realBookEnabled);
                Util.saveSetting(out, "PaddingLTwo", paddingLeft);
                Util.saveSetting(out, "PaddingRTwo", paddingRight);
                Util.saveSetting(out, "PaddingTTwo", paddingTop);
                Util.saveSetting(out, "PaddingBTwo", paddingBottom);
                Util.saveSetting(out, "MarginLTwo", marginLeft);
                Util.saveSetting(out, "MarginRTwo", marginRight);
                Util.saveSetting(out, "MarginTTwo", marginTop);
                Util.saveSetting(out, "MarginBTwo", marginBottom);
                break;
            case MODE_SCROLL:
                Util.saveSetting(out, "RealBookScroll", realBookEnabled);
                Util.saveSetting(out, "PaddingLScroll", paddingLeft);
                Util.saveSetting(out, "PaddingRScroll", paddingRight);
                Util.saveSetting(out, "PaddingTScroll", paddingTop);
                Util.saveSetting(out, "PaddingBScroll", paddingBottom);
                Util.saveSetting(out, "MarginLScroll", marginLeft);
                Util.saveSetting(out, "MarginRScroll", marginRight);
                Util.saveSetting(out, "MarginTScroll", marginTop);
                Util.saveSetting(out, "MarginBScroll", marginBottom);
                break;
        }
    }
}
