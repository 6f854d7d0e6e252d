/*
 * Builds the reader's basic settings screen and keeps its rows in step with the reading
 * configuration held by ConfigMgr. onCreate inflates the layout, creates the ConfigChanger that
 * the handlers write through, then wires the rows. onResume calls refreshAllSettings, which reads
 * Config_Read back into each row and attaches the shared switch listener. Switch toggles go to
 * switchCheckListener, while the sleep and light rows open a ZYContextMenu whose picks are
 * dispatched by Aliquot id to ConfigChanger setters and event logging. The reload message, the
 * backup and restore dialog callback and the overlay-permission result are also handled here.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventReadRlign;
import com.torbedor.read.kt.model.EventReadShowProgress;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import app.dialog2.GroupButtonDialog;

import app.talvadex.ProtectEyesDialog;

import listener.CheckChangeListener;

import java.util.ArrayList;

import app.tracking.SensorDataHelper;

import app.chapter.download.BookDownloadManager;

import app.maintenance.BackupRestoreThread;

import app.bus.ReportHelper;

/**
 * 基础设置界面
 */
public class ActivitySettingDefault extends ActivityBaseSetting implements ListenerDialogEvent {
    public static final int DEFAULT_TAB = 1 ;
    public static final String TAG = "ActivitySettingDefault" ;

    /**
     * Tab requested by the launching intent's SetType extra or restored from saved state under
     * "tab"; it is written back in onSaveInstanceState and not otherwise read in this class.
     */
    public int tabIndex;
    public ZYTitleBar titleBar ;

    // 护眼模式
    public Line_SlideText protectEyesSlide;

    // 阅读进度显示
    public Line_SwitchButton progressModeSwitch;
    public Line_SwitchButton progressPercentSwitch;
    public Line_SwitchButton pullUpBackSwitch;

    // 阅读设置
    public Line_SwitchButton soundKeySwitch;
    public Line_SwitchButton simplifiedComplexSwitch;
    public Line_SwitchButton bottomInfoBarSwitch;

    // 休息提醒与屏幕熄灭
    public Line_SlideText sleepSlide;
    public LinearLayout lightLayout;
    public TextView lightContentText;

    // 自动购买
    public LinearLayout consumeLayout;
    /**
     * Created in onCreate before the views are wired; the switch and menu handlers write settings
     * through it, so it must exist before any of them can fire.
     */
    public ConfigChanger configChanger;
    // 追踪横版阅读开关
    public boolean twoPageEnabled;
    public static boolean sPendingReload;
    // 缩进
    public ImageView alignRightIcon;
    public ImageView alignJustifiedIcon;
    /**
     * Kept so that refreshAllSettings and the overlay-permission result can reach an open dialog;
     * both check for null first, and onDestroy drops the reference.
     */
    public ProtectEyesDialog protectEyesDialog;
    // 最近一次打开菜单的条目
    public View lastClickedView;

    // Slide 点击监听
    public ListenerSlideText slideClickListener = new ListenerSlideText() {
        @Override
        public void onSlideClick(View v) {
            // Dispatches on the identity of the clicked row; in the setup shown, only
            // protectEyesSlide and sleepSlide are given this listener.
            if (v == sleepSlide) {
                showContextMenu(v, IMenu.initAliquotSleep(), R.string.setting_title_group_sleep);
            } else if (v == protectEyesSlide) {
                BEvent.event("mu050801");
                // The callback rereads mProtectEyes from the config instead of using the enable
                // argument, so the row label and content description follow the stored value.
                protectEyesDialog = ProtectEyesDialog.create(ActivitySettingDefault.this, new ProtectEyesDialog.ProtectEyesListener() {
                    @Override
                    public void onProtectEyesChanged(boolean enable) {
                        boolean on = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
                        protectEyesSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text),
                                APP.getString(on ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
                        if (on) {
                            Util.setContentDesc(protectEyesSlide, "eye_protect/on");
                        } else {
                            Util.setContentDesc(protectEyesSlide, "eye_protect/off");
                        }
                    }
                });
            } else if (v == progressModeSwitch) {
                showContextMenu(v, IMenu.initAliquotReadProgStyle(), R.string.setting_title_group_readProgStyle);
            } else if (v == progressPercentSwitch) {
                showContextMenu(v, IMenu.initAliquotReadProgStyle(), R.string.setting_title_group_readProgStyle);
            } else if (v == consumeLayout) {
                // A stored token opens the order settings page online; otherwise the login screen
                // starts with the AUTOBUY launcher type, the same branch as the consumeLayout
                // click handler.
                if (Account.getInstance().hasToken()) {
                    Online.startOnlineURL(ActivitySettingDefault.this, URL.appendAllParams(URL.ORDER_SET_URL), false);
                } else {
                    Intent intent = new Intent(ActivitySettingDefault.this, LoginActivity.class);
                    intent.putExtra("LauncherBy", LauncherByType.AUTOBUY);
                    APP.startActivity(intent);
                }
            }
        }
    };

