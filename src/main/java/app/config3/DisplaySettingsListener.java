/*
 * Declares setters through which reading display settings reach a listener: night mode, theme and
 * background, fonts, spacing and margins, brightness, columns, page and layout modes, direction
 * and bars, plus reset and apply calls.
 */
package app.config3;

public interface DisplaySettingsListener {
    void setNightMode(boolean nightMode);
    void setPageMode(int mode);
    void enableShowSysBar(boolean show);
    void setDirection(int direction);
    void setThemeName(String name);
    void setUseBgImage(boolean useBgImage);
    void brightnessTo(float brightness);
    void setColumnCount(int count);
    void setFontSize(float fontSize);
    void setFontColor(int color);
    void setFontFamily(String fontFamily);
    void setLineSpacing(float spacing);
    void setMarginTop(float margin);
    void setBgImagePath(String path);
    void resetToDefault();
    void enableAutoBrightness(boolean enable);
    void sizeTo(int size);
    void setLayoutMode(int mode);
    void applyDisplaySettings();
    void setTopInfoBar(boolean show);
    void setThemeLayout(String layout, int mode);
    /**
     * Takes the same layout and mode as setThemeLayout, with an extra immediate flag.
     */
    void applyThemeLayout(String layout, int mode, boolean immediate);
    void setRealBookScroll(boolean realBook);
    void setBgColor(int color);
}
