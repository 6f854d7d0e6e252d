/*
 * Shows the about screen: a version line, rows for backup, restore, sharing, Facebook, beta
 * testing, terms, privacy and feedback, and a logo that shows the preinstall channel after
 * repeated taps. onCreate binds all eight rows to the one itemClickListener, which picks an action
 * by comparing the clicked view with the stored row fields. Backup and restore first look for
 * iReader.db in the backup directory and may ask for confirmation. The dialog's answer comes back
 * through onEvent, which starts a BackupRestoreThread tagged "bak" or "restore".
 * ContextMenuListener repeats those flows and adds cache cleaning and a factory reset, and
 * background results arrive through onHandleMessage.
 */
package com.torbedor.iReader.app.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.account.command.AppFacade;
import app.account.command.PreinstallHolder;
import app.image.TestConfigDialog;
import app.maintenance.BackupRestoreThread;
import app.maintenance.CacheCleanTask;
import app.slide.LinkConstants;
import app.tabs.CustomTabsUtil;
import app.util3.PackageUtils;
import app.util3.StringUtils;
import update.SoftUpdate;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReqLink;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.io.File;
import java.util.ArrayList;

public class ActivityAbout extends ActivityBase implements ListenerDialogEvent {
    public static final String      FACEBOOK_PAGE_URL     = "fb://page/123456789012345";
    /**
     * Number of continuous logo taps needed before the preinstall channel toast. After a reveal
     * the counter is set back to 1, not 0, so each later reveal takes four more continuous taps.
     */
    public static final int         DEV_CLICK_COUNT       = 5;                                                                   // 点击logo的次数
    public static final String      APPLY_SKIN_FLAG_KEY   = "apply_skin_flag_about";
    public Line_SlideText           shareItem;
    public Line_SlideText           facebookItem;
    public Line_SlideText           betaItem;
    public CacheCleanTask           cacheTask;
    public Line_SlideText           backupItem;
    public Line_SlideText           restoreItem;
    public Line_SlideText           serviceItem;
    public Line_SlideText           privacyItem;
    public Line_SlideText           feedbackItem;
    public ImageView                logoImage;
    /**
     * Tap counter shared across calls of the logo click handler; only that handler reads or
     * changes it.
     */
    public int                      clickCount;
    public ZYTitleBar               titleBar;
    public ThemeRelativeLayout      titleLayout;
    public ZYContextMenu            contextMenu;
    public TextView                 sloganView;

