/*
 * Holds string names for a theme background and for common, phone and pad layout variants with and
 * without the chuban suffix, plus integer layout ids.
 */
package app.config3;

public class ThemeConstants {
    public static final String THEME_NEW_BG1 = "theme_new_bg1";
    public static final String LAYOUT_PHONE35_CHUBAN = "theme_layout_phone35_chuban";
    public static final String LAYOUT_PAD100_CHUBAN = "theme_layout_pad100_chuban";
    public static final String LAYOUT_PAD70_CHUBAN = "theme_layout_pad70_chuban";
    public static final String LAYOUT_PAD100 = "theme_layout_pad100";
    public static final String LAYOUT_PAD70 = "theme_layout_pad70";
    public static final String LAYOUT_PHONE35 = "theme_layout_phone35";
    public static final String LAYOUT_COMMON = "theme_layout_common";

    public static final int LAYOUT_ID_HUNDRED = 100;
    public static final int LAYOUT_ID_FIFTEEN = 15;
    public static final int LAYOUT_ID_TWELVE = 12;
    /**
     * Shares the value 10 with LAYOUT_ID_TEN, so comparisons by value treat the two alike.
     */
    public static final int LAYOUT_ID_TEN_ALT = 10;
    public static final int LAYOUT_ID_TEN = 10;
    public static final int LAYOUT_ID_FOUR = 4;
    public static final int LAYOUT_ID_THREE = 3;
    public static final int LAYOUT_ID_ONE = 1;
}
