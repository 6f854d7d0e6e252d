/*
 * Settings screen for reading display options: the status-bar and immersive-mode switches, the
 * screen-close and sleep timer pickers, and the eye-protection entry. Switch and picker listeners
 * write choices through a ConfigChanger, while refreshState reads them back from ConfigMgr's read
 * config and redraws every row on each resume and after each timer choice. bindViews and
 * initProtectEyes must both run in onCreate before the first onResume, because refreshState uses
 * every row they bind. The eye-protection dialog is kept in a field so that refreshState and the
 * overlay-permission result can reach it.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import listener.CheckChangeListener;

import java.util.ArrayList;

import app.talvadex.ProtectEyesDialog;

public class ActivitySettingCHM extends ActivityBase {

    public ZYTitleBar mTitleBar;

    /**
     * Created in onCreate before bindViews, so it already exists when any switch or timer listener
     * fires.
     */
    public ConfigChanger mConfigChanger;

    /**
     * Status-bar and immersive switches are kept mutually exclusive by the listeners attached in
     * bindViews.
     */
    public Line_SwitchButton mShowStateBar;

    public Line_SwitchButton mImmersiveModeSwitch;

    public Line_SlideText mSleepTimeSlide;
    public Line_SlideText mLightTimeSlide;
    public Line_SlideText mTalvaDexModeSlide;
    /**
     * Null until the eye-protection row is first tapped; set back to null in onDestroy.
     */
    public ProtectEyesDialog mProtectEyesDialog;

    /**
     * Looks up the rows in the inflated layout and attaches their icons, titles and listeners;
     * needs setContentView and mConfigChanger to be done first.
     */
    private void bindViews() {
        mSleepTimeSlide = findViewById(R.id.setting_sleep_id);
        mLightTimeSlide = findViewById(R.id.setting_light_id);
        mShowStateBar = findViewById(R.id.setting_read_show_state_id);
        mShowStateBar.setTitle(R.string.setting_showState);
        mShowStateBar.setIcon(R.drawable.taskbar);
        mImmersiveModeSwitch = findViewById(R.id.setting_read_show_immersive_id);
        // The immersive row is shown only on devices that support immersive mode; otherwise it is
        // GONE and takes no space.
        if (DeviceInfor.isCanImmersive(getApplicationContext())) {
            mImmersiveModeSwitch.setVisibility(View.VISIBLE);
        } else {
            mImmersiveModeSwitch.setVisibility(View.GONE);
        }
        mImmersiveModeSwitch.setListenerCheck(new CheckChangeListener() {
            @Override
            public void onCheckChanged(View v, boolean isChecked) {
                // Logs the toggle as "1" for on and "0" for off before the config change is
                // applied.
                BEvent.event("full_screen", isChecked ? "1" : "0");
                mConfigChanger.enableShowImmersive(isChecked);
                // Turning immersive on forces the status bar off in both the UI and the config;
                // turning it off leaves the status-bar switch as it is.
                if (isChecked) {
                    mShowStateBar.setChecked(false);
                    mConfigChanger.enableShowSysBar(false);
                }
            }
        });
        mImmersiveModeSwitch.setIcon(R.drawable.setting_immersive_icon);
        mImmersiveModeSwitch.setTitle(R.string.setting_show_immersive);

        mSleepTimeSlide = findViewById(R.id.setting_sleep_id);
        mLightTimeSlide = findViewById(R.id.setting_light_id);
        mSleepTimeSlide.setIcon(R.drawable.remind);
        mLightTimeSlide.setIcon(R.drawable.display_switch);
        mSleepTimeSlide.setRightIcon(R.drawable.arrow_next);
        mLightTimeSlide.setRightIcon(R.drawable.arrow_next);
        // slideListener is a field initializer, so it is already set when onCreate calls
        // bindViews; one listener serves both rows and tells them apart by the view passed in.
        mSleepTimeSlide.setListenerSlideText(slideListener);
        mLightTimeSlide.setListenerSlideText(slideListener);

        mShowStateBar.setListenerCheck(new CheckChangeListener() {
            @Override
            public void onCheckChanged(View v, boolean isChecked) {
                mConfigChanger.enableShowSysBar(isChecked);
                // Mirror of the immersive rule: showing the status bar turns immersive off, so
                // both can be off but never both on through these switches.
                if (isChecked) {
                    mImmersiveModeSwitch.setChecked(false);
                    mConfigChanger.enableShowImmersive(false);
                }
            }
        });
    }

    /**
     * 刷新UI
     */
    private void refreshState() {
        // Runs on every onResume and after each timer choice, so values changed elsewhere, such as
        // in the eye-protection dialog, show on return. mTalvaDexModeSlide must already be bound
        // by initProtectEyes.
        boolean isProtectEye = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        mTalvaDexModeSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text),
                APP.getString(isProtectEye ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
        mShowStateBar.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
        mImmersiveModeSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive);
        // The value text for each timer row comes from IMenu given the row itself, so a timer
        // picked in showContextMenu appears here once refreshState runs again.
        mLightTimeSlide.setTitleAndValue(APP.getString(R.string.setting_title_group_screenClose), IMenu.initSetLightMode(mLightTimeSlide));
        mSleepTimeSlide.setTitleAndValue(APP.getString(R.string.setting_title_group_sleep), IMenu.initSetSleepMode(mSleepTimeSlide));
        if (null != mProtectEyesDialog) {
            mProtectEyesDialog.refreshSwitch();
        }
    }

    /**
     * Dispatches taps by view identity: the two timer rows open a picker, and the eye-protection
     * row opens ProtectEyesDialog.
     */
    public ListenerSlideText slideListener = new ListenerSlideText() {
        public void onSlideClick(View v) {
            if (v == mLightTimeSlide) {
                ArrayList<Aliquot> items = IMenu.initAliquotLight();
                showContextMenu(v, items, R.string.setting_title_group_screenClose);
            } else if (v == mSleepTimeSlide) {
                ArrayList<Aliquot> items = IMenu.initAliquotSleep();
                showContextMenu(v, items, R.string.setting_title_group_sleep);
            } else if (v == mTalvaDexModeSlide) {
                // Each tap builds a new dialog and replaces the stored one, so refreshState and
                // onActivityResult always use the most recent dialog.
                mProtectEyesDialog = ProtectEyesDialog.create(ActivitySettingCHM.this, new ProtectEyesDialog.ProtectEyesListener() {
                    @Override
                    public void onProtectEyesChanged(boolean enabled) {
                        // Rebuilds the row text from the saved config instead of the enabled
                        // argument, so the row shows what was actually stored.
                        boolean isProtectEye = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
                        mTalvaDexModeSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text),
                                APP.getString(isProtectEye ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
                    }
                });
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Plays the push-right animation pair as this screen closes.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_chm);
        mConfigChanger = new ConfigChanger();


        mTitleBar = findViewById(R.id.public_top);
        mTitleBar.setTitle(R.string.setting);

        SettingGroupLinearLayout otherSettingGroup = findViewById(R.id.group_title_id_other);
        otherSettingGroup.setGroupTitle(R.string.setting_title_group_other);
        // bindViews runs before initProtectEyes, and the two bind separate rows; both must finish
        // before onResume calls refreshState.
        bindViews();


        initProtectEyes();
        // The shake hint runs only while immersive is off and the device supports it.
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive && DeviceInfor.isCanImmersive(getApplicationContext())) {
            int state = SPHelperTemp.getInstance().getInt("guideImmersive", 0);
            // Only a stored "guideImmersive" value of 4 triggers the shake; any other value,
            // including the default 0, skips it.
            if (state == 4) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation shake = AnimationUtils.loadAnimation(ActivitySettingCHM.this, R.anim.shake);
                        mImmersiveModeSwitch.startAnimation(shake);
                        // Saving 5 after the animation means later visits no longer match 4, so
                        // the hint plays once unless something sets the value back to 4.
                        SPHelperTemp.getInstance().setInt("guideImmersive", 5);
                    }
                }, 300);
            }
        }
    }

    /**
     * Binds the eye-protection row and shows its current on/off text from the read config;
     * refreshState rewrites the same text on each resume.
     */
    private void initProtectEyes() {
        SettingGroupLinearLayout talvaDexGroup = findViewById(R.id.group_title_id_protect_eyes);
        talvaDexGroup.setGroupTitle(R.string.setting_protect_eyes_model_setting);
        mTalvaDexModeSlide = findViewById(R.id.setting_protect_eyes_id);
        boolean isProtectEye = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        mTalvaDexModeSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text),
                APP.getString(isProtectEye ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
        mTalvaDexModeSlide.setIcon(R.drawable.eyes_protect_icon);
        mTalvaDexModeSlide.setRightIcon(R.drawable.arrow_next);
        mTalvaDexModeSlide.setListenerSlideText(slideListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the dialog so it is not kept once this activity is destroyed.
        mProtectEyesDialog = null;
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshState();
        // Reports this screen by name each time it comes to the foreground.
        BEvent.gaSendScreen("ActivitySettingCHM");
    }

    /**
     * Builds a picker for the sleep or screen-close timer. The chosen item's id decides what is
     * set: 16 to 19 set the screen-close time, and 20 to 23 set the sleep (rest reminder) time. Any other id
     * changes nothing but still refreshes the rows.
     */
    private void showContextMenu(View view, ArrayList<Aliquot> items, int titleId) {
        final ZYContextMenu menu = new ZYContextMenu(this);
        menu.setTitle(titleId);
        // One click listener handles every item in the picker; the item's Aliquot is taken from
        // the tapped view's tag.
        menu.build(items, 19, new ListenerSlideText() {
            public void onSlideClick(View vv) {
                // The menu is dismissed before the choice is applied, so it closes even when the
                // id matches neither range.
                menu.dismiss();
                Aliquot item = (Aliquot) vv.getTag();
                switch (item.mAliquotId) {
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                        mConfigChanger.setCustomLightUpTime(item.mAliquotValue);
                        break;
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        mConfigChanger.setRestMindTime(item.mAliquotValue);
                        break;
                }
                // Runs after either setter, so the timer rows show the new value at once without
                // waiting for the next resume.
                refreshState();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 21: request code of the overlay permission request
        if (requestCode == 21) {
            // Settings.canDrawOverlays exists only from API 23, so below that it is never called
            // and the toast branch runs; when permission is granted the stored dialog applies its
            // pending state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                if (null != mProtectEyesDialog) {
                    mProtectEyesDialog.applyAndNotify();
                }
            } else {
                // Shown when overlay permission is missing, or on devices below API 23.
                APP.showToast(R.string.not_grant_protect_eyes_system_alert);
            }
        }
    }
}