    /**
     * One listener shared by all eight rows. It chooses a branch by checking the clicked view's
     * identity against the row fields, so a view that matches no field falls through the if/else
     * chain and nothing happens.
     */
    public ListenerSlideText        itemClickListener     = new ListenerSlideText() {
        @Override
        public void onSlideClick(View v) {
            // Backup: if a backup file already exists, the user must confirm overwriting it. The
            // dialog reports to onEvent with tag "bak", and only a confirmed answer starts the
            // thread. With no file, the backup starts at once.
            if (v == getBackupItem()) {
                // 备份
                BEvent.event("mu050401");
                File f = new File(PATH.backupDir() + "iReader.db");
                if (f.exists()) {
                    // show tips
                    Util.mDate.setTime(f.lastModified());
                    APP.showConfirmDialog(
                            APP.getString(R.string.tanks_tip),
                            APP.getString(R.string.confirm_cover_curr_backup)
                                    + "\n" + Util.mDateFormatter.format(Util.mDate)
                                    + "\n" + APP.getString(R.string.confirm_curr_backup),
                            ActivityAbout.this, "bak");
                } else { // backup now
                    // Sets the ConfigMgr initialized flag before backing up, the same step onEvent
                    // takes for a confirmed "bak". Both backup paths therefore start the thread in
                    // the same state.
                    ConfigMgr.getInstance().initialized = true;
                    // true selects backup mode; the restore paths pass false with the same
                    // directory.
                    new BackupRestoreThread(true, PATH.backupDir(), "bak")
                            .start();
                }
            } else if (v == getShareItem()) {
                // Builds the share request from the localized title, content and summary strings,
                // the share position and type from ShareUtil, and the store and invite-image URLs.
                // It is then passed to Share with ShareEnum.NONE.
                MessageReqLink link = new MessageReqLink(
                        APP.getString(R.string.share_text_title), APP.getString(R.string.share_text_content),
                        APP.getString(R.string.share_text_summary), ShareUtil.getPosExp(), ShareUtil.getTypeExp(),
                        URL.GOOGLE_PLAY_URL, URL.SHARE_INVITED_IMAGE_URL);
                Share.getInstance().onShare(APP.getCurrActivity(), ShareEnum.NONE, link,
                        new ShareStatus());
            } else if (v == getFacebookItem()) {
                LinkConstants.openFacebook(ActivityAbout.this, false);
            } else if (v == getBetaItem()) {
                // The testing page URL is built from the running package name, so it follows the
                // package id the app is actually installed under.
                String url = "https://play.google.com/apps/testing/" + APP.getPackageName();
                CustomTabsUtil.open(ActivityAbout.this, false, url);
            } else if (v == getRecoveryItem()) {
                // 恢复
                BEvent.event("mu050501");
                File f = new File(PATH.backupDir() + "iReader.db");
                // Restore: with no backup file, only a toast is shown. With a file, the dialog
                // shows its modification time, and a confirmed answer reaches onEvent with tag
                // "restore".
                if (!f.exists()) {
                    Util.mDate.setTime(System.currentTimeMillis());
                    APP.showToast(R.string.confirm_curr_backUp_exsit);
                } else {
                    Util.mDate.setTime(f.lastModified());
                    APP.showConfirmDialog(APP.getString(R.string.setting_soft_recovery),
                            getResources().getString(R.string.curr_backup_now)
                                    + " " + "\n" + Util.mDateFormatter.format(Util.mDate),
                            ActivityAbout.this, "restore");
                }

            } else if (v == getServiceItem()) {
                // 条款
                String serviceUrl = APP.getString(R.string.service_url);
                // In a debug environment, URL.replacePrefix swaps the host prefix of the localized
                // terms URL. Otherwise the URL opens unchanged.
                Online.openUrl(URL.isDebugEnv() ? URL.replacePrefix(serviceUrl, "https://www.books-main.example", "https://www.books-alt.example")
                        : serviceUrl, 0, "");

            } else if (v == getPrivacyItem()) {
                // 隐私协议
                String privacyUrl = APP.getString(R.string.privacy_url);
                // Same prefix swap as the terms row, applied to the privacy URL.
                Online.openUrl(URL.isDebugEnv() ? URL.replacePrefix(privacyUrl, "https://www.books-main.example", "https://www.books-alt.example")
                        : privacyUrl, 0, "");

            } else if (v == getFeedbackItem()) {
                String url = "https://feedback.example/u/p/feedback.php";
                // Feedback opens through Online.startOnlineURL with this activity as context,
                // unlike terms and privacy, which go through Online.openUrl.
                Online.startOnlineURL(ActivityAbout.this, url,
                        false);
            }
        }
    };

    /**
     * Checks for the Facebook app package through PackageUtils, using the current activity as
     * context.
     */
    private boolean isFacebookInstalled() {
        String packageName = "com.facebook.katana";
        return PackageUtils.hasPackage(APP.getCurrActivity(), packageName);
    }

    private Line_SlideText getBackupItem() {
        return backupItem;
    }

    private Line_SlideText getRecoveryItem() {
        return restoreItem;
    }

    private Line_SlideText getShareItem() {
        return shareItem;
    }

    private Line_SlideText getFacebookItem() {
        return facebookItem;
    }

    private Line_SlideText getBetaItem() {
        return betaItem;
    }

    private Line_SlideText getServiceItem() {
        return serviceItem;
    }

    private Line_SlideText getPrivacyItem() {
        return privacyItem;
    }

    private Line_SlideText getFeedbackItem() {
        return feedbackItem;
    }

    /**
     * Handles picks from the menu built by showBackupMenu. Each Aliquot carries its action in
     * mAliquotId: 1 cleans the cache, 2 backs up, 3 restores, 4 resets, and any other id is
     * ignored. contextMenu is assigned only in showBackupMenu, so this listener relies on that
     * method having run.
     */
    public class ContextMenuListener implements ListenerSlideText {