    public CheckChangeListener switchCheckListener = new CheckChangeListener() {
        @Override
        public void onCheckChanged(View button, boolean isChecked) {
            // Starts at 0 and becomes 1 only when the result is page style, so the
            // EventReadShowProgress sent after either progress branch carries 1 for page style and
            // 0 for percent style.
            int logEvent = 0;
            if (progressModeSwitch == button) {
                // 阅读进度显示模式
                ReadModelFunKt.traceReadSettingEvent("setting_progress_show_mode",
                        isChecked ? "pg" : "pt");

                // The two progress switches act as a radio pair: checking this one stores page
                // style and unchecks the percent switch, and unchecking it flips to percent style.
                // Both style values are parsed from integer string resources.
                if (isChecked) {
                    logEvent = 1;

                    progressModeSwitch.setChecked(true);
                    progressPercentSwitch.setChecked(false);
                    configChanger.setReadProgStyle(Integer.parseInt(APP.getString(R.string.ReadProg_Page_Value)));
                    BEvent.gaEvent(TAG, "button_press", "read_show_page", null);
                    // 动态豆刷
                    Util.setContentDesc(progressModeSwitch, "read_progress_style_percentage/on");
                } else {
                    progressModeSwitch.setChecked(false);
                    progressPercentSwitch.setChecked(true);
                    configChanger.setReadProgStyle(Integer.parseInt(APP.getString(R.string.ReadProg_Percent_Value)));
                    BEvent.gaEvent(TAG, "button_press", "read_show_baifenbi", null);
                    // 动态豆刷
                    Util.setContentDesc(progressModeSwitch, "read_progress_style_percentage/off");
                }

                // Sent after every toggle of the mode switch, whichever way it went.
                ReportHelper.logEventSafe(new EventReadShowProgress(logEvent));
            } else if (progressPercentSwitch == button) {
                // 阅读进度显示模式
                ReadModelFunKt.traceReadSettingEvent("setting_progress_show_mode",
                        isChecked ? "pt" : "pg");

                // Mirror image of the branch above: checking the percent switch stores percent
                // style, and unchecking it falls back to page style and sets logEvent. Either way
                // exactly one of the pair ends up checked.
                if (isChecked) {
                    progressModeSwitch.setChecked(false);
                    progressPercentSwitch.setChecked(true);
                    configChanger.setReadProgStyle(Integer.parseInt(APP.getString(R.string.ReadProg_Percent_Value)));
                } else {
                    logEvent = 1;

                    progressModeSwitch.setChecked(true);
                    progressPercentSwitch.setChecked(false);
                    configChanger.setReadProgStyle(Integer.parseInt(APP.getString(R.string.ReadProg_Page_Value)));
                }

                ReportHelper.logEventSafe(new EventReadShowProgress(logEvent));
            } else if (pullUpBackSwitch == button) {
                // 上拉返回
                configChanger.setPullUpBackEnabled(isChecked);
            } else if (soundKeySwitch == button) {
                // 按键发音
                BEvent.event("mu050812", isChecked ? "1" : "0");
                // The event carries "1" for on and "0" for off before the volume key setting is
                // stored.
                configChanger.setVolumeKeyEnabled(isChecked);
            } else if (bottomInfoBarSwitch == button) {
                // 显示电量和时间
                ReadModelFunKt.traceReadSettingEvent("edit_read_setting_battery_time",
                        isChecked ? "1" : "0");

                configChanger.setBottomInfoBarEnabled(isChecked);
            } else if (simplifiedComplexSwitch == button) {
                // The switch shows the inverse of mLanguage (see refreshAllSettings), so the
                // checked state is negated before it is stored.
                configChanger.applyLanguageChange(!isChecked);
            }
        }
    };

