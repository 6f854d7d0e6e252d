/*
 * Shows a dialog that sets the eye-protection screen filter: an on/off switch, three seekbars for
 * color, intensity and dimming, a reset-to-default button and a cancel button. Each control writes
 * its value into the shared read config from ConfigMgr, and the filter itself runs in
 * ScreenFilterService, which is started or stopped from here. Turning the filter on needs
 * permission to draw overlays on Android M and later; without it the code unchecks the switch and
 * shows a tip dialog that can lead to the system settings. Callers learn of on/off changes through
 * ProtectEyesListener. Static helpers let other code apply the state without the dialog.
 */
package app.talvadex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.Setting_Seekbar;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.dialog2.AlertDialogBase;

import java.util.HashMap;

import app.permission.PermissionDialogs;

/**
 * 护眼模式功能
 * <p/>
 * 内嵌4个子功能：
 * 1 护眼模式开关
 * 2 护眼颜色调整
 * 3 护眼强度调整
 * 4 屏幕亮度调整
 */
public class ProtectEyesDialog {

    /**
     * Reset button; after it is found, bindContentDescriptions reads it, so it must be set up
     * before that call.
     */
    public TextView defaultButton;
    /**
     * On/off state this dialog last requested; it is loaded from the config and can differ from
     * the switch while the overlay permission is missing.
     */
    public boolean protectEyesEnabled;

    /**
     * 护眼模式打开按钮
     */
    public Line_SwitchButton switchButton;

    //颜色滑条
    /** 护眼颜色 */
    public Setting_Seekbar colorSeekbar;

    //强度滑条
    /** 护眼强度 */
    public Setting_Seekbar intensitySeekbar;

    //亮度滑条
    /** 屏幕亮度 */
    public Setting_Seekbar dimSeekbar;

    /** 设置回调 */
    public ProtectEyesListener listener;

    /** 权限相关 */
    public boolean mIsPendingSystemAlert = false; // 是否正在弹出系统权限Dialog
    /**
     * Only the seekbar stop handler sets this; the switch path checks the permission again each
     * time instead.
     */
    public boolean mHasOverlay = false; // 是否已有系统权限

    /** 设置对话框 */
    public AlertDialogBase dialog;

    /** 开启按钮 */
    public LinearLayout switchRootView;
    /** 护眼介绍 */
    public LinearLayout introductionLine;


    /**
     * Cancel view; its click only dismisses the dialog and does not undo settings already written
     * to the config.
     */
    public View cancelButton;

    /**
     * The listener is set before buildAndShow so it is in place before any control can fire.
     */
    public static ProtectEyesDialog create(Context context, ProtectEyesListener listener) {
        ProtectEyesDialog fragment = new ProtectEyesDialog();
        fragment.setListener(listener);
        fragment.buildAndShow(context);
        return fragment;
    }

    public void setListener(ProtectEyesListener listener) {
        this.listener = listener;
    }

    /**
     * One listener shared by all three seekbars, which picks its branch by comparing the view with
     * each field.
     */
    public Setting_Seekbar.OnSeekListener mSeekbarChangeListener = new Setting_Seekbar.OnSeekListener() {

        /** 进度改变 */
        @Override
        public void onProgressChanging(View view, int progress) {
            // Color shows a "K" suffix and the other two show "%"; while dragging, color and
            // intensity only update their labels.
            if (view == colorSeekbar) {
                colorSeekbar.setRightText(progress + "K");
            } else if (view == intensitySeekbar) {
                intensitySeekbar.setRightText(progress + "%");
            } else if (view == dimSeekbar) {
                // Dimming goes into the config on every drag step, so the screen changes live and
                // not only on release.
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesDim(progress);
                dimSeekbar.setRightText(progress + "%");
            }
        }

        /** 停止拖动 */
        @Override
        public void onStopTracking(View view, int progress, int max) {
            // On release the value is saved and logged; e.g. releasing intensity at 40 stores 40
            // and sends "40" with its event.
            if (view == colorSeekbar) {
                BEvent.event("mu05080102", String.valueOf(progress));
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesColor(progress);
            } else if (view == intensitySeekbar) {
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesIntensity(progress);
                BEvent.event("mu05080103", String.valueOf(progress));
            } else if (view == dimSeekbar) {
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesDim(progress);
                BEvent.event("mu05080104", String.valueOf(progress));
            }

            // Changing any slider turns protection on in the config and tells the listener, even
            // if it was off.
            if (!ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
                ConfigMgr.getInstance().getReadConfig().changeProtectEyes(true);
                // 修改了相关参数后，会自动开启护眼模式
                if (getListener(ProtectEyesDialog.this) != null) {
                    getListener(ProtectEyesDialog.this).onProtectEyesChanged(true);
                }
            }
            // A cached permission starts the filter at once, without asking the system again.
            if (mHasOverlay) {
                ScreenFilterService.startFilterService(APP.getAppContext());
            } else {
                // Below API M overlays need no runtime grant, so the permission counts as present
                // there.
                setOverlayPermitted(ProtectEyesDialog.this, Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || Settings.canDrawOverlays(APP.getCurrActivity()));

                if (!mHasOverlay) {
                    // With no permission, the code marks protection as wanted and goes through the
                    // switch path, which shows the permission tip. The return leaves the switch
                    // unchecked.
                    setProtectEyesEnabled(ProtectEyesDialog.this, true);
                    triggerEnable(ProtectEyesDialog.this);
                    return;
                } else {
                    ScreenFilterService.startFilterService(APP.getAppContext());
                }
            }
            getSwitchButton(ProtectEyesDialog.this).setChecked(true);
        }
    };