        @Override
        public void onSlideClick(View v) {
            getContextMenu().dismiss();
            // Every menu row's view tag must be an Aliquot; any other tag makes this cast throw.
            Aliquot aliquot = (Aliquot) v.getTag();
            int id = aliquot.mAliquotId;
            switch (id) {
                case 1: // 清理缓存
                    // The task gets mHandler; its completion is handled in onHandleMessage's case
                    // 900, which clears cacheTask and hides the progress dialog.
                    cacheTask = new CacheCleanTask(mHandler, PATH.getCacheDir());
                    getCacheTask().start();
                    break;
                case 2: // 备份数据
                    BEvent.event("mu050401");
                    // Same backup flow as the backup row: confirm when a file exists, otherwise
                    // back up at once.
                    File f = new File(PATH.backupDir() + "iReader.db");
                    if (f.exists()) {
                        // show tips
                        Util.mDate.setTime(f.lastModified());
                        APP.showConfirmDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.confirm_cover_curr_backup)
                                + "\n" + Util.mDateFormatter.format(Util.mDate)
                                + "\n" + APP.getString(R.string.confirm_curr_backup), ActivityAbout.this, "bak");
                    } else { // backup now
                        ConfigMgr.getInstance().initialized = true;
                        new BackupRestoreThread(true, PATH.backupDir(), "bak")
                                .start();
                    }
                    break;
                case 3: // 恢复数据
                    BEvent.event("mu050501");
                    // Same restore flow as the restore row.
                    File bakFile = new File(PATH.backupDir() + "iReader.db");
                    if (!bakFile.exists()) {
                        Util.mDate.setTime(System.currentTimeMillis());
                        APP.showToast(R.string.confirm_curr_backUp_exsit);
                    } else {
                        Util.mDate.setTime(bakFile.lastModified());
                        APP.showConfirmDialog(APP.getString(R.string.setting_soft_recovery),
                                getResources().getString(R.string.curr_backup_now)
                                        + " " + "\n" + Util.mDateFormatter.format(Util.mDate),
                                ActivityAbout.this, "restore");
                    }
                    break;
                case 4: // 恢复出厂设置
                    // The reset runs only when the dialog returns event 1 and msg is true. It
                    // resets and reloads the configs, turns night mode off, re-inits the theme
                    // from the reset skin, then finishes this screen and starts HomeActivity with
                    // APPLY_SKIN_FLAG_KEY set to true.
                    APP.showConfirmDialog(APP.getString(R.string.tanks_tip),
                            APP.getString(R.string.tip_reset), new ListenerDialogEvent() {

                                @Override
                                public void onEvent(int eventID, Object msg, Object tag, int which) {
                                    if (eventID == 1
                                            && (Boolean) msg) {
                                        APP.showToast(R.string.tip_hint_resetting);
                                        ConfigMgr.getInstance().getGeneralConfig().resetDefault();
                                        ConfigMgr.getInstance().getReadConfig().reset();
                                        // init runs after both resets, so the skin read on the
                                        // next lines comes from the reset values.
                                        ConfigMgr.getInstance().init();
                                        AppFacade.nightModeEnabled = false;
                                        APP.mITheme.initVersion(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);

                                        Intent start = new Intent(ActivityAbout.this, HomeActivity.class);
                                        start.putExtra(APPLY_SKIN_FLAG_KEY, true);
                                        finish();
                                        startActivity(start);

                                        // Starts or stops the eye-protection filter service to
                                        // match the reset read config.
                                        if (ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
                                            ScreenFilterService.startFilterService(ActivityAbout.this);
                                        } else {
                                            ScreenFilterService.stopFilterService(ActivityAbout.this);
                                        }
                                        APP.showToast(R.string.tip_reset_state);
                                    }
                                }
                            }, "reset");
                    break;

