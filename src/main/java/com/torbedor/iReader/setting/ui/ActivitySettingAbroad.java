/*
 * Builds a settings screen that groups account, security, display and app-info entries, and routes
 * every tap and toggle to config changes, other screens or the update flow. onCreate inflates the
 * layout, then initViews binds and labels the rows from ConfigMgr, Account and SoftUpdate state,
 * and initListeners installs one shared row listener and one shared switch listener that each tell
 * views apart by identity. onResume re-reads the stored config into the four switches with their
 * listener detached, so the switches follow changes made on other screens. App-lock actions first
 * pass ensureLoggedIn, and a successful password setup comes back through onActivityResult to
 * offer a restart. A local broadcast can close the screen, and most clicks and toggles are
 * reported through trackSetting.
 */
package com.torbedor.iReader.setting.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityAbout;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.applock.ActivityAppLock;
import com.torbedor.iReader.applock.ActivitySetPassword;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.lab.ActivityIReaderLab;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickUpdateHomeEventModel;

import app.account.command.AppFacade;
import app.crypto.LocaleHelper;
import app.dialog2.GroupButtonDialog;
import app.stats.EventTracker;
import app.tabs.CustomTabsUtil;
import app.tracking.SensorDataHelper;
import app.util3.StringUtils;
import update.SoftUpdate;

import listener.CheckChangeListener;

// ================= ACTIVITY =================
public class ActivitySettingAbroad extends ActivityBase {
    /**
     * Request code for launching the set-password screen; onActivityResult only reacts to results
     * that carry this code, so the close-lock path, which uses plain startActivity, never reaches
     * it.
     */
    public static final int requestCodeAppLock = 2;

    // Views
    public Line_SlideText accountItem, resetPasswordItem, subscribeItem, labItem,
            languageItem, pushItem, checkUpdateItem, aboutItem;
    /**
     * The four toggles that onResume refreshes from the general config and that all share
     * switchListener.
     */
    public Line_SwitchButton appLockSwitch, showProgressSwitch, autoNightSwitch, nightModeSwitch;
    /**
     * Created in initViews and used by switchListener for the progress and manual night-mode
     * writes; it stays null until initViews has run, so listeners must be installed after it.
     */
    public ConfigChanger configChanger;
    /**
     * Set by registerFinishReceiver and unregistered in onDestroy; null before onCreate and after
     * destroy.
     */
    public BroadcastReceiver finishReceiver;
    /**
     * One listener for all four switches; setCheckListeners attaches it and clearCheckListeners
     * removes it, so it must be built in initListeners before the first onResume.
     */
    public CheckChangeListener switchListener;
    /**
     * One listener shared by every row; the branch it runs depends on which row instance it
     * receives.
     */
    public ListenerSlideText slideListener;

    // Night mode listener
    public final CompoundButton.OnCheckedChangeListener nightCheckListener =
            (compoundButton, checked) -> {
                // Same steps as the nightModeSwitch branch of switchListener: manual night mode
                // turns the automatic mode off before applying the chosen state, then confirms
                // with a snackbar.
                trackSetting("夜间模式", checked);
                NightThemeManager.autoNightEnabled = false;
                new ConfigChanger().setNightMode(checked, false, true);
                NightThemeManager.showNightModeSnackbar(this, true);
            };

    // Message 1111113 opens the update dialog
    @Override
    public void onHandleMessage(Message msg) {
        // The base class handles the message first; this screen adds only the update dialog for
        // its one message code and ignores all others.
        super.onHandleMessage(msg);
        if (msg.what == 1111113) SoftUpdate.showUpdateDialog(this);
    }

