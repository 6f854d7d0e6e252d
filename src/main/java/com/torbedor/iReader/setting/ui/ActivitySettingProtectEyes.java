/*
 * Settings screen for the eye-protection filter, where a switch, three sliders and a reset button
 * read and write the shared read config from ConfigMgr. Dragging a slider only refreshes its
 * label, except the dim slider, which also writes live. Releasing a slider stores its value,
 * forces the mode on, starts ScreenFilterService and ticks the switch. Top bar, switch and
 * introduction link are set up in onCreate; the sliders and reset button are set up later in
 * onPostCreate.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.Setting_Seekbar;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.read.R;

import java.util.HashMap;

import app.talvadex.ProtectEyesDialog;

public class ActivitySettingProtectEyes extends ActivityBase {
    public TitleTextView titleText;
    public ImageView_EX_TH backButton;
    public TextView defaultButton;
    public LinearLayout introductionLine;
    public Line_SwitchButton switchButton;
    public Setting_Seekbar alphaSeekbar;
    public Setting_Seekbar dimSeekbar;
    public Setting_Seekbar colorSeekbar;
    /**
     * One listener serves all three sliders and tells them apart by comparing the view reference
     * with each field. The tail of onStopTracking runs whichever branch matched, so releasing any
     * slider enables the mode.
     */
    public Setting_Seekbar.OnSeekListener seekbarListener = new Setting_Seekbar.OnSeekListener() {

        @Override
        public void onProgressChanging(View view, int progress) {
            // While dragging, color and alpha only relabel; their config values are written on
            // release. For example, progress 2800 on the color slider shows "2800K", and 40 on
            // alpha shows "40%".
            if (view == colorSeekbar) {
                colorSeekbar.setRightText(progress + "K");
            } else if (view == alphaSeekbar) {
                alphaSeekbar.setRightText(progress + "%");
            } else if (view == dimSeekbar) {
                // dimming is applied live while the user drags
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesDim(progress);
                dimSeekbar.setRightText(progress + "%");
            }
        }

        @Override
        public void onStopTracking(View view, int progress, int max) {
            if (view == colorSeekbar) {
                BEvent.event("mu05080102", String.valueOf(progress));
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesColor(progress);
            } else if (view == alphaSeekbar) {
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesIntensity(progress);
                BEvent.event("mu05080103", String.valueOf(progress));
            } else if (view == dimSeekbar) {
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesDim(progress);
                BEvent.event("mu05080104", String.valueOf(progress));
            }
            // The flag is changed only when it is off, but the service start and switch tick run
            // on every release. Adjusting a slider while the mode is off therefore turns it on.
            if (!ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
                ConfigMgr.getInstance().getReadConfig().changeProtectEyes(true);

            }
            ScreenFilterService.startFilterService(APP.getAppContext());
            switchButton.setChecked(true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_protect_eyes_layout);
        initTopBar();
        initSwitch();
        initIntroduction();
        // A second close control, looked up through a separate R class, ends the screen the same
        // way as the back button.
        findViewById(com.wh.stat.R.id.cancel).setOnClickListener(v -> finish());
    }

    private void initTopBar() {
        titleText = findViewById(R.id.public_top_text_Id);
        titleText.setText(R.string.setting_protect_eyes_model_text);
        findViewById(R.id.public_top_right).setVisibility(View.GONE);

        backButton = findViewById(R.id.public_top_btn_l);
        backButton.setOnClickListener(v -> finish());
    }

    private void initSwitch() {
        switchButton = findViewById(R.id.setting_protect_eyes_switch);
        switchButton.setTitle(APP.getString(R.string.setting_protect_eyes_model_text));
        // The switch starts from the stored mProtectEyes flag. A toggle sends an event with tg "1"
        // or "0" and pos "3", then passes the new state to
        // ProtectEyesDialog.applyProtectEyesState, a path the sliders do not use.
        switchButton.setChecked(ConfigMgr.getInstance().getReadConfig().mProtectEyes);
        switchButton.setListenerCheck((view, checked) -> {
            HashMap<String, String> mapTg = new HashMap<>();
            mapTg.put("tg", checked ? "1" : "0");
            mapTg.put("pos", "3");
            BEvent.event("mu05080101", mapTg);
            ProtectEyesDialog.applyProtectEyesState(checked);
        });
    }

    private void initIntroduction() {
        introductionLine = findViewById(R.id.setting_protect_eyes_introduction_line);
        introductionLine.setOnClickListener(view -> Online.startOnlineURL(this, URL.EYESHIELD_URL, false));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The sliders are built here, after onCreate has set the content view; seekbarListener is
        // already assigned at construction, so it can be passed to each build call.
        super.onPostCreate(savedInstanceState);
        initColorSeekbar();
        initAlphaSeekbar();
        initDimSeekbar();
        initDefaultButton();
    }

    private void initColorSeekbar() {
        colorSeekbar = findViewById(R.id.setting_protect_eyes_color);
        // Built with the numbers 3500 and 1000, the stored mProtectEyesColor and the shared
        // listener.
        colorSeekbar.build(R.string.setting_protect_eyes_color, 3500, 1000, ConfigMgr.getInstance().getReadConfig().mProtectEyesColor, seekbarListener);
    }

    private void initAlphaSeekbar() {
        alphaSeekbar = findViewById(R.id.setting_protect_eyes_alpha);
        alphaSeekbar.build(R.string.setting_protect_eyes_alpha, 100, 1, ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity, seekbarListener);
    }

    private void initDimSeekbar() {
        dimSeekbar = findViewById(R.id.setting_protect_eyes_screenBrightness);
        dimSeekbar.build(R.string.setting_protect_eyes_screenBrightness, 80, 0, ConfigMgr.getInstance().getReadConfig().mProtectEyesDim, seekbarListener);
    }

    private void initDefaultButton() {
        defaultButton = findViewById(R.id.setting_default);
        defaultButton.setOnClickListener(view -> {
            // Restoring runs first and the fields are read back afterwards, so the sliders show
            // whatever values the recovery left.
            ConfigMgr.getInstance().getReadConfig().recoveryProtectEyesSetting();
            colorSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mProtectEyesColor);
            alphaSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity);
            dimSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mProtectEyesDim);
            // Unlike a slider release, reset does not turn the mode on; it restarts the filter
            // only when the mode is already enabled.
            if( ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
                ScreenFilterService.startFilterService(ActivitySettingProtectEyes.this);
            }
            ConfigMgr.getInstance().getReadConfig().changeProtectEyesPop(true);
            BEvent.event("mu05080105");
        });
        defaultButton.setText(APP.getString(R.string.eyes_protect_default));
    }

    @Override
    public void finish() {
        super.finish();
        // Because finish is overridden, every way out of the screen uses the push-right animation.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

}