                default:
                    break;
            }
        }

    }

    public void finish() {
        super.finish();
        // Adds the right-push transition. The reset path also gets it, because it calls finish
        // before starting the home screen.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        // 10 dp left padding, used below for the share, Facebook, beta, terms, privacy and
        // feedback rows but not for backup or restore.
        int paddingLeft = Util.dipToPixel(getApplicationContext(), 10);
        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        titleBar.setTitle(R.string.dialog_menu_about);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

        backupItem = (Line_SlideText) findViewById(R.id.setting_soft_backup);
        restoreItem = (Line_SlideText) findViewById(R.id.setting_soft_recovery);
        shareItem = (Line_SlideText) findViewById(R.id.about_share_this_app);
        facebookItem = (Line_SlideText) findViewById(R.id.like_us_on_facebook);
        betaItem = (Line_SlideText) findViewById(R.id.about_join_our_beta_testing_group);
        serviceItem = (Line_SlideText) findViewById(R.id.service_text_group);
        privacyItem = (Line_SlideText) findViewById(R.id.private_text_group);
        feedbackItem = (Line_SlideText) findViewById(R.id.feedback_text_group);
        sloganView = (TextView) findViewById(R.id.slogan);
        logoImage = (ImageView) findViewById(R.id.logo_qrcode_iv);

        // versionName starts as Device.channelCode and channelCode starts empty. If the package
        // lookup throws, both keep these values and the version line is still built.
        String versionName = Device.channelCode, channelCode = "";
        PackageManager mPackageManager = getPackageManager();
        try {
            PackageInfo packageInfo = mPackageManager.getPackageInfo(this.getPackageName(),
                    16384);
            versionName = packageInfo.versionName;
            // channelCode actually holds the version code as text; for example, a versionCode of
            // 45 gives "45".
            channelCode = packageInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 设置控件距左边的距离
        shareItem.setPadding(paddingLeft);
        facebookItem.setPadding(paddingLeft);
        betaItem.setPadding(paddingLeft);
        serviceItem.setPadding(paddingLeft);
        privacyItem.setPadding(paddingLeft);
        feedbackItem.setPadding(paddingLeft);

        backupItem.setListenerSlideText(itemClickListener);
        restoreItem.setListenerSlideText(itemClickListener);
        shareItem.setListenerSlideText(itemClickListener);
        facebookItem.setListenerSlideText(itemClickListener);
        betaItem.setListenerSlideText(itemClickListener);
        serviceItem.setListenerSlideText(itemClickListener);
        privacyItem.setListenerSlideText(itemClickListener);
        feedbackItem.setListenerSlideText(itemClickListener);

        sloganView.setOnClickListener((v) -> {
                BEvent.event("mu0801", "2");
                String serviceUrl = APP.getString(R.string.service_url);
                Online.openUrl(URL.isDebugEnv() ? URL.replacePrefix(serviceUrl, "https://www.books-main.example", "https://www.books-alt.example")
                        : serviceUrl, 0, "");
            });

        // Builds "<about_version> <versionName> (<code><channel>)", where the channel falls back
        // to Device.CUSTOMER_ID when DeviceInfor.getChannel() is null-text. Version "1.2", code 45
        // and channel "gp" give "... 1.2 (45gp)".
        StringBuffer sb = new StringBuffer();
        sb.append(getString(R.string.about_version));
        sb.append(" ");
        sb.append(versionName);
        sb.append(" (");
        if (!TextUtils.isEmpty(channelCode)) {
            sb.append(channelCode);
        }
        sb.append(StringUtils.isNullText(DeviceInfor.getChannel()) ? Device.CUSTOMER_ID : DeviceInfor.getChannel());
        sb.append(")");
        TextView versionTextView = (TextView) findViewById(R.id.aboutVersion);
        versionTextView.setText(sb.toString());
        // Only dev-flavour builds get the long press that opens TestConfigDialog; returning true
        // consumes the long click.
        if (Util.isDevFlavour()) {
            // 开发版本长按版本号打开测试配置
            versionTextView.setOnLongClickListener((v) -> {
                    new TestConfigDialog(ActivityAbout.this).show();
                    return true;
                });
        }

        // 48 dp icon width, passed with each row's label.
        int iconWidth = Util.dipToPixel(APP.getAppContext(), 48);
        backupItem.setItemText(APP.getString(R.string.setting_soft_backUp), "", iconWidth);
        restoreItem.setItemText(APP.getString(R.string.setting_soft_recovery), "", iconWidth);
        shareItem.setItemText(APP.getString(R.string.zz_about_share_this_app), "", iconWidth);
        facebookItem.setItemText(APP.getString(R.string.zz_like_us_on_facebook), "", iconWidth);
        betaItem.setItemText(APP.getString(R.string.zz_about_join_our_beta_testing_group), "", iconWidth);
        serviceItem.setItemText(APP.getString(R.string.login_bottom_text_two), "", iconWidth);
        privacyItem.setItemText(APP.getString(R.string.login_bottom_text_third), "", iconWidth);
        feedbackItem.setItemText(APP.getString(R.string.dialog_menu_feed), "",iconWidth);
        shareItem.setRightIcon(R.drawable.arrow_next);
        facebookItem.setRightIcon(R.drawable.arrow_next);
        shareItem.setLeftIcon(R.drawable.about_share);
        facebookItem.setLeftIcon(R.drawable.about_facebook);
        betaItem.setRightIcon(R.drawable.arrow_next);
        betaItem.setLeftIcon(R.drawable.about_google);
        serviceItem.setRightIcon(R.drawable.arrow_next);
        privacyItem.setRightIcon(R.drawable.arrow_next);
        feedbackItem.setRightIcon(R.drawable.arrow_next);
        backupItem.setRightIcon(R.drawable.arrow_next);
        restoreItem.setRightIcon(R.drawable.arrow_next);
        titleLayout = (ThemeRelativeLayout) findViewById(R.id.public_title_layout_ID);
        backupItem.setItemText(APP.getString(R.string.setting_soft_backUp), "");
        restoreItem.setItemText(APP.getString(R.string.setting_soft_recovery), "");
        backupItem.setListenerSlideText(itemClickListener);
        restoreItem.setListenerSlideText(itemClickListener);
        backupItem.setRightIcon(R.drawable.arrow_next);
        restoreItem.setRightIcon(R.drawable.arrow_next);
        shareItem.setValuePadding(paddingLeft);
        facebookItem.setValuePadding(paddingLeft);
        betaItem.setValuePadding(paddingLeft);
        serviceItem.setValuePadding(paddingLeft);
        privacyItem.setValuePadding(paddingLeft);
        feedbackItem.setValuePadding(paddingLeft);

        // 连续点击 logo 显示预装渠道号
        logoImage.setOnClickListener(view -> {
            // A tap counts only when Util.continuousClick() reports it as continuous; otherwise
            // the count restarts at 1. When the count reaches DEV_CLICK_COUNT, the handler shows
            // the channel read by PreinstallHolder, or an error toast if the file is missing or
            // the channel is empty.
            if (Util.continuousClick()) {
                if (++clickCount >= DEV_CLICK_COUNT) {
                    clickCount = 1;
                    if (!PreinstallHolder.hasPreinstallFile()) {
                        APP.showToast("No local source found.")  ;
                    } else {
                        final String pkg = PreinstallHolder.getChannel();
                        if (TextUtils.isEmpty(pkg)) {
                            APP.showToast("read channel file error");
                        } else {
                            APP.showToast("预装渠道号：" + pkg);
                        }
                    }
                }
            } else {
                clickCount = 1;
            }
        });

        // The Facebook row is removed from layout when APP.isOverseasVersion() returns true.
        if (APP.isOverseasVersion()) {
            facebookItem.setVisibility(View.GONE);
        }
    }

    public void onStart() {
        super.onStart();
    }

    public void onResume() {
        super.onResume();
        // Sends the screen name to analytics on every resume, not only on first creation.
        BEvent.gaSendScreen("ActivityAbout");
    }

    /**
     * Callback for the backup and restore confirmations. Event 2 returns early; any other event
     * casts msg to Boolean, so it must be a non-null Boolean. The tag is passed on to
     * BackupRestoreThread: false means restore, true means backup.
     */
    public void onEvent(int eventID, Object msg, Object tag, int which) {
        if (eventID == 2) {
            return;
        }
        boolean bOk = (Boolean) msg;
        if (tag == "restore" && bOk) {
            new BackupRestoreThread(false, PATH.backupDir(), (String) tag)
                    .start();
        } else if (tag == "bak" && bOk) {
            ConfigMgr.getInstance().initialized = true;
            new BackupRestoreThread(true, PATH.backupDir(), (String) tag)
                    .start();
        }
    }

    /**
     * Case 2004 reloads the config, re-inits the theme, refreshes the title layout and syncs the
     * filter service. Case 900 ends cache cleaning, and case 1111113 shows the SoftUpdate dialog.
     */
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 2004: // 换肤成功
                ConfigMgr.getInstance().init();
                APP.mITheme.initVersion(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
                // titleLayout is assigned in onCreate; the check covers a message that arrives
                // before that assignment.
                if (titleLayout != null) {
                    titleLayout.refreshTheme();
                }
                if (ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
                    ScreenFilterService.startFilterService(this);
                } else {
                    ScreenFilterService.stopFilterService(this);
                }
                break;
            case 900: // 缓存清理完成
                cacheTask = null;
                hideProgressDialog();
                APP.showToast(getResources().getString(R.string.clean_cache_succ));
                break;
            case 1111113:
                SoftUpdate.showUpdateDialog(this);
                break;
            default:
                break;
        }
    }

    private CacheCleanTask getCacheTask() {
        return cacheTask;
    }

    private ZYContextMenu getContextMenu() {
        return contextMenu;
    }

    /**
     * Builds a fresh menu from IMenu.initModuleAboutBackUp() and stores it in contextMenu, which
     * ContextMenuListener dismisses on any pick.
     */
    private void showBackupMenu() {
        contextMenu = new ZYContextMenu(this);
        ArrayList<Aliquot> items = IMenu.initModuleAboutBackUp();
        contextMenu.build(items, 19, new ContextMenuListener());
        contextMenu.show();
    }

    public boolean isEnableGuesture() {
        return false;
    }
}
