/*
 * Applies reader display and behaviour settings. Each setter records the change in the shared read
 * or general configuration held by ConfigMgr. Most appearance setters also mirror it into a
 * RenderConfig snapshot and into the "theme_user" SharedPreferences, then push it to the layout
 * core. The core push usually sets the specific value, calls applyConfigChange to lay out again
 * and calls onRefreshPage to redraw, though some paths skip a step. Every use of layoutCore is
 * null-checked, so an instance without a core only updates stored configuration. Several setters
 * report an analytics event after the change.
 */
package com.torbedor.iReader.read.Config;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.UI.ActivityAllFont;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import theme.ThemeBroadcast;

import app.tracking.SensorDataHelper;

import app.config3.ReadViewHelper;
import app.config3.DisplaySettingsListener;

import app.crypto.LocaleHelper;

public class ConfigChanger implements DisplaySettingsListener {
    /**
     * Snapshot built once from the read config at construction. The changeXxx calls that take it
     * as an argument update it in place, and the core is then fed from its getters.
     */
    public RenderConfig renderConfig;
    /**
     * May be null. It is always null when the no-argument constructor is used, and then every core
     * update below is skipped.
     */
    public LayoutCore layoutCore;
    /**
     * Store named "theme_user" that receives the mirrored appearance values. It stays null if
     * opening it throws, because the constructor only prints the exception.
     */
    public SharedPreferences themePrefs;

