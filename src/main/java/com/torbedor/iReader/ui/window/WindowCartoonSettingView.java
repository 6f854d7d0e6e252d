/*
 * Builds a two-page settings panel for the cartoon reader. The reading page holds a brightness
 * slider, a double-tap zoom toggle and a row that opens a dialog for the top status bar and bottom
 * info bar. The screen page holds immersive-mode, adjust-screen and menu-page rows. The
 * constructor creates both page holders, but their view fields stay null until getViewpagerViews
 * inflates them, so refreshContent, updateMenuPage and setMenuPageChecked must wait until then.
 * Brightness values, the brightness listener and the row click listeners must be set before
 * inflation, because createView reads and attaches them once. Changes go out through
 * ConfigChanger, CartoonHelper and event logging.
 */
package com.torbedor.iReader.ui.window;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.CheckChangeListener;
import app.config3.ReadViewHelper;

public class WindowCartoonSettingView extends BaseReadTabWindow {

    public static final int TAB_READ_SETTING = 0;
    public static final int TAB_SCREEN_SETTING = 1;
    public static final int TAB_LIGHT_SETTING = 2;
    public static final int TAB_STYLE_SETTING = 3;
    public List<Integer> tabResources;
    public ArrayList<Integer> tabIcons;
    public ListenerWindowStatus statusListener;
    public ReadSettingPage readSettingPage;
    public ScreenSettingPage screenSettingPage;

    public WindowCartoonSettingView(Context context) {
        super(context);
        initSettingPages();
    }

    private void initSettingPages() {
        readSettingPage = new ReadSettingPage();
        screenSettingPage = new ScreenSettingPage();
    }

    @Override
    public void build(int configColor) {
        super.build(configColor);
        // After the base layout is built, the content view gets left padding equal to the cartoon
        // offset.
        ReadViewHelper.applyPaddingLeft(mContentView, ReadViewHelper.getCartoonOffset());
    }

    @Override
    public void initTabContent() {

    }

    public ReadSettingPage getReadSettingBuild() {
        return readSettingPage;
    }

    public ScreenSettingPage getScreenSettingBuild() {
        return screenSettingPage;
    }

    @Override
    public List<Integer> getTabResource() {
        // A new empty list is made on each call and stored in the field, so the tab strip gets no
        // text resources.
        tabResources = new ArrayList<Integer>();
        return tabResources;
    }

    @Override
    public List<Integer> getTabsResource() {
        // The two normal icons come first, followed by their selected versions in the same order:
        // light, style, light selected, style selected.
        tabIcons = new ArrayList<Integer>();
        tabIcons.add(R.drawable.icon_setting_tab_light);
        tabIcons.add(R.drawable.icon_setting_tab_style);
        tabIcons.add(R.drawable.icon_setting_tab_light_select);
        tabIcons.add(R.drawable.icon_setting_tab_style_select);
        return tabIcons;
    }

    @Override
    public List<View> getViewpagerViews() {
        // Each call inflates fresh views and rebinds the page fields, so the listeners, config
        // values and brightness parameters in place at this moment are the ones applied.
        final View readPage = readSettingPage.createView();
        final View screenPage = screenSettingPage.createView();
        List<View> views = new ArrayList<View>();
        views.add(readPage);
        views.add(screenPage);
        return views;
    }

    @Override
    public void refreshContent() {
        // Only the immersive checkbox is resynced from config, and immersiveCheck stays null until
        // the screen page has been inflated.
        screenSettingPage.refreshImmersiveState();
    }

    /**
     * Holds the screen page's views. The adjust-screen and menu-page click listeners come in
     * through the setters and must be set before createView, which attaches them only once.
     */
    public class ScreenSettingPage {

        public final ConfigChanger configChanger = new ConfigChanger();
        public CheckBox adjustScreenCheck;
        public CheckBox immersiveCheck;
        public View adjustScreenRow;
        public View immersiveRow;
        public View.OnClickListener adjustScreenClickListener;
        /**
         * Turning immersive mode on also hides the system bar, while turning it off leaves the
         * system bar setting as it is. Either way a fullScreen_mode event is logged with tg set to
         * 1 or 0.
         */
        public CompoundButton.OnCheckedChangeListener fullScreenListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                configChanger.enableShowImmersive(isChecked);
                if (isChecked) {
                    configChanger.enableShowSysBar(false);
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("tg", String.valueOf(isChecked ? 1 : 0));
                BEvent.event("fullScreen_mode", params);
            }
        };