    /**
     * Refreshes the two rows that menu picks can change: the screen-light text and the sleep row,
     * whose value text comes from IMenu.initSetSleepMode.
     */
    private void initSleepSetting() {
        updateLightText();
        sleepSlide.setTitleAndValue(APP.getString(R.string.setting_title_group_sleep), IMenu.initSetSleepMode(sleepSlide));
    }

    /**
     * Reinitialises ConfigMgr first so the skin read from the general config on the next line is
     * the freshly loaded value; used after a reset and after the 2004 reload message.
     */
    private void applyReaderTheme() {
        ConfigMgr.getInstance().init();
        APP.mITheme.initVersion(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
    }

    /**
     * Highlights one of the two align icons in the theme colour and greys the other. Any indent
     * above zero, for example 2.0, marks the right-indent icon, while 0.0 or a negative value
     * marks the justified icon. The Float is unboxed for the comparison.
     */
    private void applyIndentTint(Float indent) {
        if (indent > 0) {
            alignRightIcon.setImageTintList(ColorStateList.valueOf(APP.getColor(R.color.app_theme_color)));
            alignJustifiedIcon.setImageTintList(ColorStateList.valueOf(APP.getColor(R.color.font_gray_bbb)));
        } else {
            alignRightIcon.setImageTintList(ColorStateList.valueOf(APP.getColor(R.color.font_gray_bbb)));
            alignJustifiedIcon.setImageTintList(ColorStateList.valueOf(APP.getColor(R.color.app_theme_color)));
        }
    }

    // 记录首行缩进：右对齐缩进 2，两端对齐不缩进
    private void initIndentListeners() {
        // The starting tint follows the stored indent length, so the icons show the saved choice
        // when the screen opens.
        Float currentIndent = ConfigMgr.getInstance().getReadConfig().mIndentLength;
        applyIndentTint(currentIndent);

        // Each click tints the icons and reports an EventReadRlign with the chosen value: 2.0 here
        // and 0.0 for the justified icon below.
        alignRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadModelFunKt.traceReadSettingEvent("edit_read_setting_indent", "2");

                Float alignRightValue = 2.0f;
                applyIndentTint(alignRightValue);
                ReportHelper.logEventSafe(new EventReadRlign(alignRightValue));
            }
        });
        alignJustifiedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadModelFunKt.traceReadSettingEvent("edit_read_setting_indent", "1");

                Float alignJustifiedValue = 0.0f;
                applyIndentTint(alignJustifiedValue);
                ReportHelper.logEventSafe(new EventReadRlign(alignJustifiedValue));
            }
        });
    }

    /**
     * Looks up the six switch rows plus the light and indent views and assigns the switch titles.
     * It must run before any method that touches these fields, which is why initViews calls it
     * first.
     */
    private void bindViews() {
        progressModeSwitch = (Line_SwitchButton) findViewById(R.id.setting_progress_show_mode);
        pullUpBackSwitch = (Line_SwitchButton) findViewById(R.id.setting_enbale_pull_up_back);
        soundKeySwitch = (Line_SwitchButton) findViewById(R.id.setting_read_sound_key_id);
        simplifiedComplexSwitch = (Line_SwitchButton) findViewById(R.id.setting_read_simplified_complex_key_id);
        simplifiedComplexSwitch.setTitleResId(R.string.activity_setting_default_simplified_complex);
        // Hidden when APP.isSimplifiedComplexSupported() is false; the row is still bound and
        // refreshed like the others.
        simplifiedComplexSwitch.setVisibility(APP.isSimplifiedComplexSupported() ? View.VISIBLE : View.GONE);
        bottomInfoBarSwitch = (Line_SwitchButton) findViewById(R.id.setting_read_show_bottominfobar_id);
        bottomInfoBarSwitch.setTitleResId(R.string.activity_setting_default_show_battery);
        progressPercentSwitch = (Line_SwitchButton) findViewById(R.id.setting_progress_show_mode_per);
        lightContentText = (TextView) this.findViewById(R.id.setting_light_id_content);
        alignRightIcon = (ImageView) this.findViewById(R.id.iv_align_right);
        alignJustifiedIcon = (ImageView) this.findViewById(R.id.iv_align_justified);
        progressPercentSwitch.setTitleResId(R.string.activity_setting_default_show_per);
        soundKeySwitch.setTitleResId(R.string.setting_sound_effect);
        progressModeSwitch.setTitleResId(R.string.activity_setting_default_show_page);
        pullUpBackSwitch.setTitleResId(R.string.setting_enable_pull_up_back);
    }

    /**
     * Wires the protect-eyes row to slideClickListener, which opens ProtectEyesDialog when the row
     * is clicked.
     */
    private void initProtectEyesItem() {
        protectEyesSlide = (Line_SlideText) findViewById(R.id.setting_protect_eyes_id);
        protectEyesSlide.setRightIcon(R.drawable.arrow_next);
        protectEyesSlide.setListenerSlideText(slideClickListener);
    }

    private void initConsumeAndLightItems() {
        SettingGroupLinearLayout groupTitleProtectEyes = (SettingGroupLinearLayout) findViewById(R.id.group_title_id_protect_eyes);
        groupTitleProtectEyes.setGroupTitle(R.string.setting_protect_eyes_model_setting);
        sleepSlide = (Line_SlideText) this.findViewById(R.id.setting_sleep_id);
        lightLayout = (LinearLayout) findViewById(R.id.setting_light_id);
        consumeLayout = (LinearLayout) findViewById(R.id.setting_consume_id);
        // Either flag hides the auto-purchase row together with its bottom divider; the click
        // handler below is still attached to the hidden row.
        if (APP.isConsumeHidden() || APP.isRestrictedChannel()) {
            consumeLayout.setVisibility(View.GONE);
            findViewById(R.id.setting_consume_id_bottom_divider).setVisibility(View.GONE);
        }
        // The content description is set whether or not the row is hidden.
        Util.setContentDesc(consumeLayout, "auto_purchase"); // 动态豆刷

        sleepSlide.setRightIcon(R.drawable.arrow_next);
        sleepSlide.setListenerSlideText(slideClickListener);
        consumeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Account.getInstance().hasToken()) {
                    Online.startOnlineURL(ActivitySettingDefault.this, URL.appendAllParams(URL.ORDER_SET_URL), false);
                } else {
                    Intent intent = new Intent(ActivitySettingDefault.this, LoginActivity.class);
                    intent.putExtra("LauncherBy", LauncherByType.AUTOBUY);
                    APP.startActivity(intent);
                }
            }
        });
        // The light row uses its own click listener rather than slideClickListener, but it opens
        // the same showContextMenu path.
        lightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The light menu opens only when checkWriteSettings returns true; otherwise the
                // click does nothing here.
                if (!checkWriteSettings()) {
                    return;
                }
                showContextMenu(v, IMenu.initAliquotLight(), R.string.setting_title_group_screenClose);
            }
        });
    }

    /**
     * Resets both the general and read configs, reapplies the theme and redraws every row, then
     * starts or stops ScreenFilterService to match the reset protect-eyes flag. The 2004 message
     * handler runs the same tail.
     */
    private void resetReadSettings() {
        ConfigMgr.getInstance().getGeneralConfig().resetGeneralConfig();
        ConfigMgr.getInstance().getReadConfig().reset();
        applyReaderTheme();
        refreshAllSettings();

        boolean userSet = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        if (userSet) {
            ScreenFilterService.startFilterService(this);
        } else {
            ScreenFilterService.stopFilterService(this);
        }
    }

    // 按当前阅读配置刷新所有设置项
    private void refreshAllSettings() {
        // Reads every value from one Config_Read instance. Called from onResume, resetReadSettings
        // and the 2004 message handler.
        Config_Read readConfig = ConfigMgr.getInstance().getReadConfig();

        boolean on = readConfig.mProtectEyes;
        protectEyesSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text),
                APP.getString(on ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));

        // Each progress switch is checked only when the stored style equals its resource value, so
        // a style matching neither leaves both unchecked.
        progressModeSwitch.setChecked(readConfig.mCustomReadProgStyle == Integer.parseInt(APP.getString(R.string.ReadProg_Page_Value)));
        progressPercentSwitch.setChecked(readConfig.mCustomReadProgStyle == Integer.parseInt(APP.getString(R.string.ReadProg_Percent_Value)));
        pullUpBackSwitch.setChecked(readConfig.mEnablePullUpBack);
        initSleepSetting();

        // An open protect-eyes dialog is told to refresh so its own switch matches the stored
        // flag.
        if (null != protectEyesDialog) {
            protectEyesDialog.refreshSwitch();
        }

        // 豆刷属性.
        if (on) {
            Util.setContentDesc(protectEyesSlide, "eye_protect/on");
        } else {
            Util.setContentDesc(protectEyesSlide, "eye_protect/off");
        }
        if (progressModeSwitch.isChecked()) {
            Util.setContentDesc(progressModeSwitch, "read_progress_style_percentage/on");
        } else {
            Util.setContentDesc(progressModeSwitch, "read_progress_style_percentage/off");
        }

        boolean soundKey = readConfig.mEnableVolumeKey;
        soundKeySwitch.setChecked(soundKey);
        bottomInfoBarSwitch.setChecked(readConfig.mEnableShowBottomInfobar);
        // Stored as the inverse: a false mLanguage shows the switch checked, which matches the
        // negation in switchCheckListener.
        simplifiedComplexSwitch.setChecked(!readConfig.mLanguage);
        // Attaches the shared listener to all six switches after the setChecked calls above.
        // onResume detaches only the two progress switches beforehand, so on later resumes the
        // other four already hold the listener while they are set.
        bindSwitchListeners();
    }

    private void updateLightText() {
        // Maps the stored light-up time to its label. Only 0, 5, 15 and 12000 have dedicated
        // strings (for example, 15 shows Light_15m), and any other value clears the text.
        int lightUpTime = ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime;
        switch (lightUpTime) {
            case 0:
                lightContentText.setText(APP.getString(R.string.Light_Sys));
                break;
            case 5:
                // 5分钟
                lightContentText.setText(APP.getString(R.string.Light_5m));
                break;
            case 15:
                // 15分钟
                lightContentText.setText(APP.getString(R.string.Light_15m));
                break;
            case 12000:
                // 常亮
                lightContentText.setText(APP.getString(R.string.Light_Continus));
                break;
            default:
                lightContentText.setText("");
                break;
        }
    }

    /**
     * All six switches share one listener, which tells them apart by identity.
     */
    private void bindSwitchListeners() {
        progressModeSwitch.setListenerCheck(switchCheckListener);
        progressPercentSwitch.setListenerCheck(switchCheckListener);
        pullUpBackSwitch.setListenerCheck(switchCheckListener);
        soundKeySwitch.setListenerCheck(switchCheckListener);
        bottomInfoBarSwitch.setListenerCheck(switchCheckListener);
        simplifiedComplexSwitch.setListenerCheck(switchCheckListener);
    }

    /**
     * bindViews runs first because the later steps read the fields it assigns; switch listeners
     * are attached later by refreshAllSettings, not here.
     */
    private void initViews() {
        bindViews();
        initProtectEyesItem();
        initConsumeAndLightItems();

        initIndentListeners();
    }

    /**
     * Remembers the clicked row in lastClickedView so the item handler can set that row's content
     * description, then builds the menu with the given items and title.
     */
    private void showContextMenu(View v, ArrayList<Aliquot> arrayList, int resourceId) {
        lastClickedView = v;
        final ZYContextMenu contextMenu = new ZYContextMenu(this);
        contextMenu.setTitle(resourceId);

        // 取菜单内部 view 失败时忽略
        try {
            // Content descriptions are set only for the sleep and screen-close menus; other titles
            // go straight to the cancel button lookup.
            if (resourceId == R.string.setting_title_group_sleep) {
                Util.setContentDesc(contextMenu.getCenterView(), "rest_reminder_setting_items");
                Util.setContentDesc(contextMenu.getTitleBar(), "rest_reminder");
            } else if (resourceId == R.string.setting_title_group_screenClose) {
                Util.setContentDesc(contextMenu.getTitleBar(), "screen_off_timeout");
                Util.setContentDesc(contextMenu.getCenterView(), "screen_off_setting_items");
            }

            // Reaches the cancel button by position, as the first child of the root layout's third
            // child. Any exception from this lookup, including a differently shaped layout, is
            // swallowed so the menu is still built.
            ViewGroup layout = (ViewGroup) contextMenu.getRootLayoutView();
            layout = (ViewGroup) layout.getChildAt(2);
            View view = layout.getChildAt(0);
            Util.setContentDesc(view, "cancel_button");
        } catch (Exception e) {
        }

        contextMenu.build(arrayList,
                19,
                new ListenerSlideText() {

                    @Override
                    public void onSlideClick(View v) {
                        // The menu is dismissed before the pick is applied; the chosen item is
                        // read back from the clicked view's tag as an Aliquot.
                        contextMenu.dismiss();
                        Aliquot aliquot = (Aliquot) v.getTag();
                        // Ids 4097 and 4098 store the item value as the progress style and log the
                        // matching percent or page event; all other ids go through the switch
                        // below.
                        if (aliquot.mAliquotId == 4097 ||
                                aliquot.mAliquotId == 4098) {
                            configChanger.setReadProgStyle(aliquot.mAliquotValue);
                            if (aliquot.mAliquotId == 4098) {
                                BEvent.gaEvent(TAG, "button_press", "read_show_page", null);
                            } else if (aliquot.mAliquotId == 4097) {
                                BEvent.gaEvent(TAG, "button_press", "read_show_baifenbi", null);
                            }
                        } else {
                            switch (aliquot.mAliquotId) {
                                case 1:
                                case 2:
                                    // For ids 1 and 2 the event carries 1 when the item value is 0
                                    // and 0 otherwise, and the value itself goes to
                                    // setAutoScrollEffect.
                                    BEvent.event("mu050803",
                                            aliquot.mAliquotValue == 0 ? 1 : 0);
                                    configChanger.setAutoScrollEffect(aliquot.mAliquotValue);
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    BEvent.event("mu050804", aliquot.mAliquotValue);
                                    configChanger.setTurnBookEffect(aliquot.mAliquotValue);
                                    // The read mode follows the item value, not the id: value 3
                                    // selects Scroll and every other value selects Read.
                                    if (aliquot.mAliquotValue == 3) {
                                        configChanger.setReadMode(Config_Read.ReadMode.Scroll);
                                    } else {
                                        configChanger.setReadMode(Config_Read.ReadMode.Read);
                                    }

                                    if (aliquot.mAliquotId == 3) {
                                        BEvent.gaEvent(TAG, "button_press", "read_flip_no", null);
                                    } else if (aliquot.mAliquotId == 5) {
                                        BEvent.gaEvent(TAG, "button_press", "read_flip_fg", null);
                                    } else if (aliquot.mAliquotId == 4) {
                                        BEvent.gaEvent(TAG, "button_press", "read_flip_fz", null);
                                    } else if (aliquot.mAliquotId == 6) {
                                        BEvent.gaEvent(TAG, "button_press", "read_flip_hd", null);
                                    }
                                    break;
                                // Ids 16 to 19 all store the item value as the light-up time and
                                // differ only in the content description and the logged code 1 to
                                // 4; updateLightText later maps that value back to a label.
                                case 16:
                                    // 屏幕熄灭
                                    Util.setContentDesc(lastClickedView, "screen_close/系统");
                                    BEvent.event("mu050811", 1);
                                    configChanger.setCustomLightUpTime(aliquot.mAliquotValue);
                                    break;
                                case 17:
                                    // 5分钟
                                    Util.setContentDesc(lastClickedView, "screen_close/5分钟");
                                    BEvent.event("mu050811", 2);
                                    configChanger.setCustomLightUpTime(aliquot.mAliquotValue);
                                    break;
                                case 18:
                                    // 15分钟
                                    Util.setContentDesc(lastClickedView, "screen_close/15分钟");
                                    BEvent.event("mu050811", 3);
                                    configChanger.setCustomLightUpTime(aliquot.mAliquotValue);
                                    break;
                                case 19:
                                    // 常亮
                                    Util.setContentDesc(lastClickedView, "screen_close/常亮");
                                    BEvent.event("mu050811", 4);
                                    configChanger.setCustomLightUpTime(aliquot.mAliquotValue);
                                    break;
                                // Ids 20 to 23 store the item value as the rest-reminder time and
                                // tag the last clicked row with the matching label.
                                case 20:
                                    Util.setContentDesc(lastClickedView, "sleep_time/45分钟");
                                    configChanger.setRestMindTime(aliquot.mAliquotValue);
                                    BEvent.event("mu050802", "45");
                                    break;
                                case 21:
                                    Util.setContentDesc(lastClickedView, "sleep_time/90分钟");
                                    configChanger.setRestMindTime(aliquot.mAliquotValue);
                                    BEvent.event("mu050802", "90");
                                    break;
                                case 22:
                                    Util.setContentDesc(lastClickedView, "sleep_time/120分钟");
                                    configChanger.setRestMindTime(aliquot.mAliquotValue);
                                    BEvent.event("mu050802", "120");
                                    break;
                                case 23:
                                    Util.setContentDesc(lastClickedView, "sleep_time/关闭");
                                    configChanger.setRestMindTime(aliquot.mAliquotValue);
                                    BEvent.event("mu050802", "off");
                                    break;
                                default:
                                    break;
                            }
                        }

                        // Runs after every pick, including ids that fall to the default case, so
                        // the sleep and light rows show the current values.
                        initSleepSetting();
                    }
                });
    }

    /**
     * Returns true at once when a token exists. Otherwise it shows a two-button dialog and returns
     * false without waiting for the user's choice.
     */
    public boolean checkLoginOrPrompt() {
        if (Account.getInstance().hasToken())
            return true;

        // 请先登录否则无法使用
        String alertTitle = getString(R.string.tanks_tip);
        String message = getString(R.string.app_lock_bind_phone_msg);

        final GroupButtonDialog groupDialog = new GroupButtonDialog(this);
        ViewGroup root = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alert_txt_base, null);
        groupDialog.setCenterContent(root);
        groupDialog.setTitleText(alertTitle);

        // Per-button values handed back as the other argument of the change listener: the first
        // button gives false, the second gives true.
        Boolean[] ids = new Boolean[]{false, true};

        TextView txt = (TextView) root.findViewById(R.id.delete_source_show);
        txt.setText(message);
        groupDialog.setCompoundChangeListener(new Listener_CompoundChange() {

            @Override
            public void onCompoundChangeListener(View v, CharSequence text, int viewId, Object other) {
                // Ignores callbacks that carry no button value. Otherwise the dialog closes, and
                // only the true button starts LoginActivity for a result with request code 28672.
                if (other == null)
                    return;
                groupDialog.dismiss();
                if ((Boolean) other) {
                    Intent intent = new Intent(ActivitySettingDefault.this, LoginActivity.class);
                    intent.putExtra("LauncherBy", LauncherByType.AppLock);
                    startActivityForResult(intent, 28672);
                    Util.overridePendingTransition(ActivitySettingDefault.this, R.anim.options_panel_enter, R.anim.options_panel_out);
                }
            }
        });
        groupDialog.setButtonsFromResource(R.array.alert_cloud_login, ids,
                APP.getResources().getColor(R.color.color_font_default_title_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog));

        groupDialog.show();
        return false;
    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish() so that it applies to this activity's
        // closing transition.
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 21, the dialog applies its setting only on API 23 or later with overlay
        // permission granted. In every other case, including older API levels, the not-granted
        // toast is shown.
        if (requestCode == 21) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    if (protectEyesDialog != null) {
                        protectEyesDialog.applyAndNotify();
                    }
                    return;
                }
            }

            APP.showToast(R.string.not_grant_protect_eyes_system_alert);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_system_default_tab);

        Intent intent = getIntent();
        if (null != intent) {
            // SetType from the intent seeds the tab, and saved state, when present, overrides it.
            tabIndex = intent.getIntExtra("SetType", 0);
        }

        if (savedInstanceState != null) {
            tabIndex = savedInstanceState.getInt("tab", 0);
        }

        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        titleBar.setTitle(R.string.activity_setting_default_title, APP.getColor(R.color.font_black));
        titleBar.setBackgroundColor(APP.getColor(R.color.public_white));

        // Shifts the title text with fixed margins and a 56dp height; the cast requires the
        // title's layout params to be LinearLayout params.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBar.getmCenterTitleTextView().getLayoutParams();
        layoutParams.setMargins(-120, 50, 0, 0);
        layoutParams.height = Util.dipToPixel(APP.getAppContext(), 56);
        titleBar.getmCenterTitleTextView().setLayoutParams(layoutParams);
        // Resource id 0 removes the back icon's background drawable.
        titleBar.getLeftIconView().setBackgroundResource(0);

        configChanger = new ConfigChanger();
        initViews();

        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
        Util.setContentDesc(titleBar.getTitleView(), "setting_center");

        // 记录横版阅读开关
        twoPageEnabled = ConfigMgr.getInstance().getReadConfig().mEnableTwoPage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        protectEyesDialog = null;
    }

    @Override
    public void onEvent(int what, Object msg1, Object msg2, int extra) {
        // Events with what equal to 2 are ignored. For the others, msg1 is unboxed as the user's
        // yes or no, and msg2 names the operation and is passed on to BackupRestoreThread.
        if (what == 2)
            return;

        Boolean yes = (Boolean) msg1;
        if (msg2 == "restore") {
            if (yes) {
                BackupRestoreThread threadR = new BackupRestoreThread(false, PATH.backupDir(), (String) msg2);
                threadR.start();
            }
        } else if (msg2 == "bak") {
            if (yes) {
                // Marks ConfigMgr as initialised before the backup thread starts; the restore
                // branch does not set this flag.
                ConfigMgr.getInstance().initialized = true;
                // The first argument is true for backup here and false for restore above; both use
                // PATH.backupDir().
                BackupRestoreThread threadB = new BackupRestoreThread(true, PATH.backupDir(), (String) msg2);
                threadB.start();
            }
        }
    }

    @Override
    public void onFinished() {
        // 横版阅读开关变化时埋点
        if (twoPageEnabled != ConfigMgr.getInstance().getReadConfig().mEnableTwoPage) {
            // Logs the two-page flag only when it differs from the value captured in onCreate, so
            // leaving without a change sends nothing.
            SensorDataHelper.INSTANCE.trackEvent("horizontal_page", "page_set", ConfigMgr.getInstance().getReadConfig().mEnableTwoPage);
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Message 2004 reloads everything: the theme and rows are refreshed, download tasks are
        // cleared and rebuilt, and the screen filter service is started or stopped to follow the
        // protect-eyes flag.
        if (2004 == msg.what) {
            applyReaderTheme();
            refreshAllSettings();
            BookDownloadManager.getInstance().clearTasks();
            BookDownloadManager.getInstance().initTasks();

            boolean userSet = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
            if (userSet) {
                ScreenFilterService.startFilterService(this);
            } else {
                ScreenFilterService.stopFilterService(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Detaches the two progress listeners before refreshAllSettings sets their checked state;
        // refreshAllSettings attaches them again at its end.
        unbindSwitchListeners();
        refreshAllSettings();
    }

    /**
     * Only the progress pair is detached; these are the two switches whose handler writes each
     * other's checked state.
     */
    private void unbindSwitchListeners() {
        progressModeSwitch.setListenerCheck(null);
        progressPercentSwitch.setListenerCheck(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves tabIndex under the same "tab" key that onCreate reads back.
        if (outState != null) {
            outState.putInt("tab", tabIndex);
        }
    }

}
