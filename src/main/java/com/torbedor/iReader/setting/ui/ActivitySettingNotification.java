/*
 * Notification settings screen with six push switches. The sign-in switch reads and writes the
 * general config and syncs through the view model, while the other five keep a 1/0 value in the
 * "push" MMKV store, seeded from a default on first read. On each resume the listeners are
 * detached, every switch is set from stored state and the system notification permission, and the
 * listeners are attached again. User changes are saved, reported through PushReportViewModel and
 * tracked as click events, and a permission request is made when a switch is turned on while
 * notifications are blocked.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.tencent.mmkv.MMKV;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.SettingSystemNotificationBinding;
import com.torbedor.read.kt.viewmodel.PushReportViewModel;

import listener.CheckChangeListener;

import app.clock.NotificationPermission;

import app.tracking.SensorDataHelper;
import app.tracking.PrefsStore;

/**
 * 系统通知页
 */

public class ActivitySettingNotification extends ActivityBase
{

    public SettingSystemNotificationBinding binding;

    public Line_SwitchButton signInSwitch;
    public Line_SwitchButton bigBundleSwitch;
    public Line_SwitchButton aiRecommendSwitch;
    public Line_SwitchButton recommendSwitch;
    public Line_SwitchButton activitySwitch;
    public Line_SwitchButton ivoucherSwitch;

    public PushReportViewModel viewModel;
    /**
     * MMKV store holding the five non-sign-in switches under KEY_PUSH_SWITCH_* keys; a missing key
     * reads as -1.
     */
    public MMKV pushStore;

    @Override
    public void finish()
    {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        pushStore = MMKV.mmkvWithID("push");
        // If the store cannot be opened, the screen closes before the binding and view model
        // exist; calling finish() inside onCreate makes Android skip onResume, so the later
        // methods never see null fields.
        if (pushStore == null)
        {
            finish();
            return;
        }
        binding = SettingSystemNotificationBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(PushReportViewModel.class);
        setContentView(binding.getRoot());
        initViews();
        bindListeners();
        // Logs a page exposure event each time the screen is created.
        SensorDataHelper.INSTANCE.trackEvent("push_page_expose", "is_normal_expose", true);
    }

    /**
     * 初始化控件
     */
    private void initViews()
    {
        binding.titleBar.setTitle(R.string.setting_notification_setting);
        signInSwitch = binding.signReminderSwitch;
        bigBundleSwitch = binding.bigBundleSwitch;
        aiRecommendSwitch = binding.aiRecommendSwitch;
        recommendSwitch = binding.recommendSwitch;
        activitySwitch = binding.activitySwitch;
        ivoucherSwitch = binding.ticketReminderSwitch;
        signInSwitch.setTitle(R.string.setting_notification_sign);
        bigBundleSwitch.setTitle(R.string.label_big_bundle);
        aiRecommendSwitch.setTitle(R.string.label_ai_recommend);
        recommendSwitch.setTitle(R.string.setting_notification_recommend);
        activitySwitch.setTitle(R.string.setting_notification_activity);
        ivoucherSwitch.setTitle(R.string.setting_notification_ticket);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Detaching switchListener first keeps setChecked in refreshSwitches from being handled as
        // a user change that would persist or report the value again.
        clearListeners();
        refreshSwitches();
        bindListeners();
    }

    /**
     * 绑定监听器
     */
    private void bindListeners()
    {
        signInSwitch.setListenerCheck(switchListener);
        bigBundleSwitch.setListenerCheck(switchListener);
        aiRecommendSwitch.setListenerCheck(switchListener);
        recommendSwitch.setListenerCheck(switchListener);
        activitySwitch.setListenerCheck(switchListener);
        ivoucherSwitch.setListenerCheck(switchListener);
    }

    /**
     * 清除监听器
     */
    private void clearListeners()
    {
        signInSwitch.setListenerCheck(null);
        bigBundleSwitch.setListenerCheck(null);
        aiRecommendSwitch.setListenerCheck(null);
        recommendSwitch.setListenerCheck(null);
        activitySwitch.setListenerCheck(null);
        ivoucherSwitch.setListenerCheck(null);
    }

    /**
     * 统一应用所有开关状态
     */
    private void refreshSwitches()
    {
        // Sign-in goes first and does not use initSwitch, because its state lives in the general
        // config and not in the MMKV store.
        syncSignInSwitch();
        initSwitch(bigBundleSwitch, "KEY_PUSH_SWITCH_BIG_BUNDLE", true, "renewIcoin");
        initSwitch(aiRecommendSwitch, "KEY_PUSH_SWITCH_AI_RECOMMEND", true, "AIRecommend");
        boolean recommendEnabled = ConfigMgr.getInstance().getGeneralConfig().recommendEnabled;
        // For recommend, activity and voucher-expiry, the general config supplies only the default
        // used when no cached value exists yet.
        initSwitch(recommendSwitch, "KEY_PUSH_SWITCH_RECOMMEND", recommendEnabled, "recommend");
        boolean activityEnabled = ConfigMgr.getInstance().getGeneralConfig().activityEnabled;
        initSwitch(activitySwitch, "KEY_PUSH_SWITCH_ACTIVITY", activityEnabled, "activity");
        boolean ivoucherEnabled = ConfigMgr.getInstance().getGeneralConfig().ivoucherEnabled;
        initSwitch(ivoucherSwitch, "KEY_PUSH_SWITCH_IVOUCHER_EXPIRED", ivoucherEnabled, "ivoucherExpired");
    }