    /**
     * Builds the content view, wires each control, then shows the dialog. The init calls must run
     * before bindContentDescriptions, which reads the fields they set.
     */
    private void buildAndShow(Context context) {
        dialog = new AlertDialogBase(context, R.style.DialogYesDimEnabled);

        // 初始化对话框
        View view = LayoutInflater.from(context).inflate(R.layout.setting_protect_eyes_layout, null);
        // The dialog is the display width minus 50 dp, leaving a margin at the screen edges.
        dialog.setWidth(DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 50));
        dialog.setContentView(view);
        initSwitch(view);
        initIntroductionLine(view);
        initColorSeekbar(view);
        initIntensitySeekbar(view);
        initDimSeekbar(view);
        initDefaultButton(view);
        // This id comes from a different R class than the rest of the layout.
        cancelButton = view.findViewById(com.wh.stat.R.id.cancel);
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        bindContentDescriptions(view);
        dialog.show();
    }

    /**
     * The switch starts from the stored config value. Each toggle records the requested state,
     * then runs the permission check in enableProtectEyes.
     */
    private void initSwitch(View view) {
        switchRootView = view.findViewById(R.id.setting_protect_eyes_switch_rootview);

        switchButton = view.findViewById(R.id.setting_protect_eyes_switch);
        switchButton.setTitle(APP.getString(R.string.setting_protect_eyes_model_text));
        protectEyesEnabled = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        switchButton.setChecked(protectEyesEnabled);
        switchButton.setListenerCheck((v, isOn) -> {
            protectEyesEnabled = isOn;
            enableProtectEyes();
            if (protectEyesEnabled) {
                // The description follows the requested state isOn, even when enableProtectEyes
                // then unchecks the switch.
                Util.setContentDesc(switchRootView, "eye_protect/on");
            } else {
                Util.setContentDesc(switchRootView, "eye_protect/off");
            }
        });
    }

    /**
     * 介绍
     */
    private void initIntroductionLine(View view) {
        introductionLine = view.findViewById(R.id.setting_protect_eyes_introduction_line);
        // Opens the introduction page in the in-app online view for the current activity.
        introductionLine.setOnClickListener(v -> Online.startOnlineURL(APP.getCurrActivity(), URL.EYESHIELD_URL, false));
    }

    /**
     * The seekbar starts at the stored color; its right-hand label padding is cleared to zero.
     */
    private void initColorSeekbar(View view) {
        colorSeekbar = view.findViewById(R.id.setting_protect_eyes_color);
        colorSeekbar.build(R.string.setting_protect_eyes_color,
                3500, 1000, ConfigMgr.getInstance().getReadConfig().mProtectEyesColor, mSeekbarChangeListener);
        colorSeekbar.getRightTextView().setPadding(0, 0, 0, 0);
    }

    /**
     * Same setup as the color seekbar, using the stored intensity.
     */
    private void initIntensitySeekbar(View view) {
        intensitySeekbar = view.findViewById(R.id.setting_protect_eyes_alpha);
        intensitySeekbar.build(R.string.setting_protect_eyes_alpha,
                100, 1, ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity, mSeekbarChangeListener);
        intensitySeekbar.getRightTextView().setPadding(0, 0, 0, 0);
    }

    /**
     * Same setup as the color seekbar, using the stored dimming value.
     */
    private void initDimSeekbar(View view) {
        dimSeekbar = view.findViewById(R.id.setting_protect_eyes_screenBrightness);
        dimSeekbar.build(R.string.setting_protect_eyes_screenBrightness,
                80, 0, ConfigMgr.getInstance().getReadConfig().mProtectEyesDim, mSeekbarChangeListener);
        dimSeekbar.getRightTextView().setPadding(0, 0, 0, 0);
    }

    /**
     * Reset restores the config defaults, then copies them back into each seekbar and label, since
     * the bars do not read the config themselves.
     */
    private void initDefaultButton(View view) {
        defaultButton = view.findViewById(R.id.setting_default);
        defaultButton.setOnClickListener(v -> {
            ConfigMgr.getInstance().getReadConfig().recoveryProtectEyesSetting();
            colorSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mProtectEyesColor);
            colorSeekbar.setRightText(ConfigMgr.getInstance().getReadConfig().mProtectEyesColor + "K");

            intensitySeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity);
            intensitySeekbar.setRightText(ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity + "%");
            dimSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mProtectEyesDim);
            dimSeekbar.setRightText(ConfigMgr.getInstance().getReadConfig().mProtectEyesDim + "%");
            // The filter is restarted only if protection is on, so it picks up the restored
            // values; when off, nothing starts.
            if (ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
                ScreenFilterService.startFilterService(APP.getCurrActivity());
            }
            ConfigMgr.getInstance().getReadConfig().changeProtectEyesPop(true);
            BEvent.event("mu05080105");
        });
    }

    /**
     * Sets content descriptions on the root, switch, sliders and buttons; the switch description
     * comes from the stored on/off value.
     */
    private void bindContentDescriptions(View ll_protect_eyes_layout) {
        Util.setContentDesc(ll_protect_eyes_layout.findViewById(R.id.sv_root), "protect_eyes_setting_items");

        protectEyesEnabled = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        if (protectEyesEnabled) {
            Util.setContentDesc(switchRootView, "eye_protect/on");
        } else {
            Util.setContentDesc(switchRootView, "eye_protect/off");
        }

        Util.setContentDesc(colorSeekbar.getSettingSeekbarBoxSlider(), "filter_color_seekbar");
        Util.setContentDesc(intensitySeekbar.getSettingSeekbarBoxSlider(), "filter_blue_seekbar");
        Util.setContentDesc(dimSeekbar.getSettingSeekbarBoxSlider(), "backlight_weaken_seekbar");
        Util.setContentDesc(defaultButton, "setting_default_button");
        Util.setContentDesc(cancelButton, "cancel_button");
    }

    /**
     * Entry point for turning protection on or off from the switch. On API M and later without
     * overlay permission it reverts the switch and asks for the grant. Otherwise it applies the
     * state at once.
     */
    private void enableProtectEyes() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.canDrawOverlays(APP.getCurrActivity())) {
            // Reverting first keeps the switch from showing "on" while no filter can be drawn.
            switchButton.setChecked(false);

            // Repeated taps while the tip is open return here, so only one tip dialog is shown.
            if (mIsPendingSystemAlert) {
                return;
            }
            // The positive button opens the system overlay-permission screen for this package,
            // with request code 21; any other button shows a "not granted" toast. Both clear the
            // pending flag.
            PermissionDialogs.showTipDialog(APP.getCurrActivity(), R.string.protect_eyes_system_alert, (dialog, which) -> {
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    mIsPendingSystemAlert = false;
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + APP.getCurrActivity().getPackageName()));
                        Activity currActivity = APP.getCurrActivity();
                        safedkStartActivityForResult(currActivity, intent, 21);
                    } catch (ActivityNotFoundException e) {
                        APP.showToast(R.string.protect_eyes_user_permission_tip);
                    }
                } else {
                    mIsPendingSystemAlert = false;
                    APP.showToast(R.string.not_grant_protect_eyes_system_alert);
                }

            }, null);
            // Set after showing the tip; the button handler clears it again.
            mIsPendingSystemAlert = true;
        } else {
            applyAndNotify();
        }
    }

    /**
     * Logs the toggle, applies the requested state, then notifies the listener. An extra event is
     * sent only when turning on.
     */
    public void applyAndNotify() {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("tg", protectEyesEnabled ? "1" : "0");
        extra.put("pos", "3");
        BEvent.event("mu05080101", extra);

        applyProtectEyesState(protectEyesEnabled);

        ProtectEyesListener listener = this.listener;
        if (listener != null) {
            listener.onProtectEyesChanged(protectEyesEnabled);
        }
        if (protectEyesEnabled) {
            //打开护眼模式
            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_icare_click", null);
        }
    }

    /**
     * When the system property read here is non-empty on KitKat and later, the first call applies
     * the state and asks the user to open the app details settings. Any choice but index 2 opens
     * them and sets the stored flag, so later calls apply the state directly.
     */
    public static void applyProtectEyesState(boolean isOn) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !TextUtils.isEmpty(Util.getSystemProperty("ro.miui.ui.version.name"))) {
            if (!SPHelperTemp.getInstance().getBoolean("is_onpen_protect_eyes", false)) {
                setProtectEyesWithToast(isOn, false);
                APP.showArrayDialog(APP.getResources().getString(R.string.setting_miui_open_protect_eyes_title), APP.getString(R.string.setting_miui_open_protect_eyes_text), R.array.go_setting, (which, data, extraData, extraValue) -> {
                    if (2 != which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", APP.getPackageName(), null);
                        intent.setData(uri);
                        safedkStartActivity(intent);
                        SPHelperTemp.getInstance().setBoolean("is_onpen_protect_eyes", true);
                    }
                }, true);
            } else {
                setProtectEyes(isOn);
            }
        } else {
            setProtectEyes(isOn);
        }
    }

    /**
     * 刷新开关按钮
     */
    public void refreshSwitch() {
        // Syncs the field and the switch with the stored config, e.g. after the state was changed
        // outside this dialog.
        protectEyesEnabled = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        switchButton.setChecked(protectEyesEnabled);
    }

    /**
     * Static accessors let code holding only a dialog instance read or write its fields.
     */
    public static ProtectEyesListener getListener(ProtectEyesDialog protectEyesDialog) {
        return protectEyesDialog.listener;
    }

    /**
     * true:启用护眼;false：禁用护眼
     */
    public static void setProtectEyes(boolean v) {
        setProtectEyesWithToast(v, false);
    }

    /**
     * The service is started or stopped only when v differs from the stored value, but the value
     * is always written. E.g. stored true and v true: no service call, config stays true.
     */
    public static void setProtectEyesWithToast(boolean v, boolean shouldToast) {
        if (v != ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
            //没滤镜，启动服务
            if (v) {
                ScreenFilterService.startFilterService(APP.getAppContext());
                if (shouldToast) {
                    APP.showToast(R.string.eyes_protect_start_title);
                }
            } else {
                ScreenFilterService.stopFilterService(APP.getAppContext());
                if (shouldToast) {
                    APP.showToast(R.string.eyes_protect_stop_title);
                }
            }
        }
        ConfigMgr.getInstance().getReadConfig().changeProtectEyes(v);
    }

    /**
     * Called with the new on/off value after a toggle or an automatic turn-on caused by a slider.
     */
    public interface ProtectEyesListener {
        void onProtectEyesChanged(boolean enabled);
    }

    public static Line_SwitchButton getSwitchButton(ProtectEyesDialog protectEyesDialog) {
        return protectEyesDialog.switchButton;
    }

    public static boolean isOverlayPermitted(ProtectEyesDialog protectEyesDialog) {
        return protectEyesDialog.mHasOverlay;
    }

    /**
     * Returns the value it stores, so callers can assign and test in one expression.
     */
    public static boolean setOverlayPermitted(ProtectEyesDialog protectEyesDialog, boolean permitted) {
        protectEyesDialog.mHasOverlay = permitted;
        return permitted;
    }

    public static Setting_Seekbar getColorSeekbar(ProtectEyesDialog protectEyesDialog) {
        return protectEyesDialog.colorSeekbar;
    }

    public static Setting_Seekbar getIntensitySeekbar(ProtectEyesDialog protectEyesDialog) {
        return protectEyesDialog.intensitySeekbar;
    }

    public static Setting_Seekbar getDimSeekbar(ProtectEyesDialog protectEyesDialog) {
        return protectEyesDialog.dimSeekbar;
    }

    /**
     * Runs the same permission check and apply path as tapping the switch.
     */
    public static void triggerEnable(ProtectEyesDialog protectEyesDialog) {
        protectEyesDialog.enableProtectEyes();
    }

    /**
     * Only sets the field; nothing is applied until enableProtectEyes runs.
     */
    public static boolean setProtectEyesEnabled(ProtectEyesDialog protectEyesDialog, boolean enabled) {
        protectEyesDialog.protectEyesEnabled = enabled;
        return enabled;
    }

    /**
     * Logs the call, ignores a null intent, otherwise starts the activity through APP.
     */
    public static void safedkStartActivity(Intent intent) {
	    Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
	    if (intent == null) {
	        return;
	    }
	    APP.startActivity(intent);
	}

    /**
     * Same as safedkStartActivity, but starts the activity for a result on the given activity with
     * the given request code.
     */
    public static void safedkStartActivityForResult(Activity activity, Intent intent, int requestCode) {
	    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
	    if (intent == null) {
	        return;
	    }
	    activity.startActivityForResult(intent, requestCode);
	}
}