    @Override
    public void onResume() {
        // Listeners are detached before the stored values are written into the switches, so that
        // refreshing them does not go through switchListener and does not re-track or re-apply
        // settings, and are then attached again.
        super.onResume();
        clearCheckListeners();
        syncSwitchStates();
        setCheckListeners();
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in onCreate; the null check covers a
        // destroy that happens before the receiver was created.
        super.onDestroy();
        if (finishReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        // Dropping the listener references releases the lambdas, which hold this activity.
        finishReceiver = null;
        switchListener = null;
        slideListener = null;
    }

    @Override
    public void finish() {
        // The exit animation is applied after finish so the screen slides out to the right,
        // mirroring the left-push used when opening child screens.
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the set-password screen shows the dialog; a cancelled
        // setup or any other request code is ignored.
        if (requestCode == requestCodeAppLock && resultCode == Activity.RESULT_OK) {
            SimpleMsgDialogUtil.showMsgSelectDialog(this,
                    APP.getString(R.string.tts_dlg_restmind_title),
                    APP.getString(R.string.setting_password_restart_tip),
                    R.array.setting_restart,
                    (dialogInterface, i, typeInteger, object) -> {
                        // The dialog's selection arrives as an Object; only a Boolean true
                        // restarts, so a false, null or non-Boolean result leaves the app as it
                        // is.
                        if (object instanceof Boolean && (Boolean) object) {
                            Intent intent = new Intent(this, HomeActivity.class);
                            // HomeActivity is reopened with an isRestart flag rather than a plain
                            // intent so it can tell this restart apart from a normal launch.
                            intent.putExtra("isRestart", true);
                            startActivityWithLog(this, intent);
                            AppFacade.nightModeEnabled = true;
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before initViews looks them up, and initViews must run before
        // initListeners because the listeners compare against and attach to the fields it fills.
        setContentView(R.layout.setting_system_abroad);
        initViews();
        initListeners();
        registerFinishReceiver();
        // Reports that the settings screen was shown, with a fixed true value for the exposure
        // flag.
        SensorDataHelper.INSTANCE.trackEvent("settings_expose", "is_normal_expose", true);
    }

    /**
     * Lets any component in the process close this screen by sending a local broadcast with the
     * action below; the receiver simply calls finish, which also plays the exit animation.
     */
    private void registerFinishReceiver() {
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torbedor.iReader.setting.finish_activity");
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter);
    }

    // Tracks a click on a setting item
    private void logClick(String module) {
        // A row click has no on or off state, so it is reported with a false switch condition.
        trackSetting(module, false);
    }

    // ================= UI Init =================
    private void initViews() {
        ZYTitleBar titleBar = findViewById(R.id.public_title);
        titleBar.setTitleRes(R.string.setting);
        // Gives the back icon an accessibility description.
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

        SettingGroupLinearLayout group1 = findViewById(R.id.group_abroad_safe_layout);
        group1.setGroupTitle(R.string.setting_account_safe);

        accountItem = findViewById(R.id.setting_abroad_account);
        appLockSwitch = findViewById(R.id.setting_abroad_app_lock);
        resetPasswordItem = findViewById(R.id.setting_abroad_reset_password);
        subscribeItem = findViewById(R.id.setting_subscribe_entrance);
        labItem = findViewById(R.id.setting_ireader_lab);

        SettingGroupLinearLayout group2 = findViewById(R.id.group_abroad_other_layout);
        group2.setGroupTitle(R.string.setting_other);

        languageItem = findViewById(R.id.setting_abroad_language);
        pushItem = findViewById(R.id.setting_push_setting);
        checkUpdateItem = findViewById(R.id.setting_abroad_check_update);
        aboutItem = findViewById(R.id.setting_abroad_show_about);
        // The night switch is looked up here and again in initControlSwitches; both lookups return
        // the same view.
        nightModeSwitch = findViewById(R.id.found_night);
        // Initial night state comes from the general config; onResume later overwrites it with the
        // same source.
        nightModeSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);

        initControlSwitches();

        accountItem.setTitle(APP.getString(R.string.setting_account_setting));
        accountItem.setRightIcon(R.drawable.arrow_next);

        appLockSwitch.setTitle(R.string.setting_open_app_lock);
        appLockSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().appLockEnabled);

        resetPasswordItem.setTitleAndValue(APP.getString(R.string.setting_reset_app_lock), "");
        resetPasswordItem.setRightIcon(R.drawable.arrow_next);

        subscribeItem.setTitleAndValue(APP.getString(R.string.btn_subscribe_entrance), "");
        subscribeItem.setRightIcon(R.drawable.arrow_next);
        // The subscription row is shown only when the app-level flag does not hide it.
        subscribeItem.setVisibility(APP.isSubscribeEntranceHidden() ? View.GONE : View.VISIBLE);

        languageItem.setTitleAndValue(APP.getString(R.string.all_language),
                LocaleHelper.getLanguageDisplayName(APP.getString(R.string.language_from_system)));

        pushItem.setTitleAndValue(APP.getString(R.string.setting_notification_setting), "");
        // Hidden on creation but still wired to slideListener in initListeners.
        pushItem.setVisibility(View.GONE);

        // The value column reads the new-version hint only when SoftUpdate reports a newer
        // version; otherwise it stays empty.
        checkUpdateItem.setTitleAndValue(APP.getString(R.string.about_update_soft),
                SoftUpdate.isNewVersionAvailable() ? APP.getString(R.string.new_version_tip) : "");
        // The value text uses a fixed colour resource so the update hint stands out from the
        // title.
        checkUpdateItem.mValue.setTextColor(
                getResources().getColor(R.color.general_share_color__e8554d));

        aboutItem.setTitleAndValue(APP.getString(R.string.dialog_menu_about), "");

        labItem.setTitleAndValue(APP.getString(R.string.settings_lab),
                APP.getString(R.string.settings_lab_tip));

        configChanger = new ConfigChanger();

        // The account row requires both a stored account and a token; having only one of them
        // hides it.
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            accountItem.setVisibility(View.VISIBLE);
        } else {
            accountItem.setVisibility(View.GONE);
        }

        // Lab and language rows are configured above but hidden on creation.
        labItem.setVisibility(View.GONE);
        languageItem.setVisibility(View.GONE);
    }

    // Unified setting click tracking
    private void trackSetting(String settingName, boolean bool) {
        // Every setting event uses the same event name, with the module label and the on or off
        // state as properties.
        SensorDataHelper.INSTANCE.trackEvent("settings_click",
                "module_name", settingName,
                "switch_condition", bool);
    }

    /**
     * Only sets titles; the checked values are filled in by syncSwitchStates on resume.
     */
    private void initControlSwitches() {
        SettingGroupLinearLayout group = findViewById(R.id.group_abroad_control_setting);
        showProgressSwitch = findViewById(R.id.setting_show_read_progress);
        showProgressSwitch.setTitle(R.string.setting_show_read_progress);

        autoNightSwitch = findViewById(R.id.setting_auto_night_mode);
        autoNightSwitch.setTitle(R.string.auto_night_mode);

        nightModeSwitch = findViewById(R.id.found_night);
        nightModeSwitch.setTitle(R.string.night_slide_open);
    }

    // ================= LISTENERS & ACTIONS =================
    private void initListeners() {
        // Each branch compares the clicked view against a row field, so a row must be both
        // assigned in initViews and registered below to be handled.
        slideListener = view -> {
            if (resetPasswordItem == view) {
                logClick("修改软件密码");
                // Changing the password makes sense only while the lock is on; with it off the
                // user gets a toast and nothing opens.
                if (ConfigMgr.getInstance().getGeneralConfig().appLockEnabled) {
                    // ensureLoggedIn returns false and shows its own login prompt when there is no
                    // token, so the lock screen opens only for signed-in users.
                    if (ensureLoggedIn()) {
                        Intent intent = new Intent(ActivitySettingAbroad.this, ActivityAppLock.class);
                        intent.putExtra("setting_in", true);
                        startActivityWithLog(this, intent);
                        Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
                    }
                } else {
                    APP.showToast(R.string.setting_no_open_app_lock);
                }
            } else if (languageItem == view) {
                logClick("语言");
                startActivityWithLog(this, new Intent(ActivitySettingAbroad.this, ActivitySettingLanguage.class));
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } else if (checkUpdateItem == view) {
                // The update click is sent both to EventTracker and through logClick.
                EventTracker.trackEvent(new ClickUpdateHomeEventModel());
                logClick("检查更新");
                // Any exception from the install call is printed and swallowed so a failed update
                // attempt does not crash the settings screen.
                try {
                    SoftUpdate.installForSpecialCustomer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (aboutItem == view) {
                logClick("关于我们");
                startActivityWithLog(this, new Intent(ActivitySettingAbroad.this, ActivityAbout.class));
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } else if (accountItem == view) {
                logClick("账户");
                startActivityWithLog(this, new Intent(ActivitySettingAbroad.this, ActivityAccountSetting.class));
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } else if (labItem == view) {
                startActivityWithLog(this, new Intent(ActivitySettingAbroad.this, ActivityIReaderLab.class));
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } else if (pushItem == view) {
                logClick("推送");
                startActivityWithLog(this, new Intent(ActivitySettingAbroad.this, ActivitySettingNotification.class));
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } else if (subscribeItem == view) {
                logClick("管理订阅");
                String zyId = Account.getInstance().getZyId();
                // With no account id the plain subscriptions page opens; otherwise the sku and
                // package query parameters are appended, so an id of abc yields sku=abc plus this
                // app's package name.
                String url = StringUtils.isNullText(zyId)
                        ? "https://play.google.com/store/account/subscriptions"
                        : "https://play.google.com/store/account/subscriptions?sku="
                        + zyId + "&package=" + APP.getPackageName();
                CustomTabsUtil.openCustomTab(this, url);
            }
        };

        switchListener = (view, checked) -> {
            if (view == showProgressSwitch) {
                trackSetting("显示阅读进度", checked);
                // The progress switch writes its new state through the shared ConfigChanger.
                configChanger.applyGeneralSetting(checked);
            } else if (view == autoNightSwitch) {
                trackSetting("自动开启夜间模式", checked);
                // The auto-night preference is stored before the theme is touched, whichever way
                // it was switched.
                ConfigMgr.getInstance().getGeneralConfig().setAutoNightMode(checked);
                if (checked) {
                    NightThemeManager.autoNightEnabled = true;
                    // The toast tells the user whether night mode applies now or later, then
                    // resetNightTheme applies the theme for the current time.
                    if (NightThemeManager.isNightTime()) {
                        APP.showToast(R.string.auto_night_toast);
                    } else {
                        APP.showToast(R.string.auto_night_toast_delay);
                    }
                    NightThemeManager.resetNightTheme(this);
                } else {
                    // Turning auto off falls back to whatever the manual night switch currently
                    // shows.
                    configChanger.setNightMode(nightModeSwitch.isChecked(), false, true);
                }
            } else if (appLockSwitch == view) {
                trackSetting("软件锁", checked);
                // The toggle is flipped back so the switch keeps showing the stored lock state;
                // the lock or password screen decides the change, and onResume re-reads
                // appLockEnabled when the user returns.
                appLockSwitch.setChecked(!appLockSwitch.isChecked());
                if (ensureLoggedIn()) {
                    // The stored state picks the direction: with the lock on, the lock screen
                    // opens to close it; with it off, the password screen opens for a result that
                    // onActivityResult uses.
                    if (ConfigMgr.getInstance().getGeneralConfig().appLockEnabled) {
                        Intent j = new Intent(ActivitySettingAbroad.this, ActivityAppLock.class);
                        j.putExtra("close_app_lock", true);
                        startActivityWithLog(this, j);
                    } else {
                        Intent i = new Intent(ActivitySettingAbroad.this, ActivitySetPassword.class);
                        i.putExtra("open_app_lock", true);
                        startActivityForResultWithLog(this, i, requestCodeAppLock);
                    }
                    Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
                }
            } else if (nightModeSwitch == view) {
                // Same steps as nightCheckListener: manual night mode turns automatic mode off,
                // applies the chosen state and shows a snackbar.
                trackSetting("夜间模式", checked);
                NightThemeManager.autoNightEnabled = false;
                new ConfigChanger().setNightMode(checked, false, true);
                NightThemeManager.showNightModeSnackbar(this, true);
            }
        };

        // Every row gets the same listener, including the rows hidden in initViews.
        subscribeItem.setListenerSlideText(slideListener);
        accountItem.setListenerSlideText(slideListener);
        resetPasswordItem.setListenerSlideText(slideListener);
        labItem.setListenerSlideText(slideListener);
        languageItem.setListenerSlideText(slideListener);
        checkUpdateItem.setListenerSlideText(slideListener);
        aboutItem.setListenerSlideText(slideListener);
        pushItem.setListenerSlideText(slideListener);
    }

    // ================= SWITCHES =================
    private void clearCheckListeners() {
        // Null detaches the shared listener from each switch; setCheckListeners must follow to
        // restore it.
        showProgressSwitch.setListenerCheck(null);
        autoNightSwitch.setListenerCheck(null);
        appLockSwitch.setListenerCheck(null);
        nightModeSwitch.setListenerCheck(null);
    }

    private void setCheckListeners() {
        showProgressSwitch.setListenerCheck(switchListener);
        autoNightSwitch.setListenerCheck(switchListener);
        appLockSwitch.setListenerCheck(switchListener);
        nightModeSwitch.setListenerCheck(switchListener);
    }

    private void syncSwitchStates() {
        // Each switch mirrors one general-config field; adding a switch needs a line here and in
        // both listener helpers.
        showProgressSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().showReadProgress);
        autoNightSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().autoNightMode);
        nightModeSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
        appLockSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().appLockEnabled);
    }

