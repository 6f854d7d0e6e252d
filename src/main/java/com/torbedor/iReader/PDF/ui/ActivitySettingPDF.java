/*
 * Settings screen for PDF reading with a status-bar switch, brightness, sleep time, eye-protection
 * mode and the PDF plugin version. onCreate builds the title bar and wires the rows, and onResume
 * fills their values from ConfigMgr through refreshSettings. Changes go through configChanger,
 * either from the switch listener or from the context menus opened by slideClickListener, and each
 * menu choice ends with refreshSettings. Eye-protection changes run through ProtectEyesDialog,
 * whose helper is kept in protectEyesHelper for refreshSettings and onActivityResult.
 */
package com.torbedor.iReader.PDF.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginWeb;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivityBaseSetting;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.plugin.PluginMeta;

import app.talvadex.ProtectEyesDialog;

import listener.CheckChangeListener;

import java.util.ArrayList;

/**
 * PDF阅读的配置Activity
 */
public class ActivitySettingPDF extends ActivityBaseSetting {

    public ZYTitleBar titleBar;        //标题栏
    public ConfigChanger configChanger;//配置修改器

    public Line_SwitchButton switchButton;//是否使用状态栏
    public Line_SlideText lightSlideText;//亮度
    public Line_SlideText sleepSlideText;//休眠时间

    /**
     * Made visible by loadPluginVersion only when plugin metadata is found.
     */
    public Line_SlideText versionSlideText;
    public Line_SlideText protectEyesSlideText;
    /**
     * Set each time the eye-protection row is clicked and cleared in onDestroy, so it may be null
     * and every use checks it first.
     */
    public ProtectEyesDialog protectEyesHelper;

    /**
     * Creation time in milliseconds, used by finish to ignore early close requests.
     */
    public long createTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // configChanger is created before the rows get their listeners, since those listeners use
        // it; the displayed values are filled later when onResume calls refreshSettings.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_setting);
        createTime = System.currentTimeMillis();

        configChanger = new ConfigChanger();

        //标题
        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        titleBar.setTitleText(R.string.setting);