        public void refreshImmersiveState() {
            // The listener is detached while the box is set from config, so syncing neither writes
            // the value back nor logs an event; it is then reattached.
            immersiveCheck.setOnCheckedChangeListener(null);
            immersiveCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive);
            immersiveCheck.setOnCheckedChangeListener(fullScreenListener);
        }

        public View createView() {
            ViewGroup container = (ViewGroup) mInflater.inflate(R.layout.cartoon_read_page_style, null);
            adjustScreenRow = container.findViewById(R.id.adjust_screen_rl);
            adjustScreenCheck = (CheckBox) container.findViewById(R.id.adjust_screen_check);
            immersiveRow = container.findViewById(R.id.cartoon_immersive_content);
            immersiveCheck = (CheckBox) container.findViewById(R.id.cartoon_immersive_check);
            // 多页模式/隐藏调节屏幕
            menuPageRow = container.findViewById(R.id.cartoon_menu_page_h);
            menuPageCheck = (CheckBox) container.findViewById(R.id.cartoon_menu_page_check);
            // The listener is attached before the initial setChecked below, so if the stored value
            // differs from the layout's default, inflating the page runs fullScreenListener and
            // logs an event.
            immersiveCheck.setOnCheckedChangeListener(fullScreenListener);
            // A tap anywhere on the row flips the checkbox, which then goes through
            // fullScreenListener.
            immersiveRow.setOnClickListener(immersiveClickListener);
            // 为隐藏屏幕点击事件添加监听
            adjustScreenRow.setOnClickListener(adjustScreenClickListener);
            menuPageRow.setOnClickListener(menuClickListener);
            // 沉浸模式状态
            immersiveCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive);
            return container;
        }

        public void setAdjustScreenClickListener(View.OnClickListener adjustScreenClickListener) {
            this.adjustScreenClickListener = adjustScreenClickListener;
        }

        public View.OnClickListener immersiveClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                immersiveCheck.setChecked(!immersiveCheck.isChecked());
            }
        };

        /**
         * 多页模式/隐藏调节屏幕
         *
         * @param bitOption 位掩码
         */
        public void updateMenuPage(boolean show, int bitOption) {
            // The row is shown and enabled only when show is true and bitOption passes the type 1
            // check, or show is false and it passes the type 4 check. Otherwise it is disabled and
            // removed from layout.
            if (show && CartoonHelper.isBitSetForType(bitOption, 1)
                    || !show && CartoonHelper.isBitSetForType(bitOption, 4)) {
                menuPageRow.setEnabled(true);
                menuPageRow.setVisibility(View.VISIBLE);
            } else {
                menuPageRow.setEnabled(false);
                menuPageRow.setVisibility(View.GONE);
            }

            // The adjust-screen box is the inverse of show: show false checks it, show true
            // unchecks it.
            if (show) {
                adjustScreenCheck.setChecked(false);
            } else {
                adjustScreenCheck.setChecked(true);
            }
            // The menu-page box is checked when the orientation bits of bitOption equal 1 or 4,
            // whatever show is and whether or not the row is visible.
            setMenuPageChecked((1 == CartoonHelper.getOrientationBits(bitOption) || 4 == CartoonHelper.getOrientationBits(bitOption)) ? true : false);
        }

        /**
         * These fields are set in createView and are null before it runs.
         */
        public View menuPageRow;
        public CheckBox menuPageCheck;
        public View.OnClickListener menuClickListener;

        public void setMenuPageChecked(boolean isChecked) {
            if (isChecked) {
                menuPageCheck.setChecked(true);
            } else {
                menuPageCheck.setChecked(false);
            }
        }


        public void setMenuClickListener(View.OnClickListener menuClickListener) {
            this.menuClickListener = menuClickListener;
        }
    }

    /**
     * Dialog that edits the top status bar and bottom info bar flags. Box changes only update the
     * two staged fields, and nothing is written until the confirm view is clicked, so cancel
     * discards them.
     */
    public class SettingMoreInfoDialog extends Dialog {

        public Line_CheckBox topInfoCheckBox;
        public Line_CheckBox bottomInfoCheckBox;
        public boolean topInfoEnabled;
        public boolean bottomInfoEnabled;
        public View confirmView;
        public View cancelView;
        public ConfigChanger configChanger = new ConfigChanger();
        public CheckChangeListener checkChangeListener = new CheckChangeListener() {
            @Override
            public void onCheckChanged(View v, boolean newValue) {
                // An identity check against the two boxes picks which flag and content description
                // to update; any other view is ignored.
                if (v == topInfoCheckBox) {
                    topInfoEnabled = newValue;
                    if (newValue) {
                        Util.setContentDesc(v, "read_show_topinfobar/on");
                    } else
                        Util.setContentDesc(v, "read_show_topinfobar/off");
                } else if (v == bottomInfoCheckBox) {
                    bottomInfoEnabled = newValue;
                    if (newValue) {
                        Util.setContentDesc(v, "read_show_bottominfobar/on");
                    } else
                        Util.setContentDesc(v, "read_show_bottominfobar/off");
                }
            }
        };
        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes for both buttons, and only the confirm view applies the staged
                // values.
                SettingMoreInfoDialog.this.dismiss();
                if (v == confirmView) {
                    // Enabling the top bar also switches immersive mode off, which mirrors
                    // fullScreenListener turning the bar off when immersive mode goes on.
                    // Disabling the top bar leaves immersive mode untouched.
                    configChanger.enableShowSysBar(topInfoEnabled);
                    if (topInfoEnabled) {
                        configChanger.enableShowImmersive(!topInfoEnabled);
                    }
                    CartoonHelper.setCartoonBottomInfo(bottomInfoEnabled);
                }
            }
        };

        public SettingMoreInfoDialog(Context context) {
            super(context, R.style.Theme_Base_Dialog);
            setContentView(R.layout.cartoon_setting_more_info_dialog);
            topInfoCheckBox = (Line_CheckBox) findViewById(R.id.setting_read_show_topinfobar_id);
            bottomInfoCheckBox = (Line_CheckBox) findViewById(R.id.setting_read_show_bottominfobar_id);
            Util.setContentDesc(findViewById(R.id.cartoon_rootview), "show_info_items");
            confirmView = findViewById(R.id.confirm);
            cancelView = findViewById(com.wh.stat.R.id.cancel);
            confirmView.setOnClickListener(clickListener);
            cancelView.setOnClickListener(clickListener);
            topInfoCheckBox.setTitle(R.string.setting_showState);
            bottomInfoCheckBox.setTitle(R.string.setting_showbottombar);
            topInfoCheckBox.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
            bottomInfoCheckBox.setChecked(ConfigMgr.getInstance().getReadConfig().mCartoonBottomInfoEnable);
            topInfoCheckBox.setListenerCheck(checkChangeListener);
            bottomInfoCheckBox.setListenerCheck(checkChangeListener);
            // The staged flags are read from config directly, so confirming without touching a box
            // writes back the current values.
            topInfoEnabled = ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar;
            bottomInfoEnabled = ConfigMgr.getInstance().getReadConfig().mCartoonBottomInfoEnable;
            if (topInfoEnabled)
                Util.setContentDesc(topInfoCheckBox, "read_show_topinfobar/on");
            else
                Util.setContentDesc(topInfoCheckBox, "read_show_topinfobar/off");
            if (bottomInfoEnabled)
                Util.setContentDesc(bottomInfoCheckBox, "read_show_bottominfobar/on");
            else
                Util.setContentDesc(bottomInfoCheckBox, "read_show_bottominfobar/off");

            topInfoCheckBox.setChecked(topInfoEnabled);
            bottomInfoCheckBox.setChecked(bottomInfoEnabled);
            topInfoCheckBox.setListenerCheck(checkChangeListener);
            bottomInfoCheckBox.setListenerCheck(checkChangeListener);
        }

    }

    /**
     * Holds the reading page's views and brightness state. setBrightParams and setBrightListener
     * are meant to run before createView, which reads the bounds, the current value and sysBright
     * once.
     */
    public class ReadSettingPage {

        public View moreInfoRow;
        public View doubleScaleRow;
        public CheckBox doubleScaleCheck;
        public ImageView brightLeftIcon;
        public Slider brightSlider;
        public int minBright;
        public int maxBright;
        public int currentBright;
        public int defaultBright;
        public ListenerBright brightListener;
        public boolean sysBright;

        public OnClickListener rowClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener is shared by two rows. The double-scale row flips its box, which
                // saves the change through the box's own listener. The more-info row opens a new
                // dialog on each tap.
                if (v == doubleScaleRow) {
                    doubleScaleCheck.setChecked(!doubleScaleCheck.isChecked());
                } else if (v == moreInfoRow) {
                    new SettingMoreInfoDialog(getContext()).show();
                }
            }
        };

        public View createView() {
            ViewGroup container = (ViewGroup) mInflater.inflate(R.layout.cartoon_tab_setting_read, null);
            brightSlider = (Slider) container.findViewById(R.id.read_bright_adjust_group_id);
            brightLeftIcon = (ImageView) container.findViewById(R.id.bright_left_icon);
            doubleScaleRow = container.findViewById(R.id.cartoon_setting_double_scale_content);
            doubleScaleCheck = (CheckBox) container.findViewById(R.id.cartoon_setting_double_scale_cb);
            moreInfoRow = container.findViewById(R.id.tv_read_more_info);
            // The initial state is set before the listener is attached, so inflating the page does
            // not write the zoom setting back.
            doubleScaleCheck.setChecked(CartoonHelper.isCartoonDoubleClickZoomable());
            doubleScaleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isEnable) {
                    CartoonHelper.setCartoonDoubleClickZoom(isEnable);
                }
            });
            doubleScaleRow.setOnClickListener(rowClickListener);
            moreInfoRow.setOnClickListener(rowClickListener);
            // The icon and slider state set here come from the config's auto-brightness flag, but
            // updateSysBright at the end redoes them from sysBright, so the value passed to
            // setBrightParams decides the final state.
            if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                brightLeftIcon.setImageResource(R.drawable.icon_adjust_bright_small);
                Util.setContentDesc(brightLeftIcon, "system_lightness_icon");
                brightSlider.setEnabled(false);
            } else {
                brightLeftIcon.setImageResource(R.drawable.menu_light_icon1);
                Util.setContentDesc(brightLeftIcon, "adjust_lightness_icon");
                brightSlider.setEnabled(true);
            }
            // The bounds and starting value come from setBrightParams; without that call all three
            // are 0.
            brightSlider.setValueRange(maxBright, minBright);
            brightSlider.setValue(currentBright, false);
            brightSlider.setOnPositionChangeListener(sliderListener);
            brightLeftIcon.setOnClickListener(sysBrightClickListener);
            updateSysBright(sysBright);
            return container;
        }

        /**
         * Only stores the values; they take effect on the next createView, not on a page already
         * shown.
         */
        public void setBrightParams(int minBright, int maxBright, int currentBright, int defaultBright, boolean autoBrightness) {
            this.minBright = minBright;
            this.currentBright = currentBright;
            this.defaultBright = defaultBright;
            this.maxBright = maxBright;
            this.sysBright = autoBrightness;
        }

        public void setBrightListener(ListenerBright listener) {
            this.brightListener = listener;
        }

        public OnClickListener sysBrightClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon tap toggles auto brightness locally, reports it to brightListener and
                // then updates the icon and slider. brightListener is called here without a null
                // check, so it must be set first.
                sysBright = !sysBright;
                brightListener.onSwitchSys(sysBright);
                updateSysBright(sysBright);
            }
        };

        public Slider.OnPositionChangeListener sliderListener = new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider view, boolean fromUser, float oldPercent, float newPercent, int oldPos, int newPos) {

                // Moves not made by the user are ignored, so only drags report a new brightness.
                if (!fromUser) {
                    return;
                }

                // The position is used as is: dragging to position 120 sets currentBright to 120
                // and passes 120 to onChangeBright.
                currentBright = newPos;

                if (brightListener != null) {
                    brightListener.onChangeBright(currentBright);
                }
            }
        };

        public void updateSysBright(boolean autoBrightness) {
            if (autoBrightness) {
                brightLeftIcon.setImageResource(R.drawable.icon_adjust_bright_small);
                Util.setContentDesc(brightLeftIcon, "system_lightness_icon");
                brightSlider.setEnabled(false);
                // The tip toast shows only once: is_sys_bright_tip is saved after the first
                // display and checked on later calls, including the call from createView.
                if (!SPHelperTemp.getInstance().getBoolean("is_sys_bright_tip", false)) {
                    APP.showToast(R.string.change_sys_bright_tip);
                    SPHelperTemp.getInstance().setBoolean("is_sys_bright_tip", true);
                }
            } else {
                brightLeftIcon.setImageResource(R.drawable.menu_light_icon1);
                Util.setContentDesc(brightLeftIcon, "adjust_lightness_icon");
                brightSlider.setEnabled(true);
            }
        }

    }

}