    /**
     * 初始化签到开关
     */
    private void syncSignInSwitch()
    {
        boolean enabled = ConfigMgr.getInstance().getGeneralConfig().signInEnabled;
        // Pushes the config value to the view model only while the
        // HAS_INITIALIZED_SIGN_NOTIFICATION_SWITCH_STATUS flag is still false.
        if (!PrefsStore.INSTANCE.getBoolean("HAS_INITIALIZED_SIGN_NOTIFICATION_SWITCH_STATUS", false))
        {
            viewModel.syncSignSwitch(enabled);
        }
        // The switch shows on only when the config allows it and system notifications are enabled
        // for the app; the config value itself is left unchanged.
        boolean isEnabled = enabled && Util.isNotificationEnabled(this);
        signInSwitch.setChecked(isEnabled);
    }

    /**
     * 统一初始化开关：缓存存在用缓存，不存在用默认值并上报开关状态
     */
    private void initSwitch(Line_SwitchButton switchBtn, String key, boolean defaultValue, String reportName)
    {
        // Uses -1 as the "no cache" marker, since stored values are only ever 1 or 0.
        int cache = pushStore.decodeInt(key, -1);
        boolean isOn;
        if (cache == -1)
        {
            isOn = defaultValue;
            // First read, for example with no KEY_PUSH_SWITCH_AI_RECOMMEND key: the default true
            // is stored as 1 and reported as on, so later reads return 1 and skip this branch.
            pushStore.encode(key, isOn ? 1 : 0);
            viewModel.reportPush(isOn, reportName);
        } else
        {
            isOn = (cache == 1);
        }
        // With system notifications blocked, every switch shows off, but the stored 1 is kept and
        // shows again once permission is granted.
        isOn = isOn && Util.isNotificationEnabled(this);
        switchBtn.setChecked(isOn);
    }

    /**
     * 统一保存开关：写缓存，并上报
     */
    private void persistSwitch(boolean isOn, String key, String reportName)
    {
        // The choice is stored even when notifications are blocked, so an on state survives until
        // permission is granted.
        pushStore.encode(key, isOn ? 1 : 0);
        if (isOn && !Util.isNotificationEnabled(getApplicationContext()))
        {
            // Asks for permission only when turning a switch on without it; turning off never
            // asks.
            NotificationPermission.requestPermission(this);
        }
        viewModel.reportPush(isOn, reportName);
    }

    /**
     * 通用开关监听器
     */
    public final CheckChangeListener switchListener = new CheckChangeListener()
    {
        @Override
        public void onCheckChanged(View v, boolean isOn)
        {
            // Sign-in does not call persistSwitch: it writes the config, asks for permission if
            // needed, and syncs through the view model instead of the MMKV store.
            if (v == signInSwitch)
            {
                reportSwitchClick("签到", isOn);
                ConfigMgr.getInstance().getGeneralConfig().setSignInEnabled(isOn);
                if (isOn && !Util.isNotificationEnabled(getApplicationContext()))
                {
                    NotificationPermission.requestPermission(ActivitySettingNotification.this);
                }
                viewModel.syncSignSwitch(isOn);
            } else if (v == bigBundleSwitch)
            {
                reportSwitchClick("阅饼包", isOn);
                // The big-bundle and AI-recommend switches only update the MMKV store; the
                // recommend, activity and voucher switches below also write their general-config
                // setter.
                persistSwitch(isOn, "KEY_PUSH_SWITCH_BIG_BUNDLE", "renewIcoin");
            } else if (v == aiRecommendSwitch)
            {
                reportSwitchClick("猜你喜欢", isOn);
                persistSwitch(isOn, "KEY_PUSH_SWITCH_AI_RECOMMEND", "AIRecommend");
            } else if (v == recommendSwitch)
            {
                reportSwitchClick("推荐内容", isOn);
                ConfigMgr.getInstance().getGeneralConfig().setRecommendNotification(isOn);
                persistSwitch(isOn, "KEY_PUSH_SWITCH_RECOMMEND", "recommend");
            } else if (v == activitySwitch)
            {
                reportSwitchClick("活动", isOn);
                ConfigMgr.getInstance().getGeneralConfig().setActivityNotification(isOn);
                persistSwitch(isOn, "KEY_PUSH_SWITCH_ACTIVITY", "activity");
            } else if (v == ivoucherSwitch)
            {
                reportSwitchClick("代金券过期", isOn);
                ConfigMgr.getInstance().getGeneralConfig().setIvoucherNotification(isOn);
                persistSwitch(isOn, "KEY_PUSH_SWITCH_IVOUCHER_EXPIRED", "ivoucherExpired");
            }
        }
    };

    /**
     * 上报开关点击事件
     */
    private void reportSwitchClick(String name, boolean isOn)
    {
        // Tracks which module was tapped and the new state under the push_reminder_click event.
        SensorDataHelper.INSTANCE.trackEvent("push_reminder_click", "module_name", name, "switch_condition", isOn);
    }
}