    public ConfigChanger(LayoutCore coreVal) {
        this.layoutCore = coreVal;

        // Built before the preferences are opened, so renderConfig is set even when the preference
        // lookup fails.
        this.renderConfig = ConfigMgr.getInstance().getReadConfig().buildRenderConfig();
        try {
            themePrefs = APP.getAppContext().getSharedPreferences(
                    "theme_user", APP.getPreferenceMode());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void applyDisplaySettings() {
        getRenderConfig();
        // Moves one font size level up from the current one, e.g. level 4 becomes 5.
        // changeFontSizeTo then updates renderConfig, and the core is fed the resulting pixel
        // size.
        int size = renderConfig.getFontSizeLevel() + 1;
        ConfigMgr.getInstance().getReadConfig()
                .changeFontSizeTo(size, renderConfig);
        if (layoutCore != null) {
            layoutCore.setConfigFontSize(renderConfig.getFontSize());
            layoutCore.onRefreshPage(true);
        }
    }

    @Override
    public void resetToDefault() {
        getRenderConfig();
        // Moves one font size level down, e.g. level 4 becomes 3. Unlike sizeTo, this path
        // refreshes the page without calling applyConfigChange first.
        int size = renderConfig.getFontSizeLevel() - 1;
        ConfigMgr.getInstance().getReadConfig()
                .changeFontSizeTo(size, renderConfig);
        if (layoutCore != null) {
            layoutCore.setConfigFontSize(renderConfig.getFontSize());
            layoutCore.onRefreshPage(true);
        }
    }

    /**
     * Jumps straight to the given size level. It calls applyConfigChange before the refresh, and
     * the event carries the resulting font size rather than the level.
     */
    @Override
    public void sizeTo(int size) {
        getRenderConfig();
        ConfigMgr.getInstance().getReadConfig()
                .changeFontSizeTo(size, renderConfig);
        if (layoutCore != null) {
            layoutCore.setConfigFontSize(renderConfig.getFontSize());
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
        SensorDataHelper.INSTANCE.trackEvent("font_size_adjustment", "font_size", renderConfig.getFontSize());
    }

    /**
     * Uses the one value for both the left and top positions and stores it, converted from pixels
     * to inches, under the left and right padding keys. The padding is then reapplied for the
     * current screen direction.
     */
    @Override
    public void setFontColor(int color) {
        getRenderConfig();

        renderConfig.setLeftPos(color);
        renderConfig.setTopPos(color);
        Util.setSetting(themePrefs, "PaddingLOne",
                Util.pixelToIn(APP.getAppContext(), color));
        Util.setSetting(themePrefs, "PaddingROne",
                Util.pixelToIn(APP.getAppContext(), color));

        if (layoutCore != null) {
            ReadViewHelper.applyConfigPadding(layoutCore, renderConfig, ReadViewHelper.getScreenDirection());
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    @Override
    public void setLayoutMode(int mode) {
        getRenderConfig();
        // The read config and the snapshot both take the value, and it is persisted as the day
        // font colour before the colour is pushed to the core.
        ConfigMgr.getInstance().getReadConfig().changeFontColor(mode);

        renderConfig.setColor(mode);
        Util.setSetting(themePrefs, "DayFontColor", mode);
        if (layoutCore != null) {
            ConfigMgr.getInstance().getReadConfig().isNightMode();
            layoutCore.setConfigFontColor(renderConfig.getColor());
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    /**
     * Only updates the read config and the snapshot. Nothing is pushed to the core here.
     */
    public void changeLayoutMode(int mode) {
        getRenderConfig();
        ConfigMgr.getInstance().getReadConfig().changeLayoutModeTo(mode, renderConfig);
    }

    @Override
    public void setBgColor(int color) {
        getRenderConfig();

        // Night state is sampled before and after changeBgColor. A full applyConfigChange runs
        // only when the colour change flipped that state, and otherwise the page is just redrawn
        // with onRefreshPage(false).
        boolean aNight = ConfigMgr.getInstance().getReadConfig().isNightMode();
        ConfigMgr.getInstance().getReadConfig().changeBgColor(color);

        // A plain colour replaces any background image, so the highlight flag and the stored "use
        // image" setting are both cleared.
        renderConfig.setHighlighted(false);
        renderConfig.setSelectedIndex(color);
        Util.setSetting(themePrefs, "DayBgColor", color);
        Util.setSetting(themePrefs, "DayUseBgImg", false);

        if (layoutCore != null) {
            boolean isNight = ConfigMgr.getInstance().getReadConfig().isNightMode();
            int enableFlag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();

            layoutCore.setConfigEnableFlag(enableFlag);
            layoutCore.setConfigBg(renderConfig.getSelectedIndex(), renderConfig.getFileName(), renderConfig.isHighlighted());

            if (isNight != aNight) {
                layoutCore.applyConfigChange();
            }
            layoutCore.onRefreshPage(false);
        }
        // The event value is the hex form with the first FFFFFFFF run removed, e.g.
        // FFFFFFFFFFEEDDCC becomes FFEEDDCC.
        SensorDataHelper.INSTANCE.trackEvent("background_color_adjustment", "background_color",
                Long.toHexString(renderConfig.getSelectedIndex()).toUpperCase().replaceFirst("FFFFFFFF",""));
    }

    @Override
    public void setBgImagePath(String path) {
        getRenderConfig();
        ConfigMgr.getInstance().getReadConfig().changeBgImage(path);

        // A null path turns the image off: the highlight flag and the stored "use image" setting
        // both become false and the file name becomes null.
        renderConfig.setHighlighted(path != null);
        renderConfig.setFileName(path);
        Util.setSetting(themePrefs, "DayBgImgPath", path);
        Util.setSetting(themePrefs, "DayUseBgImg", path != null);

        if (layoutCore != null) {
            layoutCore.setConfigBg(renderConfig.getSelectedIndex(), renderConfig.getFileName(), renderConfig.isHighlighted());
            layoutCore.onRefreshPage(false);
        }
    }

    @Override
    public void setUseBgImage(boolean isUse) {
        getRenderConfig();
        renderConfig.setHighlighted(isUse);
        // Records the flag in the snapshot and preferences only. The core is not updated here.
        applyPendingRefresh(false);

        Util.setSetting(themePrefs, "DayUseBgImg", isUse);
    }

    private void applyPendingRefresh(boolean needApplied) {

    }

    @Override
    public void setNightMode(boolean nightMode) { }

    @Override
    public void setRealBookScroll(boolean isScroll) { }

    @Override
    public void setDirection(int direction) { }

    /**
     * Uses the one pixel value for both the minimum width and the line count, and stores it in
     * inches under the top and bottom padding keys before the padding is reapplied.
     */
    @Override
    public void setPageMode(int bottomMargin) {
        getRenderConfig();

        renderConfig.setMinWidth(bottomMargin);
        renderConfig.setLineCount(bottomMargin);
        Util.setSetting(themePrefs, "PaddingTOne",Util.pixelToIn(APP.getAppContext(), bottomMargin));
        Util.setSetting(themePrefs, "PaddingBOne",Util.pixelToIn(APP.getAppContext(), bottomMargin));

        if (layoutCore != null) {
            ReadViewHelper.applyConfigPadding(layoutCore, renderConfig, ReadViewHelper.getScreenDirection());
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    @Override
    public void applyThemeLayout(String name, int id, boolean change) {
        getRenderConfig();
        // Padding is reapplied for the current screen direction after the layout change, with
        // applyConfigChange but no explicit page refresh.
        ConfigMgr.getInstance().getReadConfig().changeLayoutTo(name, id, renderConfig);

        if (layoutCore != null) {
            ReadViewHelper.applyConfigPadding(layoutCore, renderConfig, ReadViewHelper.getScreenDirection());
            layoutCore.applyConfigChange();
        }
    }

    @Override
    public void setTopInfoBar(boolean selected) {
        getRenderConfig();
        // The language flag goes to the read config, the snapshot and the preferences. The core
        // code depends on the app mode: true gives 1 in both modes, and false gives 2 in the
        // alternate mode and 0 otherwise.
        ConfigMgr.getInstance().getReadConfig().changeLanguage(selected);

        renderConfig.setLanguage(selected);
        Util.setSetting(themePrefs, "KEY_LANGUAGE", selected);

        if (layoutCore != null) {
            if (APP.useAltLanguageMode()) {
                layoutCore.setConfigLanguage(selected ? 1 : 2);
            } else {
                layoutCore.setConfigLanguage(selected ? 1 : 0);
            }
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    @Override
    public void setMarginTop(float topMargin) {
        getRenderConfig();
        // Updates the snapshot and stores the value under "IndentChar". The core is not touched.
        renderConfig.setOffset(topMargin);
        applyPendingRefresh(true);

        Util.setSetting(themePrefs, "IndentChar", topMargin);
    }

    @Override
    public void setFontSize(float size) {
        getRenderConfig();
        // The one scale value drives both the outer and the inner section spacing in the core.
        renderConfig.setScale(size);
        Util.setSetting(themePrefs,"SectSpace",size);
        if (layoutCore != null){
            layoutCore.setConfigSectSpacePer(renderConfig.getScale());
            layoutCore.setConfigSectSpaceInnerPer(renderConfig.getScale());
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    @Override
    public void setFontFamily(final String font) {
        final Config_Read configRead = ConfigMgr.getInstance().getReadConfig();
        // The current line spacing is captured before changeStyleTo replaces it, so the event can
        // compare old against new. For example, 1.2 changing to 1.5 reports "add_line", while an
        // equal or smaller value reports "reduce_line".
        float currentLineSpace = configRead.mRead_Style.lineSpace;
        // The style is applied to the snapshot without a prior getRenderConfig call. The core then
        // receives line spacing, section spacing and the enable flag together before a single
        // applyConfigChange, with no page refresh.
        configRead.changeStyleTo(font, renderConfig);

        if (layoutCore != null) {
            int enableFlag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();

            layoutCore.setConfigLineSpacePer(renderConfig.getRatio());
            // Inner line spacing is half the outer ratio, e.g. a ratio of 1.4 gives 0.7.
            layoutCore.setConfigLineSpaceInnerPer(renderConfig.getRatio() * 0.5F);
            layoutCore.setConfigSectSpacePer(renderConfig.getScale());
            layoutCore.setConfigSectSpaceInnerPer(renderConfig.getScale());
            layoutCore.setConfigEnableFlag(enableFlag);

            LOG.E("LOG", "LineSpace:" + renderConfig.getRatio() + "," + "SectSpace:" + renderConfig.getScale());

            layoutCore.applyConfigChange();
        }
        SensorDataHelper.INSTANCE.trackEvent("space_adjustment", "space_value", String.valueOf(renderConfig.getRatio()),
                "space_set", renderConfig.getRatio() > currentLineSpace ?"add_line":"reduce_line");
    }

    @Override
    public void setThemeName(final String name) {
        getRenderConfig();
        // Order matters. The theme is written into the snapshot first, and then the ThemeBroadcast
        // listeners and the synchronous local broadcast run, so their receivers finish before the
        // core is updated.
        ConfigMgr.getInstance().getReadConfig().changeThemeTo(name, renderConfig);
        ThemeBroadcast.INSTANCE.notifyThemeChanged();
        Intent intent = new Intent();
        intent.setAction("msg_read_theme_change");
        LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcastSync(intent);

        if (layoutCore != null) {
            int enableFlag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
            layoutCore.setConfigBg(renderConfig.getSelectedIndex(), renderConfig.getFileName(), renderConfig.isHighlighted());
            layoutCore.setConfigFontColor(renderConfig.getColor());
            layoutCore.setConfigEnableFlag(enableFlag);
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
        // When an image background is active, the event value is its file name. Otherwise it is
        // the hex colour, trimmed as in setBgColor.
        SensorDataHelper.INSTANCE.trackEvent("background_color_adjustment", "background_color", renderConfig.isHighlighted() ?
                renderConfig.getFileName() : Long.toHexString(renderConfig.getSelectedIndex()).toUpperCase().replaceFirst("FFFFFFFF", ""));
    }


    /**
     * 修改行间距
     */
    @Override
    public void setLineSpacing(float lineSpacing) {
        getRenderConfig();
        // The snapshot is updated and the value is stored under "LineSpace". The core gets the
        // ratio and half of it as inner spacing, as in setFontFamily.
        renderConfig.setRatio(lineSpacing);
        Util.setSetting(themePrefs,"LineSpace",lineSpacing);
        if (layoutCore != null) {
            layoutCore.setConfigLineSpacePer(renderConfig.getRatio());
            layoutCore.setConfigLineSpaceInnerPer(renderConfig.getRatio() * 0.5f);
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    /**
     * The snapshot always takes the margin. Preferences are written only for read modes 0, 1 and
     * 3, each under its own key pair in inches, so any other mode leaves the stored values
     * unchanged.
     */
    public void setMargins(int margins, int readMode) {
        renderConfig.setGravity(margins);
        renderConfig.setMaxWidth(margins);
        applyPendingRefresh(true);

        float marginPatch = Util.pixelToIn(APP.getAppContext(), margins);
        switch (readMode)
        {
            case 0:
                Util.setSetting(themePrefs, "MarginTOne", marginPatch);
                Util.setSetting(themePrefs, "MarginBOne", marginPatch);
                break;
            case 1:
                Util.setSetting(themePrefs, "MarginTTwo", marginPatch);
                Util.setSetting(themePrefs, "MarginBTwo", marginPatch);
                break;
            case 3:
                Util.setSetting(themePrefs, "MarginTScroll", marginPatch);
                Util.setSetting(themePrefs, "MarginBScroll", marginPatch);
                break;
            default:
                break;
        }
    }

    /**
     * Same scheme as setMargins for the left and right margins, with the start and right positions
     * taking the pixel value.
     */
    public void setMarginsLeftRight(int margins, int readMode) {
        renderConfig.setStartPos(margins);
        renderConfig.setRightPos(margins);
        applyPendingRefresh(true);

        float marginPatch = Util.pixelToIn(APP.getAppContext(), margins);

        switch (readMode)
        {
            case 0:
            {
                Util.setSetting(themePrefs, "MarginLOne", marginPatch);
                Util.setSetting(themePrefs, "MarginROne", marginPatch);
                break;
            }
            case 1:
            {
                Util.setSetting(themePrefs, "MarginLTwo", marginPatch);
                Util.setSetting(themePrefs, "MarginRTwo", marginPatch);
                break;
            }
            case 3:
            {
                Util.setSetting(themePrefs, "MarginLScroll", marginPatch);
                Util.setSetting(themePrefs, "MarginRScroll", marginPatch);
                break;
            }
            default:
                break;
        }
    }


    /**
     * Reads the enable flag after the caller has toggled the read config option, so the core
     * receives the recomputed flag. It then lays out again and refreshes.
     */
    private void applyEnableFlagAndRefresh() {
        if (layoutCore != null) {
            int enableFlag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
            layoutCore.setConfigEnableFlag(enableFlag);
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    /**
     * Shorthand for setNightMode with the change argument set to false.
     */
    public void enableNightMode(boolean isNight, boolean needSync) {
        setNightMode(isNight, needSync, false);
    }

    public void setNightMode(boolean isNight, boolean needSync, boolean change) {
        // The general config switches night mode first, then the chapter patch item is reloaded
        // and the page redrawn before the theme is changed.
        ConfigMgr.getInstance().getGeneralConfig().applyNightMode(isNight, change);
        if (layoutCore != null)
        {
            layoutCore.reloadChapterPatchItem(true);
            layoutCore.onRefreshPage(true);
        }
        // Without sync, the day style or the night style file is applied through setThemeName,
        // which also broadcasts and reports its own event.
        if (!needSync)
        {
            if (!isNight) {
                setThemeName(ConfigMgr.getInstance().getGeneralConfig().readStyleRec);
            } else {
                setThemeName(ConfigMgr.getInstance().getReadConfig().mReadNightStyleFile);
            }
        } else {
            // apply the theme straight to the core with adjusted enable flags
            getRenderConfig();
            // In this branch the theme is applied only when a core exists. With a null core, the
            // read config theme is left unchanged.
            if(layoutCore != null)
            {
                if(!isNight)
                {
                    ConfigMgr.getInstance().getReadConfig().changeThemeTo(ConfigMgr.getInstance().getGeneralConfig().readStyleRec, renderConfig);
                }
                else
                {
                    ConfigMgr.getInstance().getReadConfig().changeThemeTo(ConfigMgr.getInstance().getReadConfig().mReadNightStyleFile, renderConfig);
                }
                int enableFlag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
                // Clears bit 2 and sets bits 0x10, 0x20 and 0x100 in the enable flag. The read
                // config's own flag is left unchanged.
                enableFlag &= ~2;
                enableFlag |= 0x10 | 0x20 | 0x100;

                // A fresh RenderConfig is built from the read config after the theme change, and
                // the background and font colour are taken from it.
                RenderConfig config = ConfigMgr.getInstance().getReadConfig().buildRenderConfig();
                layoutCore.setConfigBg(config.getSelectedIndex(), config.getFileName(), config.isHighlighted());
                layoutCore.setConfigFontColor(config.getColor());
                layoutCore.setConfigEnableFlag(enableFlag);
                layoutCore.applyConfigChange();
                layoutCore.onRefreshPage(true);
            }
        }
        // Reported on both branches, after the theme has been applied.
        SensorDataHelper.INSTANCE.trackEvent("night_mode_adjustment", "whether_open", String.valueOf(isNight));
    }


    public RenderConfig getRenderConfig() {
        return renderConfig;
    }

    /**
     * Leaves layoutCore null, so this instance only updates the read config, the snapshot and the
     * preferences.
     */
    public ConfigChanger() {
        this.renderConfig = ConfigMgr.getInstance().getReadConfig().buildRenderConfig();
        try {
            themePrefs = APP.getAppContext().getSharedPreferences(
                    "theme_user", APP.getPreferenceMode());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setReadMode(Config_Read.ReadMode mode) {
        ConfigMgr.getInstance().getReadConfig().changeReadModeTo(mode);
    }

    //Config_General
    public void applyGeneralSetting(boolean focus) {
        // Only stores the flag in the general config. The core is not refreshed.
        ConfigMgr.getInstance().getGeneralConfig().setShowReadProgress(focus);

    }

    /**
     * This setter and the general config setters that follow only forward the value to the general
     * config. None of them touches renderConfig, the preferences or the core.
     */
    public void setGeneralOptionA(boolean on) {
        ConfigMgr.getInstance().getGeneralConfig().setOptionA(on);
    }

    public void setGeneralOptionB(boolean on) {
        ConfigMgr.getInstance().getGeneralConfig().setOptionB(on);
    }

    public void setGeneralOptionC(boolean on) {
        ConfigMgr.getInstance().getGeneralConfig().setOptionC(on);

    }

    public void setGeneralOptionD(boolean on) {
        ConfigMgr.getInstance().getGeneralConfig().setOptionD(on);
    }

    public void setGeneralOptionE(boolean on) {
        ConfigMgr.getInstance().getGeneralConfig().setOptionE(on);
    }

    public void setGeneralOptionF(boolean on) {
        ConfigMgr.getInstance().getGeneralConfig().setOptionF(on);

    }

    public void setGeneralOptionG(boolean on) {
        ConfigMgr.getInstance().getGeneralConfig().setOptionG(on);

    }

    public void setGeneralIntOption(int type) {
        ConfigMgr.getInstance().getGeneralConfig().setIntOption(type);
    }

    public void setGeneralOptionH(boolean on) {
        ConfigMgr.getInstance().getGeneralConfig().setOptionH(on);
    }

    public void setGeneralOptionI(boolean on) {
        ConfigMgr.getInstance().getGeneralConfig().setOptionI(on);
    }

    public void setGeneralStringOption(String value) {
        ConfigMgr.getInstance().getGeneralConfig().setStringOption(value);
    }

    //Config_Read

    public void setAnnotationEnabled(boolean on) {
        // Read config setters that do not call applyEnableFlagAndRefresh only store the value in
        // the read config.
        ConfigMgr.getInstance().getReadConfig().enableAnnotation(on);
    }

    public void setRestMindEnabled(boolean on) {
        ConfigMgr.getInstance().getReadConfig().enableRestMind(on);

    }

    public void setRestMindTime(int value) {
        ConfigMgr.getInstance().getReadConfig().changeRestMindTimeTo(value);
    }

    public void applyLanguageChange(boolean isTraditional) {
        ConfigMgr.getInstance().getReadConfig().changeLanguage(isTraditional);
        if (layoutCore != null) {
            // Always sends 1 or 0, whatever the app language mode, unlike setTopInfoBar.
            layoutCore.setConfigLanguage(isTraditional ? 1 : 0);
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    }

    public void setAutoCloud(boolean on) {
        ConfigMgr.getInstance().getReadConfig().changeAutoCloud(on);
    }

    public void setShowLastLine(boolean on) {
        ConfigMgr.getInstance().getReadConfig().enableShowLastLine(on);
    }

    /** Two columns turn the two-page layout on, any other count turns it off. */
    @Override
    public void setColumnCount(int count) {
        setTwoPageEnabled(count == 2);
    }

    public void setTwoPageEnabled(boolean on) {
        // The option is stored first so that applyEnableFlagAndRefresh reads a flag that already
        // reflects it.
        ConfigMgr.getInstance().getReadConfig().enableTwoPage(on);
        applyEnableFlagAndRefresh();

    }

    public void setFullScreenNextPage(boolean on) {
        ConfigMgr.getInstance().getReadConfig().enableFullScreenNextPage(on);
        applyEnableFlagAndRefresh();

    }

    public void setOpenGLEnabled(boolean on) {
        ConfigMgr.getInstance().getReadConfig().enableOpenGL(on);
        applyEnableFlagAndRefresh();
    }

    public void setPullUpBackEnabled(boolean on) {
        ConfigMgr.getInstance().getReadConfig().enablePullUpBack(on);

    }

    public void setVolumeKeyEnabled(boolean on) {
        ConfigMgr.getInstance().getReadConfig().enableVolumeKey(on);
        applyEnableFlagAndRefresh();
    }

    public void setCustomLightUpEnabled(boolean on) {
        ConfigMgr.getInstance().getReadConfig().enableCustomLightUp(on);

    }

    public void setCustomLightUpTime(int value) {
        ConfigMgr.getInstance().getReadConfig().changeCustomLightUpTimeTo(value);
    }

    public void setScreenDirection(int direction) {
        ConfigMgr.getInstance().getReadConfig().changeScreenDirctionTo(direction);
    }

    public void setRealBookEnabled(boolean on) {
        // The animated flag can only be cleared here. true & false gives false, and false & true
        // stays false.
        renderConfig.setAnimated(renderConfig.isAnimated() & on);
        ConfigMgr.getInstance().getReadConfig().enableRealBook(on);
        applyEnableFlagAndRefresh();
    }

    public void setBottomInfoBarEnabled(boolean on) {
        // The snapshot's enabled flag follows the bottom bar setting before the read config is
        // updated and the flags are pushed.
        renderConfig.setEnabled(on);
        ConfigMgr.getInstance().getReadConfig().enableShowBottomInfoBar(on);
        applyEnableFlagAndRefresh();
    }

    @Override
    public void brightnessTo(float brightness) {
        // Stores the brightness and reports it. Nothing is pushed to the core.
        ConfigMgr.getInstance().getReadConfig().changeBrightnessTo(brightness);
        SensorDataHelper.INSTANCE.trackEvent("brightness_adjustment", "brightness_number", brightness);
    }

    @Override
    public void enableAutoBrightness(boolean autoBrightness) {
        ConfigMgr.getInstance().getReadConfig().enableAutoBrightness(autoBrightness);
    }

    public void setTopInfoBarEnabled(boolean on) {
        // The snapshot's visible flag follows the top bar setting before the flags are pushed.
        renderConfig.setVisible(on);
        ConfigMgr.getInstance().getReadConfig().enableShowTopInfoBar(on);

        applyEnableFlagAndRefresh();
    }

    public void enableShowImmersive(boolean on) {
        ConfigMgr.getInstance().getReadConfig().enableShowImmersive(on);
        applyEnableFlagAndRefresh();
    }

    @Override
    public void enableShowSysBar(boolean on) {
        ConfigMgr.getInstance().getReadConfig().enableShowSysBar(on);


        applyEnableFlagAndRefresh();
    }

    public void setTtsVoiceLocal(String voice) {
        ConfigMgr.getInstance().getReadConfig().changeTTSVoiceLocalTo(voice);

    }

    public void setTtsVoiceOnline(String voice) {
        ConfigMgr.getInstance().getReadConfig().changeTTSVoiceOnlineTo(voice);
    }

    public void setTtsSpeed(int speed) {
        ConfigMgr.getInstance().getReadConfig().changeTTSSpeedTo(speed);
    }

    public void setTtsMode(int mode) {
        ConfigMgr.getInstance().getReadConfig().changeTTSModeTo(mode);
    }

    public void setTtsExitTimeout(int minutes) {
        ConfigMgr.getInstance().getReadConfig().changeTTSExitTimeout(minutes);
    }

    public void setTtsRestMindTime(int minutes) {
        ConfigMgr.getInstance().getReadConfig().changeTTSRestMindTime(minutes);
    }

    public void setAutoScrollEffect(int effect) {
        ConfigMgr.getInstance().getReadConfig().changeAutoScrollEffectTo(effect);
    }

    public void setAutoScrollSpeed(int speed) {
        ConfigMgr.getInstance().getReadConfig().changeAutoScrollSpeedTo(speed);
    }

    public void setTurnBookEffect(int effect) {
        // The feature task is queued only when the effect differs from the stored one. The
        // comparison has to run before changeTurnBookEffectTo, because after the change the two
        // values would match.
        if (effect != ConfigMgr.getInstance().getReadConfig().mBookEffectMode) {
            TaskMgr.getInstance().addFeatureTask(12);
        }
        ConfigMgr.getInstance().getReadConfig().changeTurnBookEffectTo(effect);
    }

    public void setChmZoomEnabled(boolean on) {
        ConfigMgr.getInstance().getReadConfig().enableChmZoom(on);
    }

    public void setReadProgStyle(int style) {
        ConfigMgr.getInstance().getReadConfig().changeReadProgStyleTo(style);
    }

    public void setHvLayout(boolean isHv) {
        ConfigMgr.getInstance().getReadConfig().changeHVLayout(isHv);

        if (layoutCore != null) {
            // reloadTurnEffect runs between the relayout and the redraw, so the page is redrawn
            // with the turn effect matching the new orientation.
            layoutCore.setConfigIsVerticalLayout(isHv);
            layoutCore.applyConfigChange();
            layoutCore.reloadTurnEffect();
            layoutCore.onRefreshPage(true);
        }
    }

    public void setBatteryNumberShown(boolean isNumber) {
        ConfigMgr.getInstance().getReadConfig().enableShowBatteryNumber(isNumber);
    }

    public void setEbk3CacheChapLen(int length) {
        ConfigMgr.getInstance().getReadConfig().changeEbk3CacheChapLen(length);
    }

    public void setShowPositionByPage(boolean showPage) {
        ConfigMgr.getInstance().getReadConfig().enableShowPositionByPage(showPage);

    }

    public void setIndentEnabled(boolean isIndent) {
        // The snapshot and the read config are both updated, but the core is not refreshed.
        renderConfig.setHasOffset(isIndent);
        ConfigMgr.getInstance().getReadConfig().enableIndent(isIndent);
    }

    @Override
    public void setThemeLayout(final String name, final int selectItem) {
        getRenderConfig();
        // Branches on selectItem: 1 sets the English family, 0 the main family, 5 the family
        // passed to changeFontThFamilyTo, and any other value is passed on as the index for
        // changeFontOtherFamilyTo.
        if (selectItem == 1) {
            ConfigMgr.getInstance().getReadConfig().changeFontEnFamilyTo(name, renderConfig);
            // With an app language starting with "ru", choosing an English font resets the other
            // family, at index -1, to the system font.
            if (LocaleHelper.getAppLanguage().startsWith("ru")) {
                ConfigMgr.getInstance().getReadConfig().changeFontOtherFamilyTo(-1, ActivityAllFont.systemFontName, renderConfig);
            }
        } else if (selectItem == 0) {
            ConfigMgr.getInstance().getReadConfig().changeFontFamilyTo(name, renderConfig);

            if (layoutCore != null) {
                // For the main family the core gets the resolved path from the snapshot rather
                // than the name.
                layoutCore.setConfigFontFamily(renderConfig.getPath());
                layoutCore.applyConfigChange();
                layoutCore.onRefreshPage(true);
            }

        } else if (selectItem == 5) {
            ConfigMgr.getInstance().getReadConfig().changeFontThFamilyTo(name, renderConfig);
        } else {
            ConfigMgr.getInstance().getReadConfig().changeFontOtherFamilyTo(selectItem, name, renderConfig);
            // With an app language starting with "ru", choosing any other font resets the English
            // family to the system font.
            if( LocaleHelper.getAppLanguage().startsWith("ru"))
            {
                ConfigMgr.getInstance().getReadConfig().changeFontEnFamilyTo( ActivityAllFont.systemFontName, renderConfig);
            }
        }

        // For every selection except 0, including 5 and the other indices, the core is given the
        // raw name as its English font family.
        if( selectItem != 0 )
        {
            if (layoutCore != null) {
                layoutCore.setConfigFontEnFamily(name);
                layoutCore.applyConfigChange();
                layoutCore.onRefreshPage(true);
            }
        }

        // Feature task 5 is queued and the event is reported for every selection, whether or not a
        // core exists.
        TaskMgr.getInstance().addFeatureTask(5);
        SensorDataHelper.INSTANCE.trackEvent("font_style_adjustment", "font_name", name);
    }

}
