/*
 * Shows the lab settings screen for shake features and keeps it in step with the general config.
 * onCreate inflates the layout, and initViews fills the title, three shake switches, the sort-mode
 * row and a linked about text from Config_General. bindListeners attaches the listeners only
 * afterwards, so the initial setChecked calls run before checkListener is attached. Later switch
 * changes and sort-mode choices are written straight back to the config. updateContentDescription
 * keeps each switch's content description in the name/on or name/off form.
 */
package com.torbedor.iReader.lab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_General;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import listener.CheckChangeListener;

import app.ui.TextLinkHelper;

import app.crypto.LocaleHelper;

public class ActivityIReaderLab extends ActivityBase {
    public SettingGroupLinearLayout settingGroup;
    public Line_SlideText sortModeText;
    public Line_SwitchButton shakeOpenSwitch;
    public Line_SwitchButton sortSwitch;
    public Line_SwitchButton recoverSwitch;

    public TextView aboutText;
    public TextView aboutTipText;

    @Override
    public void finish() {
        super.finish();
        // Closing uses the push-right animations, so the screen slides out to the right.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    private void initViews() {
        ZYTitleBar titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        Util.setContentDesc(titleBar.getLeftIconView(),"back_button");
        titleBar.setTitle(R.string.settings_lab);
        shakeOpenSwitch = (Line_SwitchButton) findViewById(R.id.setting_shake_open_book);
        sortSwitch = (Line_SwitchButton) findViewById(R.id.setting_shake_sort_book);
        recoverSwitch = (Line_SwitchButton) findViewById(R.id.setting_shake_recover_book);
        sortModeText = (Line_SlideText) findViewById(R.id.setting_shake_recover_mode);
        settingGroup = (SettingGroupLinearLayout) findViewById(R.id.group_title_id_style);
        aboutText = (TextView) findViewById(R.id.setting_lab_about);
        aboutTipText = (TextView) findViewById(R.id.setting_lab_about_tip);
        settingGroup.setGroupTitle(R.string.settings_shake_title);

        Config_General config = ConfigMgr.getInstance().getGeneralConfig();
        shakeOpenSwitch.setTitleAndTip(R.string.settings_shake_open_book, R.string.settings_shake_open_book_tip, true);
        sortSwitch.setTitleAndTip(R.string.settings_shake_sort_book, R.string.settings_shake_sort_book_tip, true);
        recoverSwitch.setTitleAndTip(R.string.settings_shake_recover_sort_book, R.string.settings_shake_recover_sort_book_tip, true);
        // Each switch starts from its config flag, and its content description is set to match at
        // the same time.
        shakeOpenSwitch.setChecked(config.shakeOpenBook);
        updateContentDescription(shakeOpenSwitch,config.shakeOpenBook);
        sortSwitch.setChecked(config.shakeSortBook);
        updateContentDescription(sortSwitch,config.shakeSortBook);
        recoverSwitch.setChecked(config.shakeRecoverBook);
        updateContentDescription(recoverSwitch,config.shakeRecoverBook);

        // The span takes its three colours from resources; its click handler chooses the feedback
        // route by app language.
        TextLinkHelper.ClickSpan colorSpan = new TextLinkHelper.ClickSpan(getResources().getColor(R.color.md_text_color), getResources().getColor(R.color.md_text_color), getResources().getColor(R.color.search_harf_transparent_bg)) {
            @Override
            public void onClicked() {
                String language = LocaleHelper.getAppLanguage();
                // Languages whose code starts with "zh-" open the feedback web page through
                // Online.startURL. Every other language opens ActivityFeedBack in the app with a
                // left-push transition.
                if (language.startsWith("zh-")) {
                    Online.startURL(URL.getFeedbackUrl(), -1, "", false);
                } else {
                    Intent intent = new Intent(ActivityIReaderLab.this, ActivityFeedBack.class);
                    startActivity(intent);
                    Util.overridePendingTransition(ActivityIReaderLab.this, R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        };
        TextLinkHelper.appendSpannableText(aboutTipText, this, R.string.settings_ireader_lab_about_content_head, R.string.settings_ireader_lab_about_content_tail, colorSpan);

        int resId;
        // Stored modes 1, 2 and 3 map to the colour, type and time labels, and each logs its own
        // arrangesettings event every time the screen is built. Any other value shows the generic
        // sort-mode prompt and logs nothing.
        switch (ConfigMgr.getInstance().getGeneralConfig().shakeSortMode){
            case 1:
                resId = R.string.settings_shake_sort_book_mode_color;
                BEvent.gaEvent("ActivityIReaderLab", "arrangesettings","arrange_1", null);
                break;
            case 2:
                resId = R.string.settings_shake_sort_book_mode_type;
                BEvent.gaEvent("ActivityIReaderLab", "arrangesettings","arrange_2", null);
                break;
            case 3:
                resId = R.string.settings_shake_sort_book_mode_time;
                BEvent.gaEvent("ActivityIReaderLab", "arrangesettings","arrange_3", null);
                break;
            default:
                resId = R.string.dialog_shake_sort_book_mode;
                break;
        }
        // The row shows the fixed sort-mode title beside the label chosen above.
        sortModeText.setValueText(APP.getString(R.string.settings_shake_sort_book_mode),APP.getString(resId));
    }

    /**
     * Views are matched by identity against the three switch fields; any other view leaves every
     * description unchanged.
     */
    private void updateContentDescription(View view,boolean isChecked){
        if (shakeOpenSwitch==view){
            if (isChecked) {
                Util.setContentDesc(shakeOpenSwitch, "setting_shake_open_book/on");
            }else{
                Util.setContentDesc(shakeOpenSwitch, "setting_shake_open_book/off");
            }
        }else if (view==sortSwitch){
            if (isChecked){
                Util.setContentDesc(sortSwitch,"setting_shake_sort_book/on");
            }else {
                Util.setContentDesc(sortSwitch,"setting_shake_sort_book/off");
            }
        }else if (recoverSwitch==view){
            if (isChecked){
                Util.setContentDesc(recoverSwitch,"setting_shake_recover_book/on");
            }else {
                Util.setContentDesc(recoverSwitch,"setting_shake_recover_book/off");
            }
        }
    }

    private void bindListeners() {
        // All three switches share checkListener, which tells them apart by comparing the view it
        // receives.
        shakeOpenSwitch.setListenerCheck(checkListener);
        sortSwitch.setListenerCheck(checkListener);
        recoverSwitch.setListenerCheck(checkListener);
        sortModeText.setListenerSlideText(sortModeClickListener);
    }

    public CheckChangeListener checkListener = new CheckChangeListener() {
        @Override
        public void onCheckChanged(View view, boolean isCheck) {
            // Any change to shake-open also sets the no-tip flag. Turning it on unchecks the sort
            // and recover switches, logs labsettings_1 and registers mShakeDetector with this
            // activity; turning it off unregisters the detector.
            if (shakeOpenSwitch == view) {
                ConfigMgr.getInstance().getGeneralConfig().setShakeOpenBook(isCheck);
                ConfigMgr.getInstance().getGeneralConfig().setShakeOpenNoTip(true);
                if (isCheck) {
                    sortSwitch.setChecked(false);
                    recoverSwitch.setChecked(false);
                    BEvent.gaEvent("ActivityIReaderLab","labsettings","labsettings_1", null);
                    mShakeDetector.register(ActivityIReaderLab.this);
                } else {
                    mShakeDetector.unregister();
                }
            } else if (view == sortSwitch) {
                // Checking sort unchecks shake-open and logs labsettings_2. The new sort state is
                // saved whether it was checked or unchecked.
                if (isCheck) {
                    shakeOpenSwitch.setChecked(false);
                    BEvent.gaEvent("ActivityIReaderLab","labsettings","labsettings_2", null);
                }
                ConfigMgr.getInstance().getGeneralConfig().setShakeSortBook(isCheck);
            } else if (recoverSwitch==view){
                // Checking recover also checks sort and unchecks shake-open; unchecking it leaves
                // the sort switch as it is.
                if (isCheck) {
                    shakeOpenSwitch.setChecked(false);
                    sortSwitch.setChecked(true);
                }
                ConfigMgr.getInstance().getGeneralConfig().setShakeRecoverBook(isCheck);
            }
            // The description is refreshed for the view that raised the change, after the config
            // has been written.
            updateContentDescription(view,isCheck);

        }
    };

    public ListenerSlideText sortModeClickListener = new ListenerSlideText() {
        @Override
        public void onSlideClick(View slideView) {
            // Only clicks on the sort-mode row open the menu.
            if (sortModeText == slideView) {
                // 1-color;2-type;3-time
                final ZYContextMenu contextMenu = new ZYContextMenu(ActivityIReaderLab.this);
                contextMenu.setTitle(R.string.settings_shake_sort_book_mode);
                // Menu entries come from IMenu.initAliquotLabSortMode; each entry view carries its
                // Aliquot in its tag, which the inner listener reads.
                contextMenu.build(IMenu.initAliquotLabSortMode(),  19,new ListenerSlideText() {
                    @Override
                    public void onSlideClick(View v) {
                        // The menu is dismissed first. The chosen Aliquot's value is then saved as
                        // the sort mode, and its content is shown as the row's new value.
                        contextMenu.dismiss();
                        Aliquot select = (Aliquot)v.getTag();
                        ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(select.mAliquotValue);
                        sortModeText.setValueText(APP.getString(R.string.settings_shake_sort_book_mode),select.mContent);
                    }
                });
                contextMenu.show();
            }
        }
    };

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.setting_system_abroad_lab_layout);
        // Views must be looked up and filled before bindListeners, which dereferences the switch
        // and row fields.
        initViews();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to analytics by its class simple name on every resume.
        BEvent.gaSendScreen(ActivityIReaderLab.class.getSimpleName());
    }
}
