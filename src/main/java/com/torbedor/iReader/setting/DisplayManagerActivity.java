/*
 * Settings screen for reader display options: system bar, top and bottom info bars, battery
 * number, immersive mode and orientation. onCreate loads the layout, creates the ConfigChanger,
 * records the starting screen direction and binds the views. It then sets every control from the
 * read config and only afterwards attaches one shared listener. Each toggle writes through
 * ConfigChanger and refreshes that control's accessibility description, chosen by a bit flag
 * passed to applyContentDescriptions. onFinished compares the final screen direction with the
 * recorded one to decide whether to report an analytics event.
 */
package com.torbedor.iReader.setting;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import listener.CheckChangeListener;

import app.tracking.SensorDataHelper;

public class DisplayManagerActivity extends ActivityBase {

    /**
     * Receives every toggle write; it is created in onCreate before any listener is attached.
     */
    public ConfigChanger configChanger;

    public NestedScrollView scrollView;
    public Line_CheckBox checkSysBar;
    public Line_CheckBox checkTopInfobar;
    public Line_CheckBox checkBottomInfobar;
    public Line_CheckBox checkImmersive;
    public Line_CheckBox checkOrientation;
    public Line_SwitchButton switchBatteryNumber;
    /**
     * Shared by all six controls; it finds the source by reference comparison against the bound
     * fields.
     */
    public final CheckChangeListener checkChangeListener = new CheckChangeListener() {
        @Override
        public void onCheckChanged(View v, boolean checked) {
            if (checkTopInfobar == v) {
                configChanger.setTopInfoBarEnabled(checked);
                applyContentDescriptions(ACCESSIBILITY_TOP_BAR);
            } else if (checkBottomInfobar == v) {
                configChanger.setBottomInfoBarEnabled(checked);
                applyContentDescriptions(ACCESSIBILITY_BOTTOM_BAR);
            } else if (switchBatteryNumber == v) {
                configChanger.setBatteryNumberShown(checked);
                applyContentDescriptions(ACCESSIBILITY_BATTERY_NUMBER);
            } else if (checkSysBar == v) {
                // System bar and immersive are mutually exclusive. Checking one unchecks the other
                // box and turns the other off in config; unchecking one leaves the other
                // unchanged.
                if (checked) {
                    checkImmersive.setChecked(false);
                }
                configChanger.enableShowSysBar(checked);
                if (checked) {
                    configChanger.enableShowImmersive(false);
                }
                applyContentDescriptions(ACCESSIBILITY_SYS_BAR);
            } else if (checkImmersive == v) {
                if (checked) {
                    checkSysBar.setChecked(false);
                }
                // The immersive config write depends on device support. initViews hides this
                // control on unsupported devices, so the branch is normally reached only where
                // support exists.
                if (DeviceInfor.isCanImmersive(APP.getAppContext())) {
                    configChanger.enableShowImmersive(checked);
                    if (checked) {
                        configChanger.enableShowSysBar(false);
                    }
                }
                applyContentDescriptions(ACCESSIBILITY_IMMERSIVE);
            } else if (checkOrientation == v) {
                // Checked maps to direction 1 and unchecked to 0. initCheckStates reads 1 back as
                // checked, and this control has no accessibility flag to refresh.
                configChanger.setScreenDirection(checked ? 1 : 0);
            }
        }
    };
    /**
     * Screen direction when the screen opened, kept for onFinished to detect a change.
     */
    public int screenDirection;
    /**
     * 无障碍文案
     */
    private static final int ACCESSIBILITY_SCROLL_VIEW = 1 << 20;
    /**
     * Each control has its own bit (1, 1<<4, 1<<8, 1<<12, 1<<16, 1<<20), so flags can be OR-ed
     * together and tested independently.
     */
    private static final int ACCESSIBILITY_SYS_BAR = 1 << 16;
    private static final int ACCESSIBILITY_TOP_BAR = 1 << 8;
    private static final int ACCESSIBILITY_BOTTOM_BAR = 1 << 4;
    private static final int ACCESSIBILITY_IMMERSIVE = 1;
    private static final int ACCESSIBILITY_BATTERY_NUMBER = 1 << 12;
    /**
     * Combines all six bits, 0x111111, so one call refreshes every description.
     */
    private static final int ACCESSIBILITY_ALL = ACCESSIBILITY_SCROLL_VIEW
            | ACCESSIBILITY_SYS_BAR | ACCESSIBILITY_TOP_BAR
            | ACCESSIBILITY_BOTTOM_BAR
            | ACCESSIBILITY_BATTERY_NUMBER
            | ACCESSIBILITY_IMMERSIVE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its controls.
        setContentView(R.layout.setting_system_default_group_display);
        configChanger = new ConfigChanger();
        // Captured before any toggle, so it reflects the value at open time.
        screenDirection = ConfigMgr.getInstance().getReadConfig().mScreenDirection;
        initViews();
        initCheckStates();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the exit transition replaces the default one.
        Util.overridePendingTransitionFinish(this);
    }

    @Override
    public void onFinished() {
        // Sends an event only if the direction changed, with true when it ended at 1. For example,
        // opening at 0 and leaving at 1 sends true; toggling 0 to 1 and back to 0 sends nothing.
        if (screenDirection != ConfigMgr.getInstance().getReadConfig().mScreenDirection) {
            SensorDataHelper.INSTANCE.trackEvent("horizontal_screen", "horizontal_set",
                    ConfigMgr.getInstance().getReadConfig().mScreenDirection == 1);
        }
    }

    private void initViews() {
        ((ZYTitleBar) findViewById(R.id.ZYTitleBar)).setTitle(R.string.setting_title_group_show);
        scrollView = findViewById(R.id.sv_setting_showinfo_rootview);
        checkSysBar = (Line_CheckBox) findViewById(R.id.setting_read_show_state_id);
        checkTopInfobar = (Line_CheckBox) findViewById(R.id.setting_read_show_topinfobar_id);
        checkBottomInfobar = (Line_CheckBox) findViewById(R.id.setting_read_show_bottominfobar_id);
        switchBatteryNumber = (Line_SwitchButton) findViewById(R.id.setting_read_show_battarytype_id);
        checkImmersive = (Line_CheckBox) findViewById(R.id.setting_read_show_immersive_id);
        checkOrientation = (Line_CheckBox) findViewById(R.id.setting_read_show_orientation);
        // The immersive control is hidden, not removed, so initCheckStates still sets its state
        // and attaches its listener.
        if (!DeviceInfor.isCanImmersive(APP.getAppContext())) {
            checkImmersive.setVisibility(View.GONE);
        }
        checkSysBar.setTitle(R.string.setting_showState);
        checkTopInfobar.setTitle(R.string.setting_showtopbar);
        checkBottomInfobar.setTitle(R.string.setting_showbottombar);
        switchBatteryNumber.setTitle(R.string.setting_showpercentBattery);
        checkImmersive.setTitle(R.string.setting_show_immersive);
        checkOrientation.setTitle(R.string.dialog_menu_read_screen_H);
    }

    private void initCheckStates() {
        checkTopInfobar.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowTopInfobar);
        checkBottomInfobar.setChecked(
                ConfigMgr.getInstance().getReadConfig().mEnableShowBottomInfobar);
        switchBatteryNumber.setChecked(
                ConfigMgr.getInstance().getReadConfig().mEnableShowBatteryNumber);
        checkSysBar.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
        checkImmersive.setChecked(ConfigMgr.getInstance().getReadConfig().isImmersive());
        checkOrientation.setChecked(ConfigMgr.getInstance().getReadConfig().mScreenDirection == 1);
        // Listeners are attached only after all initial states have been set from config.
        checkSysBar.setListenerCheck(checkChangeListener);
        checkTopInfobar.setListenerCheck(checkChangeListener);
        checkBottomInfobar.setListenerCheck(checkChangeListener);
        switchBatteryNumber.setListenerCheck(checkChangeListener);
        checkImmersive.setListenerCheck(checkChangeListener);
        checkOrientation.setListenerCheck(checkChangeListener);
        // Sets every description once so they match the initial states.
        applyContentDescriptions(ACCESSIBILITY_ALL);
    }

    /**
     * Tests each bit with (flags & bit) == bit; for example, ACCESSIBILITY_TOP_BAR (256) updates
     * only the top bar. Each description is picked from two strings by the control's current
     * isChecked(), so callers invoke this after the state changes.
     */
    private void applyContentDescriptions(int flags) {
        if ((flags & ACCESSIBILITY_SCROLL_VIEW) == ACCESSIBILITY_SCROLL_VIEW) {
            Util.setContentDesc(scrollView, "show_info_items");
        }
        if ((flags & ACCESSIBILITY_SYS_BAR) == ACCESSIBILITY_SYS_BAR) {
            if (checkSysBar.isChecked()) {
                Util.setContentDesc(checkSysBar, "show_system_bar/no");
            } else {
                Util.setContentDesc(checkSysBar, "show_system_bar/off");
            }
        }
        if ((flags & ACCESSIBILITY_BATTERY_NUMBER) == ACCESSIBILITY_BATTERY_NUMBER) {
            if (switchBatteryNumber.isChecked()) {
                Util.setContentDesc(switchBatteryNumber, "show_battery_number/no");
            } else {
                Util.setContentDesc(switchBatteryNumber, "show_battery_number/off");
            }
        }
        if ((flags & ACCESSIBILITY_TOP_BAR) == ACCESSIBILITY_TOP_BAR) {
            if (checkTopInfobar.isChecked()) {
                Util.setContentDesc(checkTopInfobar, "show_top_bar/no");
            } else {
                Util.setContentDesc(checkTopInfobar, "show_top_bar/off");
            }
        }
        if ((flags & ACCESSIBILITY_BOTTOM_BAR) == ACCESSIBILITY_BOTTOM_BAR) {
            if (checkBottomInfobar.isChecked()) {
                Util.setContentDesc(checkBottomInfobar, "show_bottom_bar/no");
            } else {
                Util.setContentDesc(checkBottomInfobar, "show_bottom_bar/off");
            }
        }
        if ((flags & ACCESSIBILITY_IMMERSIVE) == ACCESSIBILITY_IMMERSIVE) {
            if (checkImmersive.isChecked()) {
                Util.setContentDesc(checkImmersive, "show_full_screen/no");
            } else {
                Util.setContentDesc(checkImmersive, "show_full_screen/off");
            }
        }
    }
}
