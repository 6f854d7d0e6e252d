/*
 * Reading-control settings screen with four switches: volume-key paging, full-screen next page,
 * soft book-open effect and pull-up-back. onCreate builds a ConfigChanger, finds and titles the
 * views, attaches one shared listener, then sets each switch from the stored config. Toggles write
 * through ConfigChanger, and states are read from ConfigMgr's general and read configs. Listeners
 * are attached before states are restored, so whether restoring re-fires them depends on
 * Line_SwitchButton.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import listener.CheckChangeListener;

/**
 * 阅读设置页面
 */
public class ActivitySettingRead extends ActivityBase {

    public ZYTitleBar titleBar;
    public Line_SwitchButton volumeKeySwitch;
    public Line_SwitchButton fullScreenSwitch;
    public Line_SwitchButton softOpenSwitch;
    public Line_SwitchButton pullUpBackSwitch;
    /**
     * Nulled in onDestroy while the listener still dereferences it, so switch callbacks must not
     * arrive after destruction.
     */
    public ConfigChanger configChanger;
    public CheckChangeListener switchListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_system_read);

        // 初始化 ConfigChanger
        configChanger = new ConfigChanger();

        initViews();
        initListeners();
        restoreSwitchStates();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Sends a screen-view event on every resume, not only on creation.
        BEvent.gaSendScreen("ActivitySettingRead");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放 ConfigChanger
        configChanger = null;
    }

    /**
     * 初始化视图组件
     */
    private void initViews() {
        titleBar = findViewById(R.id.setting_read_title);
        volumeKeySwitch = findViewById(R.id.setting_read_sound_key_id);
        fullScreenSwitch = findViewById(R.id.setting_fullscreen_nextpage_id);
        softOpenSwitch = findViewById(R.id.setting_soft_open_book_effect);
        pullUpBackSwitch = findViewById(R.id.setting_enbale_pull_up_back);

        titleBar.setTitle(R.string.setting_read_control);
        volumeKeySwitch.setTitle(R.string.setting_sound_effect);
        fullScreenSwitch.setTitle(R.string.setting_fullscreen_nextpage);
        softOpenSwitch.setTitle(R.string.setting_soft_open_effect);
        pullUpBackSwitch.setTitle(R.string.setting_enable_pull_up_back);
    }

    /**
     * 设置监听器
     */
    private void initListeners() {
        // One listener for all four switches, told apart by reference comparison. The soft-open
        // branch writes via setGeneralOptionH, while restoreSwitchStates reads the same setting
        // from the general config's softOpenBookEffect.
        switchListener = new CheckChangeListener() {
            @Override
            public void onCheckChanged(View view, boolean isChecked) {
                if (volumeKeySwitch == view) {
                    BEvent.event("mu050812",isChecked?"1":"0");
                    configChanger.setVolumeKeyEnabled(isChecked);
                } else if (view == softOpenSwitch) {
                    // 开书特效开关
                    configChanger.setGeneralOptionH(isChecked);
                    BEvent.event("mu0502",isChecked?"1":"0");
                } else if (fullScreenSwitch == view) {
                    BEvent.event("mu050813",isChecked?"1":"0");
                    configChanger.setFullScreenNextPage(isChecked);
                } else if (pullUpBackSwitch == view) {
                    // The pull-up-back switch sends no event, unlike the other three.
                    configChanger.setPullUpBackEnabled(isChecked);
                }
                // updateContentDesc has no branch for pullUpBackSwitch, so that switch never gets
                // a description from here.
                updateContentDesc(view, isChecked);
            }
        };

        volumeKeySwitch.setListenerCheck(switchListener);
        fullScreenSwitch.setListenerCheck(switchListener);
        softOpenSwitch.setListenerCheck(switchListener);
        pullUpBackSwitch.setListenerCheck(switchListener);

    }

    /**
     * 恢复开关状态
     */
    private void restoreSwitchStates() {
        // 开书特效开关
        boolean softOpenBookEffect = ConfigMgr.getInstance().getGeneralConfig().softOpenBookEffect;
        softOpenSwitch.setChecked(softOpenBookEffect);
        updateContentDesc(softOpenSwitch, softOpenBookEffect);

        // 音量键开关
        boolean volumeKeyEnabled = ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey;
        volumeKeySwitch.setChecked(volumeKeyEnabled);
        updateContentDesc(volumeKeySwitch, volumeKeyEnabled);

        // 全屏翻页开关
        boolean fullScreenNextPage = ConfigMgr.getInstance().getReadConfig().mEnableFullScreenNextPage;
        fullScreenSwitch.setChecked(fullScreenNextPage);
        updateContentDesc(fullScreenSwitch, fullScreenNextPage);

        // Despite its name, this variable holds mEnablePullUpBack, and no content description
        // follows for this switch.
        boolean fullScreenNextPage2 = ConfigMgr.getInstance().getReadConfig().mEnablePullUpBack;
        pullUpBackSwitch.setChecked(fullScreenNextPage2);
    }

    /**
     * 更新无障碍描述
     */
    private void updateContentDesc(View view, boolean isChecked) {
        // Descriptions take the form "<feature>/on" or "<feature>/off"; for example, enabling the
        // volume key gives "volume_key_navigation/on". Any other view matches no branch and is
        // left unchanged.
        if (view == volumeKeySwitch) {
            if (isChecked) {
                Util.setContentDesc(volumeKeySwitch, "volume_key_navigation/on");
            } else {
                Util.setContentDesc(volumeKeySwitch, "volume_key_navigation/off");
            }
        } else if (view == fullScreenSwitch) {
            if (isChecked) {
                Util.setContentDesc(fullScreenSwitch, "fullscreen_nextpage/on");
            } else {
                Util.setContentDesc(fullScreenSwitch, "fullscreen_nextpage/off");
            }
        } else if (view == softOpenSwitch) {
            if (isChecked) {
                Util.setContentDesc(softOpenSwitch, "soft_open_book_effect/on");
            } else {
                Util.setContentDesc(softOpenSwitch, "soft_open_book_effect/off");
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Same push-right exit animation as the eye-protection screen, applied after super.finish.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }
}
