/*
 * Shows the cartoon reading settings and writes each change straight to its store: switch toggles
 * go to CartoonHelper, screen-close and sleep picks go through ConfigChanger, and protect-eyes
 * changes go through ProtectEyesDialog. onResume calls refreshSettings, which re-reads every value
 * and syncs row titles, checked states and description tags; each menu pick calls it again. The
 * auto-buy row leaves this screen, opening the order settings page or the login screen.
 * protectEyesHelper is shared by the slide listener, refreshSettings and onActivityResult.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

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
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivityBaseSetting;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import listener.CheckChangeListener;

import java.util.ArrayList;
import java.util.HashMap;

import app.talvadex.ProtectEyesDialog;

public class ActivitySettingCartoon extends ActivityBaseSetting {
    public ZYTitleBar titleBar;
    public Line_SwitchButton sensorSwitch, networkWarningSwitch;
    public Line_SlideText protectEyesSlide, autoBuySlide, screenCloseSlide, sleepSlide;
    public ConfigChanger configChanger;
    public SettingGroupLinearLayout styleGroup;

    /**
     * Kept once the protect-eyes dialog is created, so refreshSettings can refresh its switch and
     * onActivityResult can apply its change.
     */
    public ProtectEyesDialog protectEyesHelper;

    /**
     * Shared by the screen-close, sleep and protect-eyes rows; each branch matches the clicked
     * view by identity.
     */
    public ListenerSlideText mListenerSlideText = new ListenerSlideText() {
        @Override
        public void onSlideClick(View view) {
            if (view == screenCloseSlide) {
                // The screen-close menu opens only when checkWriteSettings returns true.
                if (!checkWriteSettings())
                    return;
                showContextMenu(view, IMenu.initAliquotLight(), R.string.setting_title_group_screenClose);
            }
            if (view == sleepSlide) {
                showContextMenu(view, IMenu.initAliquotSleep(), R.string.setting_title_group_sleep);
            } else if (view == protectEyesSlide) {
                protectEyesHelper = ProtectEyesDialog.create(ActivitySettingCartoon.this,
                        new ProtectEyesDialog.ProtectEyesListener() {
                            @Override
                            public void onProtectEyesChanged(boolean open) {
                                // Reads the stored config instead of the open argument, so the row
                                // shows what the config holds after the dialog's change.
                                boolean protectEyes = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
                                protectEyesSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text),
                                        APP.getString(protectEyes ? R.string.setting_protect_eyes_model_on
                                                : R.string.setting_protect_eyes_model_off));

                                // Keeps the row's description tag in step with the value, as
                                // refreshSettings does.
                                if (protectEyes) {
                                    Util.setContentDesc(protectEyesSlide, "eye_protect/on");
                                } else {
                                    Util.setContentDesc(protectEyesSlide, "eye_protect/off");
                                }
                            }
                        });
            }
        }
    };

    public CheckChangeListener mSwitchListener = new CheckChangeListener() {

        @Override
        public void onCheckChanged(View checkedView, boolean isChecked) {
            // Each toggle is saved through CartoonHelper at once, and the switch's description tag
            // is set to on or off to match.
            if (sensorSwitch == checkedView) {// 漫画横竖屏切换配置
                CartoonHelper.setCartoonSensorEnable(isChecked);
                if (isChecked) {
                    Util.setContentDesc(sensorSwitch, "rotate_screen_cross_mode/on");
                } else {
                    Util.setContentDesc(sensorSwitch, "rotate_screen_cross_mode/off");
                }
            } else if (networkWarningSwitch == checkedView) {// 漫画非wifi网络环境提醒
                CartoonHelper.setCartoonNetworkAlert(isChecked);
                if (isChecked) {
                    Util.setContentDesc(networkWarningSwitch, "mobile_network_warning/on");
                } else {
                    Util.setContentDesc(networkWarningSwitch, "mobile_network_warning/off");
                }
            }

        }
    };

    /**
     * Sets up the protect-eyes group title and row from the stored config, with the same on/off
     * text that refreshSettings later writes.
     */
    private void initProtectEyes() {
        SettingGroupLinearLayout protectEyesTitle = (SettingGroupLinearLayout) findViewById(
                R.id.group_title_id_protect_eyes);
        protectEyesTitle.setGroupTitle(R.string.setting_protect_eyes_model_setting);
        protectEyesSlide = (Line_SlideText) findViewById(R.id.setting_protect_eyes_id);
        boolean isOpenEye = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        protectEyesSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text), APP
                .getString(isOpenEye ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
        protectEyesSlide.setRightIcon(R.drawable.arrow_next);
        protectEyesSlide.setListenerSlideText(mListenerSlideText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartoon_settings_layout);
        // Created before any menu can open, because showContextMenu writes the chosen values
        // through it.
        configChanger = new ConfigChanger();

        initProtectEyes();

        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        titleBar.setTitle(R.string.setting);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

        sensorSwitch = (Line_SwitchButton) findViewById(R.id.setting_groupItem_read_h_book_cover);
        networkWarningSwitch = (Line_SwitchButton) findViewById(R.id.setting_progress_show_mode);

        autoBuySlide = (Line_SlideText) findViewById(R.id.setting_consume_id);

        screenCloseSlide = (Line_SlideText) findViewById(R.id.setting_light_id_hide);
        sleepSlide = (Line_SlideText) findViewById(R.id.setting_sleep_id);

        styleGroup = (SettingGroupLinearLayout) findViewById(R.id.group_title_id_style);
        styleGroup.setGroupTitle(R.string.read_setting_style);
        sensorSwitch.setListenerCheck(mSwitchListener);
        sensorSwitch.setTitleResource(R.string.cartoon_read_sensor);
        networkWarningSwitch.setListenerCheck(mSwitchListener);
        networkWarningSwitch.setTitleResource(R.string.cartoon_read_network_prompt);

        // The value text is left empty.
        autoBuySlide.setTitleAndValue(getResources().getString(R.string.setting_auto_buy_nextchap),
                "");
        autoBuySlide.setRightIcon(R.drawable.arrow_next);
        autoBuySlide.setListenerSlideText(new ListenerSlideText() {
            @Override
            public void onSlideClick(View view) {
                // With an account token, the order settings page opens with all URL params
                // appended. Without one, LoginActivity starts with LauncherBy set to AUTOBUY.
                if (Account.getInstance().hasToken()) {
                    Online.startOnlineURL(ActivitySettingCartoon.this, URL.appendAllParams(URL.ORDER_SET_URL), false);
                } else {
                    Intent goLogin = new Intent(ActivitySettingCartoon.this, LoginActivity.class);
                    goLogin.putExtra("LauncherBy", LauncherByType.AUTOBUY);
                    APP.startActivity(goLogin);
                }
            }
        });

        sleepSlide.setListenerSlideText(mListenerSlideText);
        screenCloseSlide.setListenerSlideText(mListenerSlideText);

    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
    }

    /**
     * Re-reads the protect-eyes, sensor and network-alert values and writes them into the rows,
     * along with the screen-close and sleep values from IMenu. The screen then matches the stored
     * config after onResume or a menu pick.
     */
    public void refreshSettings() {
        boolean isOpenEye = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        boolean isSensor = CartoonHelper.isSensorEnable();
        boolean networkWarning = CartoonHelper.isCartoonNetAlertEnable();
        protectEyesSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text),
                APP.getString(isOpenEye ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));

        screenCloseSlide.setTitleAndValue(APP.getString(R.string.setting_title_group_screenClose),
                IMenu.initSetLightMode(screenCloseSlide));
        sleepSlide.setTitleAndValue(APP.getString(R.string.setting_title_group_sleep),
                IMenu.initSetSleepMode(sleepSlide));

        // Checked states come from the values CartoonHelper stored, not from the switches'
        // previous states.
        sensorSwitch.setChecked(isSensor);
        networkWarningSwitch.setChecked(networkWarning);

        if (isOpenEye) {
            Util.setContentDesc(protectEyesSlide, "eye_protect/on");
        } else {
            Util.setContentDesc(protectEyesSlide, "eye_protect/off");
        }
        if (isSensor) {
            Util.setContentDesc(sensorSwitch, "rotate_screen_cross_mode/on");
        } else {
            Util.setContentDesc(sensorSwitch, "rotate_screen_cross_mode/off");
        }
        if (networkWarning) {
            Util.setContentDesc(networkWarningSwitch, "mobile_network_warning/on");
        } else {
            Util.setContentDesc(networkWarningSwitch, "mobile_network_warning/off");
        }

        // Set only after the protect-eyes row has been tapped at least once.
        if (protectEyesHelper != null) {
            protectEyesHelper.refreshSwitch();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 21, the dialog's change is applied only when Settings.canDrawOverlays,
        // available from API 23, reports the permission; otherwise a toast is shown.
        if (requestCode == 21) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                if (protectEyesHelper != null)
                    protectEyesHelper.applyAndNotify();
            } else {
                APP.showToast(R.string.not_grant_protect_eyes_system_alert);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSettings();
        // Sends a screen event named after this class through BEvent.
        BEvent.gaSendScreen("ActivitySettingCartoon");
    }

    /**
     * Builds a titled context menu from the given Aliquot items. A pick dismisses the menu, reads
     * the Aliquot from the clicked view's tag, applies it by its mAliquotId, and then refreshes
     * the rows.
     */
    private void showContextMenu(View anchorView, ArrayList<Aliquot> Lists, int titleId) {
        ZYContextMenu menu = new ZYContextMenu(this);
        menu.setTitle(titleId);
        menu.build(Lists, 19, new ListenerSlideText() {
            @Override
            public void onSlideClick(View view) {
                menu.dismiss();
                Aliquot light = (Aliquot) view.getTag();
                String setValue = null;
                // Cases fall through: ids 16 to 19 all end at setCustomLightUpTime with the item's
                // mAliquotValue, and ids 20 to 23 all end at setRestMindTime and a breakTips_mode
                // event.
                switch (light.mAliquotId) {
                    case 17:
                        Util.setContentDesc(view, "screen_close/5分钟");
                        setValue = "5";
                    case 18:
                        if (setValue == null) {
                            setValue = "15";
                        }
                        Util.setContentDesc(view, "screen_close/15分钟");
                    case 16:
                        Util.setContentDesc(view, "screen_close/系统");
                    case 19:
                        Util.setContentDesc(view, "screen_close/常亮");
                        configChanger.setCustomLightUpTime(light.mAliquotValue);
                        break;
                    case 20:
                        Util.setContentDesc(view, "sleep_time/45分钟");
                        // Traced: id 20 sets "45", then falls through 21 and 22 without
                        // overwriting it, so the event sends set=45; id 21 gives 90, id 22 gives
                        // 120, and id 23 alone gives "0".
                        setValue = "45";
                    case 21:
                        if (setValue == null) {
                            setValue = "90";
                        }
                        Util.setContentDesc(view, "sleep_time/90分钟");
                    case 22:
                        if (setValue == null) {
                            setValue = "120";
                        }
                        Util.setContentDesc(view, "sleep_time/120分钟");
                    case 23: {
                        String set = setValue == null ? "0" : setValue;
                        Util.setContentDesc(view, "sleep_time/关闭");
                        configChanger.setRestMindTime(light.mAliquotValue);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("set", set);
                        BEvent.event("breakTips_mode", map);
                        break;
                    }
                    // Other ids change nothing but still trigger refreshSettings.
                    default:
                        break;
                }

                refreshSettings();
            }
        });
    }
}