        initViews();
        initProtectEyesItem();
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the helper makes later refreshSettings or onActivityResult calls skip it.
        protectEyesHelper = null;
    }

    @Override
    public void finish() {
        // Finish requests within one second of onCreate are dropped. For example, a call 800 ms
        // after creation does nothing, while one at 1200 ms closes the screen with the slide-out
        // animation.
        if (System.currentTimeMillis() - createTime < 1000) return;
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in,
                R.anim.push_right_out);
    }

    /**
     * 刷新所有配置项
     */
    public void refreshSettings() {
        // Re-reads every value from the read config, so the rows show what configChanger or the
        // dialog stored. The IMenu helpers supply the brightness and sleep value texts for their
        // rows.
        boolean isOpenProtectEyes = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        protectEyesSlideText.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text),
                APP.getString(isOpenProtectEyes ? R.string.setting_protect_eyes_model_on
                        : R.string.setting_protect_eyes_model_off));

        // 刷新状态栏
        switchButton.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
        //亮度
        lightSlideText.setTitleAndValue(APP.getString(R.string.setting_title_group_screenClose), IMenu.initSetLightMode(lightSlideText));
        //休眠设置
        sleepSlideText.setTitleAndValue(APP.getString(R.string.setting_title_group_sleep), IMenu.initSetSleepMode(sleepSlideText));

        // The helper exists only after the eye-protection row has been clicked.
        if (protectEyesHelper != null) {
            protectEyesHelper.refreshSwitch();
        }
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        //状态栏设置
        switchButton = (Line_SwitchButton) findViewById(R.id.setting_read_show_state_id);
        // Only the switch, sleep and brightness rows are wired here; the eye-protection row is set
        // up in initProtectEyesItem.
        switchButton.setSwitchTitle(R.string.setting_showState);
        switchButton.setListenerCheck(switchListener);

        sleepSlideText = (Line_SlideText) findViewById(R.id.setting_sleep_id);
        lightSlideText = (Line_SlideText) findViewById(R.id.setting_light_id);

        versionSlideText = (Line_SlideText) findViewById(R.id.setting_version_id);

        sleepSlideText.setRightIcon(R.drawable.arrow_next);
        lightSlideText.setRightIcon(R.drawable.arrow_next);

        sleepSlideText.setListenerSlideText(slideClickListener);
        lightSlideText.setListenerSlideText(slideClickListener);

        loadPluginVersion();
    }

    /**
     * 加载pdf引擎的版本
     */
    private void loadPluginVersion() {
        try {
            // Only a PluginWeb with non-null metadata shows its version. Any exception is printed
            // and leaves the version row as the layout defines it.
            AbsPlugin plugin = PluginFactory.createPlugin("pluginwebdiff_pdf");

            if (plugin instanceof PluginWeb) {
                PluginMeta meta = ((PluginWeb) plugin).getPluginMeta();
                if (meta != null) {
                    versionSlideText.setVisibility(View.VISIBLE);
                    versionSlideText.setTitleAndValue(APP.getString(R.string.about_version), meta.version);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化护眼选项
     */
    private void initProtectEyesItem() {
        SettingGroupLinearLayout germodeSetting = (SettingGroupLinearLayout) findViewById
                (R.id.group_title_id_style);
        germodeSetting.setGroupTitle(R.string.read_setting_style);
        SettingGroupLinearLayout protectEyesGroup = (SettingGroupLinearLayout)
                findViewById(R.id.group_title_id_protect_eyes);
        protectEyesGroup.setGroupTitle(R.string.setting_protect_eyes_model_setting);

        protectEyesSlideText = (Line_SlideText) findViewById(R.id.setting_protect_eyes_id);
        boolean isOpenProtectEyes = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        protectEyesSlideText.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text),
                APP.getString(isOpenProtectEyes ? R.string.setting_protect_eyes_model_on
                        : R.string.setting_protect_eyes_model_off));
        protectEyesSlideText.setRightIcon(R.drawable.arrow_next);
        protectEyesSlideText.setListenerSlideText(slideClickListener);
    }

    /**
     * 状态栏开关监听
     */
    public CheckChangeListener switchListener = new CheckChangeListener() {

        @Override
        public void onCheckChanged(View view, boolean check) {
            // Only the status-bar switch is handled. Showing the bar also turns immersive mode
            // off, and the full_screen event records 1 for checked and 0 for unchecked.
            if (switchButton == view) {
                configChanger.enableShowSysBar(check);
                if (check) {
                    configChanger.enableShowImmersive(false);
                }
                BEvent.event("full_screen", check ? "1" : "0");
            }
        }
    };


    /**
     * 点击监听
     */
    public ListenerSlideText slideClickListener = new ListenerSlideText() {

        @Override
        public void onSlideClick(View sender) {
            // The brightness menu opens only when checkWriteSettings passes; otherwise the click
            // is ignored.
            if (sender == lightSlideText) {
                if (!checkWriteSettings()) {
                    return;
                }
                //亮度
                showContextMenu(sender, IMenu.initAliquotLight(), R.string.setting_title_group_screenClose);
            } else if (sender == sleepSlideText) {//休眠设置
                showContextMenu(sender, IMenu.initAliquotSleep(), R.string.setting_title_group_sleep);
            } else if (sender == protectEyesSlideText) {
                // Each click creates a new helper that replaces any previous one. Its callback
                // re-reads mProtectEyes from the config rather than using isOpen.
                protectEyesHelper = ProtectEyesDialog.create(ActivitySettingPDF.this,
                        new ProtectEyesDialog.ProtectEyesListener() {
                            @Override
                            public void onProtectEyesChanged(boolean isOpen) {
                                boolean isOpen1 = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
                                protectEyesSlideText.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text),
                                        APP.getString(isOpen1 ? R.string.setting_protect_eyes_model_on
                                                : R.string.setting_protect_eyes_model_off));
                            }
                        });
            }

        }
    };

    /**
     * Shows menu in a ZYContextMenu titled resid. Choosing an entry dismisses the menu, applies
     * the entry's mAliquotValue through configChanger and refreshes the screen.
     */
    private void showContextMenu(View sender, final ArrayList<Aliquot> menu, int resid) {
        final ZYContextMenu contextMenu = new ZYContextMenu(ActivitySettingPDF.this);
        contextMenu.setTitle(resid);
        contextMenu.build(menu, 19, new ListenerSlideText() {

            @Override
            public void onSlideClick(View sender) {
                contextMenu.dismiss();
                Aliquot entry = (Aliquot) sender.getTag();
                String value = null;
                // Cases fall through: ids 16 to 19 all reach setCustomLightUpTime and ids 20 to 23
                // all reach setRestMindTime, each with the entry's own mAliquotValue. Other ids
                // change nothing, and refreshSettings still runs afterwards.
                switch (entry.mAliquotId) {
                    case 17:
                        value = "5";
                    case 18:
                        if (value == null) {
                            value = "15";
                        }
                    case 16:
                    case 19:
                        configChanger.setCustomLightUpTime(entry.mAliquotValue);
                        break;
                    case 20:
                        value = "45";
                    case 21:
                        if (value == null) {
                            value = "90";
                        }
                    case 22:
                    case 23:
                        configChanger.setRestMindTime(entry.mAliquotValue);
                        break;
                    default:
                        break;
                }

                refreshSettings();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume shows values that changed while the screen was hidden.
        refreshSettings();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 21, the eye-protection setting is applied only on API 23 or later, with
        // overlay permission granted and a helper present. Below API 23 the toast is always shown.
        if (requestCode == 21) {
            if (Build.VERSION.SDK_INT >= 23 &&
                    Settings.canDrawOverlays(this)) {
                if (protectEyesHelper != null) {
                    protectEyesHelper.applyAndNotify();
                }
            } else {
                APP.showToast(R.string.not_grant_protect_eyes_system_alert);
            }
        }
    }
}