    // ================= ACCOUNT HELPERS =================
    public boolean ensureLoggedIn() {
        // A token is enough to proceed; without one a prompt is shown and false is returned at
        // once, so callers skip their action, and the login screen only opens if the user picks
        // it.
        if (Account.getInstance().hasToken()) return true;

        String title = getString(R.string.tanks_tip);
        String msg = getString(R.string.app_lock_bind_phone_msg);
        GroupButtonDialog dialog = new GroupButtonDialog(this);

        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this)
                .inflate(R.layout.alert_txt_base, null);
        dialog.setCenterContent(viewGroup);
        dialog.setTitleText(title);

        // Holds the Boolean results for the dialog buttons; the listener below opens login only
        // when it receives true.
        Boolean[] arrayInt = new Boolean[]{false, true};
        int textColorLeft = APP.getResources().getColor(R.color.color_font_default_title_dialog);
        int textColorMiddle = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        int textColorRight = APP.getResources().getColor(R.color.color_font_default_hint_dialog);

        ((TextView) viewGroup.findViewById(R.id.delete_source_show)).setText(msg);
        dialog.setCompoundChangeListener((view, i, clickPosition, result) -> {
            // A null result leaves the dialog open; any non-null result dismisses it, and only
            // true opens the login screen, flagged as launched from the app lock.
            if (result != null) {
                dialog.dismiss();
                Boolean isLogin = (Boolean) result;
                if (isLogin) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("LauncherBy", LauncherByType.AppLock);
                    startActivityForResultWithLog(this, intent, 28672);
                    Util.overridePendingTransition(this, R.anim.options_panel_enter, R.anim.options_panel_out);
                }
            }
        });

        dialog.setButtonsFromResource(
                R.array.alert_cloud_login,
                arrayInt, textColorLeft, textColorMiddle, textColorRight);
        dialog.show();
        return false;
    }

    // Logs the call and starts the activity unless the intent is null
    public static void startActivityWithLog(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // Logs the call and starts the activity for a result unless the intent is null
    public static void startActivityForResultWithLog(FragmentActivityBase activity,
            Intent intent, int requestCode) {
        // Same order as startActivityWithLog: logs first, then returns without starting anything
        // when the intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
