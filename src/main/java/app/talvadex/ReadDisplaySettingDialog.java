/*
 * Shows a dialog of five check boxes for reading-screen display options: status bar, immersive
 * mode, top and bottom info bars, and battery number. The static show call builds a fresh
 * instance. Its showDialog inflates the layout, binds and titles the boxes in bindViews, sets
 * their states from the read config in restoreChecks, and then shows the dialog. One shared
 * listener handles every box: it logs an event and passes the new value to a ConfigChanger created
 * in showDialog. Status bar and immersive mode are kept mutually exclusive, so turning one on
 * clears the other.
 */
package app.talvadex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

import app.dialog2.AlertDialogBase;

import listener.CheckChangeListener;

public class ReadDisplaySettingDialog {
    public Line_CheckBox statusBarCheckBox;
    public Line_CheckBox immersiveCheckBox;
    public Line_CheckBox topBarCheckBox;
    public Line_CheckBox bottomBarCheckBox;
    public Line_CheckBox batteryCheckBox;

    public AlertDialogBase dialog;
    public ConfigChanger configChanger;
    /**
     * Finds which box fired by comparing references. Each branch logs "0" or "1" for the new
     * state, applies it through configChanger, and logs a second event only when the box is turned
     * on. showDialog assigns configChanger before bindViews attaches this listener, so it is set
     * by the time a callback arrives.
     */
    public CheckChangeListener checkListener = new CheckChangeListener() {
        @Override
        public void onCheckChanged(View v, boolean isCheck) {
            if (topBarCheckBox == v) {
                BEvent.event("mu050808", isCheck == false ? "0" : "1");
                configChanger.setTopInfoBarEnabled(isCheck);
                if (isCheck) {
                    BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_top", null);
                }
            } else if (bottomBarCheckBox == v) {
                BEvent.event("mu050809", isCheck == false ? "0" : "1");
                configChanger.setBottomInfoBarEnabled(isCheck);
                if (isCheck) {
                    BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_buttom", null);
                }
            } else if (batteryCheckBox == v) {
                BEvent.event("mu050810", isCheck == false ? "0" : "1");
                configChanger.setBatteryNumberShown(isCheck);
                if (isCheck) {
                    BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_power", null);
                }
            } else if (statusBarCheckBox == v) {
                BEvent.event("mu050807", isCheck == false ? "0" : "1");
                configChanger.enableShowSysBar(isCheck);
                if (isCheck) {
                    // Turning the status bar on also unchecks the immersive box and switches
                    // immersive off in the config directly, so the two options are never both
                    // enabled.
                    immersiveCheckBox.setChecked(false);
                    configChanger.enableShowImmersive(false);
                }
                if (isCheck) {
                    BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_statuebar", null);
                }
            } else if (immersiveCheckBox == v) {
                BEvent.event("full_screen", isCheck == false ? "0" : "1");
                configChanger.enableShowImmersive(isCheck);
                if (isCheck) {
                    // Mirror of the status-bar branch: enabling immersive unchecks the status bar
                    // box and disables the system bar in the config.
                    statusBarCheckBox.setChecked(false);
                    configChanger.enableShowSysBar(false);
                    BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_full", null);
                }
            }
        }
    };


    /**
     * Each call creates a new instance, so boxes, dialog and configChanger are never shared
     * between two opened dialogs.
     */
    public static void show(Context context) {
        ReadDisplaySettingDialog readDisplaySettingDialog = new ReadDisplaySettingDialog();
        readDisplaySettingDialog.showDialog(context);
    }

    /**
     * The order of steps matters. configChanger must exist before bindViews hands out the
     * listener, and restoreChecks reads the box fields that bindViews fills in.
     */
    private void showDialog(Context context) {
        dialog = new AlertDialogBase(context, R.style.DialogYesDimEnabled);
        View contentView = LayoutInflater.from(context).inflate(R.layout.setting_system_default_group_display, null);
        configChanger = new ConfigChanger();
        dialog.setContentView(contentView);
        bindViews(contentView);
        restoreChecks();
        dialog.show();

        //显示引导
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive
                && DeviceInfor.isCanImmersive(APP.getAppContext())) {
            // The guide only runs when immersive is off in the config, the device supports it, and
            // the stored "guideImmersive" value is exactly 4. Any other value, including the
            // default 0, skips it. The shake then stores 5, so later openings skip the hint unless
            // something sets the value back to 4.
            if (SPHelperTemp.getInstance().getInt("guideImmersive", 0)
                    == 4) {
                // Posted 300 ms after dialog.show on the current handler, so the shake starts once
                // the dialog has been shown.
                APP.getCurrHandler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Animation shakeAnim = AnimationUtils.loadAnimation(APP.getCurrActivity(), R.anim.shake);
                        immersiveCheckBox.startAnimation(shakeAnim);
                        SPHelperTemp.getInstance().setInt("guideImmersive", 5);
                    }


                }, 300);
            }
        }
    }


    /**
     * Looks up the five boxes in the inflated layout and hides the immersive box when the device
     * cannot use immersive mode. It then sets each title and attaches the one shared listener to
     * all five.
     */
    private void bindViews(View contentView) {
        statusBarCheckBox = (Line_CheckBox) contentView.findViewById(R.id.setting_read_show_state_id);
        immersiveCheckBox = (Line_CheckBox) contentView.findViewById(R.id.setting_read_show_immersive_id);
        topBarCheckBox = (Line_CheckBox) contentView.findViewById(R.id.setting_read_show_topinfobar_id);
        bottomBarCheckBox = (Line_CheckBox) contentView.findViewById(R.id.setting_read_show_bottominfobar_id);
        batteryCheckBox = (Line_CheckBox) contentView.findViewById(R.id.setting_read_show_battarytype_id);


        if (DeviceInfor.isCanImmersive(APP.getAppContext())) {
            immersiveCheckBox.setVisibility(View.VISIBLE);
        } else {
            immersiveCheckBox.setVisibility(View.GONE);
        }
        statusBarCheckBox.setTitle(R.string.setting_showState);
        immersiveCheckBox.setTitle(R.string.setting_show_immersive);
        topBarCheckBox.setTitle(R.string.setting_showtopbar);
        bottomBarCheckBox.setTitle(R.string.setting_showbottombar);
        batteryCheckBox.setTitle(R.string.setting_showpercentBattery);

        statusBarCheckBox.setListenerCheck(checkListener);
        immersiveCheckBox.setListenerCheck(checkListener);
        topBarCheckBox.setListenerCheck(checkListener);
        bottomBarCheckBox.setListenerCheck(checkListener);
        batteryCheckBox.setListenerCheck(checkListener);
    }

    /**
     * Copies the current read-config flags into the boxes, so the dialog opens matching the saved
     * settings.
     */
    private void restoreChecks() {
        topBarCheckBox.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowTopInfobar);
        bottomBarCheckBox.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowBottomInfobar);
        batteryCheckBox.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowBatteryNumber);
        statusBarCheckBox.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
        immersiveCheckBox.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive);
    }
}
