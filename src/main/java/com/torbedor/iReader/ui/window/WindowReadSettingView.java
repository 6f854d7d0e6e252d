/*
 * Builds the reader's settings panel as three swipeable pages: one for brightness and background
 * themes, one for font size and text style, and one for auto page turning and screen orientation.
 * The host must supply data and listeners before the pages are built. setStyleMaps and setThemes
 * provide the entries and the current choices, and createLightView, createFontView and
 * createAutoScreenView must run before getViewpagerViews, which calls each page's create method.
 * Each page turns user input into calls on listeners injected by the host, and the auto page also
 * writes auto turn and screen direction into the read config itself. Selection highlights are
 * refreshed by walking the child views a page built and comparing each child's tagged
 * PrioritizedItem path with the chosen one.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.setting.DisplayManagerActivity;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ImageViewStyle;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.listener.PanelActionListener;
import app.book3.BaseBookReader;
import app.config3.DayThemeSettings;
import app.config3.PrioritizedItem;
import app.config3.ReadViewHelper;
import hf.ReadSettingListener;
import app.crypto.LocaleHelper;
import app.util3.StringUtils;

/**
 * Tab window whose pages come from the three inner classes; they are non-static so they read the
 * outer maps, theme strings, mInflater and mViewPager directly.
 */
public class WindowReadSettingView extends BaseReadTabWindow {
    public static final int TAB_AUTO = 0;
    public static final int TAB_LIGHT = 1;
    public static final int TAB_FONT = 2;
    public static final int TAB_STYLE = 3;
    public static final int TAB_EXTRA = 4;
    public static final int TAB_COUNT = 5;

    /**
     * Theme entries drawn as colour swatches on the light page, in the map's iteration order; user
     * themes among them go to the "more" icon instead.
     */
    public Map<String, PrioritizedItem> themeMap;
    /**
     * Style entries shown on the font page; presetMap is only read by findStyleByName.
     */
    public Map<String, PrioritizedItem> styleMap;
    public Map<String, PrioritizedItem> presetMap;
    public boolean firstShow = true;

    public LightView lightView;
    public FontView fontView;
    public AutoScreenView autoScreenView;

    /**
     * Path matched against theme paths on the light page; defaultTheme is the value matched
     * against style paths on the font page.
     */
    public String currentTheme;
    public String defaultTheme;
    public String secondaryTheme;

    /**
     * The open book reader, used for book id checks before analytics and for the orientation-lock
     * check; distinct from the local ConfigChanger created inside AutoScreenView.
     */
    public BaseBookReader configChanger;

    public WindowReadSettingView(Context context, BaseBookReader changer) {
        super(context);
        configChanger = changer;
    }

    @Override
    public void build(int type) {
        super.build(type);

        // Pads mContentView on the left according to ReadViewHelper.getScreenDirection(), after
        // the base build step has run.
        ReadViewHelper.applyPaddingLeft(mContentView, ReadViewHelper.getScreenDirection());
    }

    @Override
    public void close() {
        super.close();
    }

    /**
     * Must run before getViewpagerViews, as must createFontView and createAutoScreenView, because
     * that method calls into all three fields without null checks.
     */
    public LightView createLightView() {
        lightView = new LightView();
        return lightView;
    }

    public List<Integer> tabsResources;
    public List<Integer> tabResources;

    /**
     * The first three ids are the normal icons for light, font and style; the next three are the
     * selected variants in the same order. A new list is built on each call.
     */
    @Override
    public List<Integer> getTabsResource() {
        tabsResources = new ArrayList<>();
        tabsResources.add(R.drawable.icon_setting_tab_light);
        tabsResources.add(R.drawable.icon_setting_tab_font);
        tabsResources.add(R.drawable.icon_setting_tab_style);
        tabsResources.add(R.drawable.icon_setting_tab_light_select);
        tabsResources.add(R.drawable.icon_setting_tab_font_select);
        tabsResources.add(R.drawable.icon_setting_tab_style_select);

        return tabsResources;
    }

    @Override
    public List<Integer> getTabResource() {
        // Returns a new empty list, so no per-tab resources are supplied.
        tabResources = new ArrayList<>();
        return tabResources;
    }

    @Override
    public List<View> getViewpagerViews() {
        // Views are created font first but listed as light, font, auto, so pager index 0 is light,
        // 1 is font and 2 is auto.
        View font = fontView.createView();
        View light = lightView.createView();
        View auto = autoScreenView.createAutoScreenView();

        List<View> list = new ArrayList<>();
        list.add(light);
        list.add(font);
        list.add(auto);
        return list;
    }

    @Override
    public void initTabContent() {
    }

    @Override
    public void refreshContent() {
        // One-shot layout listener: after the next layout pass it jumps the pager to page 1, the
        // font page, without animation, then removes itself so later layouts leave the user's page
        // alone.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
               mViewPager.setCurrentItem(1,false);
                mViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Unchecking only fires the check listener if the box was checked, and in that case it
        // also writes auto page turn off to the read config.
        autoScreenView.uncheckAuto();
        // Recomputes style gaps because getStyleMargin depends on the activity's requested
        // orientation, which may differ from when the font page was built.
        fontView.updateStyleMargins();
    }


    public AutoScreenView createAutoScreenView() {
        autoScreenView = new AutoScreenView();
        return autoScreenView;
    }

    /**
     * The first argument is stored as initialChineseMode, where 1 means traditional; the second is
     * layoutMode, where 0 locks the layout and 1 and 2 toggle.
     */
    public FontView createFontView(int chineseMode, int layoutMode) {
        fontView = new FontView(chineseMode, layoutMode);
        return fontView;
    }

    /**
     * 亮度和背景显示
     */
    public class LightView {
        /**
         * Mode code handed to themeListener so it can tell a theme pick from a font-page style
         * pick, which uses MODE_FONT.
         */
        public static final int MODE_LIGHT = 1;
        public Slider brightSlider;
        public ImageView brightLeftIcon;
        public ImageView brightRightIcon;
        public ListenerBright brightListener;
        public LinearLayout themeContainer;
        public ReadSettingListener themeListener;
        /**
         * Brightness bounds and current value, filled by setBrightParams and copied into the
         * slider by createView, so they must be set before that.
         */
        public int brightMin;
        public int brightValue;
        public int brightDefault;
        public int brightMax;
        public boolean systemBright;
        public ImageView themeMoreIcon;

        /**
         * Index of the highlighted swatch among themeContainer's children, written by createView
         * and updateThemeSelection.
         */
        public int selected;
        public View.OnClickListener themeClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Every clickable swatch wrapper and the more icon carry their PrioritizedItem as
                // tag, so no lookup is needed; the highlight is updated before the listener is
                // told.
                PrioritizedItem summary = (PrioritizedItem) v.getTag();
                updateThemeSelection(summary);
                if (themeListener != null) {
                    themeListener.onSummarySelected(summary, MODE_LIGHT);
                }
            }
        };

        /**
         * 切换系统亮度点击事件
         **/
        public View.OnClickListener systemBrightClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is flipped first so the listener and the icon both see the new state;
                // brightListener has no null check, so setBrightListener must have run before the
                // icon can be tapped.
                systemBright = !systemBright;
                brightListener.onSwitchSys(systemBright);
                updateSystemBright(systemBright);
            }
        };

        public void setBrightParams(int brightMin, int brightMax, int brightvalue, int brightDefault, boolean systemBright) {
            this.brightMin = brightMin;
            this.brightValue = brightvalue;
            this.brightDefault = brightDefault;
            this.brightMax = brightMax;
            this.systemBright = systemBright;
        }

        public void setThemeListener(ReadSettingListener listener) {
            themeListener = listener;
        }


        public Slider.OnPositionChangeListener brightChangeListener = new Slider.OnPositionChangeListener() {
            public void onPositionChanged(Slider slider, boolean fromUser, float oldPosition, float newPosition, int oldValue, int newValue) {
                // Skips programmatic moves such as the initial setValue in createView, so only
                // user drags change brightValue and reach the listener.
                if (!fromUser) {
                    return;
                }
                brightValue = newValue;
                if (brightListener != null) {
                    brightListener.onChangeBright(brightValue);
                }
            }
        };

        /**
         * Re-highlights by comparing paths rather than stored indexes; a null summary leaves
         * everything unchanged.
         */
        private void updateThemeSelection(PrioritizedItem summary) {

            if (summary == null)
                return;
            String path = summary.path;
            LinearLayout themeView;
            ImageViewStyle image;
            // If createView has not run the loop does nothing, but themeMoreIcon further down is
            // used unguarded, so createView must have run.
            int count = themeContainer == null ? 0 : themeContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                // Each child is the wrapper LinearLayout built in createView, holding the swatch
                // as child 0 and the PrioritizedItem as its tag.
                themeView = (LinearLayout) themeContainer.getChildAt(i);
                PrioritizedItem item = (PrioritizedItem) themeView.getTag();


                image = (ImageViewStyle) themeView.getChildAt(0);

                boolean sel = false;

                //选中的样式
                if (path.equals(item.path)) {
                    sel = true;
                }

                image.setSelectedState(sel);
                if (sel)
                    Util.setContentDesc(image, "bgcolor_" + i);
                else
                    Util.setContentDesc(image, "bgcolor_" + i);

                // The child index matches createView's count because user themes and empty paths
                // never receive a child.
                if (sel) selected = i;

                image.postInvalidate();
            }

            // User themes have no swatch of their own; their selection shows on the more icon,
            // through its selected state and background.
            themeMoreIcon.setSelected(path.startsWith("theme_user"));
            themeMoreIcon.setBackgroundResource(path.startsWith("theme_user") ? R.drawable.menu_read_style_bg2 : R.drawable.menu_read_style_bg1);

        }


        public View createView() {
            ViewGroup viewGroup = (ViewGroup) mInflater.inflate(R.layout.window_read_setting_light, null);
            themeMoreIcon = (ImageView) viewGroup.findViewById(R.id.read_Theme_more);//主题icon
            themeContainer = (LinearLayout) viewGroup.findViewById(R.id.read_Theme);//主题container
            brightSlider = (Slider) viewGroup.findViewById(R.id.read_bright_adjust_group_id);//亮度调整view
            brightLeftIcon = (ImageView) viewGroup.findViewById(R.id.bright_left_icon);
            brightRightIcon = (ImageView) viewGroup.findViewById(R.id.bright_right_icon);
            View tvReadMoreInfo = viewGroup.findViewById(R.id.tv_read_more_info);

            // Initial icon and slider state come from the read config's auto-brightness flag here,
            // not from the systemBright field that updateSystemBright later follows.
            if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                brightLeftIcon.setImageResource(R.drawable.icon_adjust_bright_small);
                Util.setContentDesc(brightLeftIcon, "system_lightness_icon");
                brightSlider.setEnabled(false);
            } else {
                brightLeftIcon.setImageResource(R.drawable.menu_light_icon1);
                Util.setContentDesc(brightLeftIcon, "adjust_lightness_icon");
                brightSlider.setEnabled(true);
            }
            // Slider takes the bounds and value stored by setBrightParams; the listener is
            // attached only after the initial value is set.
            brightSlider.setValueRange(brightMax, brightMin);
            brightSlider.setValue(brightValue, false);
            brightSlider.setOnPositionChangeListener(brightChangeListener);
            brightLeftIcon.setOnClickListener(systemBrightClickListener);//系统亮度调整icon点击事件

            themeContainer.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            llp.gravity = Gravity.CENTER_VERTICAL;
            Context context = getContext();
            // Each swatch wrapper gets a 10dp gap on both sides and is centred vertically in the
            // horizontal row.
            llp.leftMargin = llp.rightMargin = Util.dipToPixel(context, 10);

            if (themeMap != null) {
                int index = 0;
                Iterator<Map.Entry<String, PrioritizedItem>> iterator = themeMap.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, PrioritizedItem> entry = iterator.next();
                    PrioritizedItem summary = entry.getValue();
                    LOG.I("LOG", "summary:" + summary.title + " " + summary.path);
                    // This local shadows the selected field; it is computed before the empty-path
                    // check but only used for entries that pass it.
                    boolean selected = summary.path.equals(currentTheme);
                    if (TextUtils.isEmpty(summary.path))
                        continue;

                    // A user theme configures the more icon instead of a swatch; if several such
                    // entries exist, each overwrites the tag, so the last one wins.
                    if (summary.path.startsWith("theme_user")) {
                        //自定义
                        themeMoreIcon.setTag(summary);
                        themeMoreIcon.setSelected(selected);
                        themeMoreIcon.setBackgroundResource(selected ? R.drawable.menu_read_style_bg2 : R.drawable.menu_read_style_bg1);
                        themeMoreIcon.setOnClickListener(themeClickListener);

                        if (selected) {
                            Util.setContentDesc(themeMoreIcon, "bgcolor_" + index);
                        } else {
                            Util.setContentDesc(themeMoreIcon, "bgcolor_" + index);
                        }

                        continue;
                    }

                    ImageViewStyle image = new ImageViewStyle(context);
                    DayThemeSettings dts = DayThemeSettings.load(summary.path);
                    Drawable bg = null;
                    Bitmap bmp = null;
                    //优先从网络下载背景
                    if (!StringUtils.isNullText(summary.key))
                        bmp = VolleyLoader.getInstance().get(APP.getAppContext(), summary.key);

                    if (bmp == null) {

                        if (!dts.useBgImage) {
                            bg = new ColorDrawable(dts.bgColorValue);
                        } else {
                            bmp = VolleyLoader.getInstance().get(
                                    APP.getAppContext(),
                                    dts.bgImagePath);

                            if (bmp == null)
                                bg = new ColorDrawable(dts.bgColorValue);

                        }
                    }

                    // Any bitmap found, from the key or from bgImagePath, replaces the colour.
                    if (bmp != null) {
                        bg = new BitmapDrawable(bmp);
                    }

                    image.setDrawable(bg);
                    image.setSelectedState(selected);

                    // Writes the field, not the local; index counts only swatches actually added,
                    // so it equals the child index later used by updateThemeSelection.
                    if (selected) {
                        this.selected = index;
                    }
                    index++;
                    if (selected) {
                        Util.setContentDesc(image, "bgcolor_" + index);
                    } else {
                        Util.setContentDesc(image, "bgcolor_" + index);
                    }
                    dts = DayThemeSettings.load(summary.path);
                    // Swatch label uses the theme's name and font colour, plus the selector colour
                    // from the current app theme.
                    image.setColors(
                            APP.mITheme.loadColor(
                                    R.color.color_font_Subject_Selector),
                            dts.themeName, dts.fontColor);
                    // Swatch is a fixed 50dp square centred inside a wrapper; the wrapper holds
                    // the tag and click listener, so the whole cell responds.
                    LinearLayout.LayoutParams imageViewLayoutParam = new LinearLayout.LayoutParams(
                            Util.dipToPixel(getContext(), 50),
                            Util.dipToPixel(getContext(), 50));
                    imageViewLayoutParam.gravity = Gravity.CENTER;
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.addView(image, imageViewLayoutParam);
                    linearLayout.setTag(summary);
                    linearLayout.setOnClickListener(themeClickListener);
                    themeContainer.addView(linearLayout, llp);
                }

                // Wired only when themeMap is present. It opens the display settings for result
                // with request code 17 and passes the current requested orientation, and it does
                // nothing when there is no current activity.
                tvReadMoreInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (APP.getCurrActivity() == null) {
                            return;
                        }
                        Intent intent = new Intent(APP.getCurrActivity(), DisplayManagerActivity.class);
                        intent.putExtra("orientation", APP.getCurrActivity().getRequestedOrientation());
                        APP.getCurrActivity().startActivityForResult(intent, 17);

                        // Passes 0 for both transition resources right after starting the
                        // activity.
                        Util.overridePendingTransition(APP.getCurrActivity(), 0, 0);
                    }
                });
            }
            Util.setContentDesc(tvReadMoreInfo, "show_info");
            Util.setContentDesc(brightSlider, "read_bright_seekbar");
            Util.setContentDesc(brightRightIcon, "enhance_lightness_button");
            Util.setContentDesc(themeMoreIcon, "more_color_settings");//更多色彩设置
            return viewGroup;
        }

        public void setCurrentTheme(String path) {
            currentTheme = path;
        }

        public void setBrightListener(ListenerBright listener) {
            brightListener = listener;
        }

        /**
         * Needs createView to have run. The tip toast appears at most once, guarded by the stored
         * "is_sys_bright_tip" flag in SPHelperTemp, which is set right after showing it.
         */
        public void updateSystemBright(boolean sys) {

            if (sys) {
                brightLeftIcon.setImageResource(R.drawable.icon_adjust_bright_small);
                brightSlider.setEnabled(false);
                if (!SPHelperTemp.getInstance().getBoolean("is_sys_bright_tip", false)) {
                    APP.showToast(R.string.change_sys_bright_tip);
                    SPHelperTemp.getInstance().setBoolean("is_sys_bright_tip", true);
                }
                Util.setContentDesc(brightLeftIcon, "system_lightness_icon");
            } else {
                brightLeftIcon.setImageResource(R.drawable.menu_light_icon1);
                brightSlider.setEnabled(true);
                Util.setContentDesc(brightLeftIcon, "adjust_lightness_icon");
            }
        }
    }


    /**
     * 字体样式编辑
     */
    public class FontView {
        /**
         * Mode code sent to styleListener for style picks, distinguishing them from MODE_LIGHT
         * theme picks.
         */
        public static final int MODE_FONT = 2;
        public ImageView traditionalIcon;
        public ImageView verticalLayoutIcon;
        public LinearLayout styleContainer;    //字体排版模式容器
        public PanelActionListener fontCallback;
        public ReadSettingListener styleListener;
        public Slider fontSizeSlider;          //字体大小seekbar
        public int fontSizeIndex;
        /**
         * Read once in createView, where only the value 1 turns traditionalChinese on.
         */
        public int initialChineseMode;
        public boolean traditionalChinese = false;
        public int selectedStyleIndex;
        /**
         * 0 means the layout cannot be switched and a click shows a toast; 1 and 2 toggle on each
         * click.
         */
        public int layoutMode = 1;      //排版模式

        public float fontScale;

        /**
         * The parameter named size is stored as the Chinese mode, not as a font size.
         */
        public FontView(int size, int layoutMode) {
            super();
            this.initialChineseMode = size;
            this.layoutMode = layoutMode;
        }


        /**
         * fontSizeIndex must already be in the slider's pixel units, since createView sets it
         * directly as the slider value.
         */
        public void setFontParams(int fontSizeIndex, PanelActionListener callback) {
            this.fontSizeIndex = fontSizeIndex;
            fontCallback = callback;
        }

        /**
         * With no current activity the gap is 20dp. In requested landscape it is a third of the
         * display width less 40dp: if the width is 1920px and 40dp converts to 120px, the gap is
         * (1920 - 120) / 3 = 600px.
         */
        private int getStyleMargin() {

            if (APP.getCurrActivity() == null) {
                return Util.dipToPixel(getContext(), 20);
            }
            return (APP.getCurrActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) ?
                    (DeviceInfor.DisplayWidth() - Util.dipToPixel(getContext(), 40)) / 3 :
                    Util.dipToPixel(getContext(), 20);
        }

        public void updateStyleMargins() {
            // Starts at 1 because createView gives the first style view no left margin;
            // styleContainer must exist, so createView must have run first.
            for (int i = 1; i < styleContainer.getChildCount(); i++) {
                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) styleContainer.getChildAt(i).getLayoutParams();
                layoutParams.leftMargin = getStyleMargin();
                styleContainer.getChildAt(i).setLayoutParams(layoutParams);
            }
        }


        /**
         * The no-argument Handler binds to the looper of the thread that creates FontView.
         * fontSizeIndex is updated even when the value is not forwarded, which happens only if the
         * current activity is Activity_BookBrowser_TXT and is not finishing.
         */
        public Handler fontSizeHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                Bundle bundle = msg.getData();
                fontSizeIndex = bundle.getInt("value");
                if (fontCallback != null&& APP.getCurrActivity() != null) {

                    if (APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) {
                        if (!APP.getCurrActivity().isFinishing()) {
                            fontCallback.onPageSelected(fontSizeIndex);
                        }
                    }

                }
            }
        };

        /**
         * No fromUser check here, so programmatic moves also schedule an update. Analytics compare
         * the new value with the last delivered fontSizeIndex, send nothing when they are equal,
         * and fire only for books with id above 0.
         */
        Slider.OnPositionChangeListener sizeChangeListener = new Slider.OnPositionChangeListener() {
            public void onPositionChanged(Slider slider, boolean fromUser,
                                          float oldPosition, float newPosition, int oldValue,
                                          int newValue) {

                if (configChanger != null && configChanger.getBookItem() != null && configChanger.getBookItem().mBookID > 0) {
                    if (newValue > fontSizeIndex) {
                        BEvent.gaEvent("Activity_BookBrowser_TXT", "change_type", "change_type_up", null);
                    } else if (newValue < fontSizeIndex) {
                        BEvent.gaEvent("Activity_BookBrowser_TXT", "change_type", "change_type_down", null);
                    }
                }

                Message msg = fontSizeHandler.obtainMessage();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putInt("value", newValue);
                msg.setData(bundle);
                // Debounce: any pending update is dropped and the new one is delayed 30 ms.
                // Example: values 20, 21 and 22 arriving within 30 ms deliver only 22.
                fontSizeHandler.removeMessages(1);
                fontSizeHandler.sendMessageDelayed(msg, 30);
            }
        };

        /**
         * Linear search of presetMap by path; returns the first match or null. name must be
         * non-null and presetMap must be set.
         */
        public PrioritizedItem findStyleByName(String name) {
            PrioritizedItem item;
            Iterator<Map.Entry<String, PrioritizedItem>> iterator =
                    presetMap.entrySet().iterator();
            //查找指定名字的设置项目
            while (iterator.hasNext()) {
                Map.Entry<String, PrioritizedItem> entry = iterator.next();
                item = entry.getValue();
                if (name.equals(item.path)) {
                    return item;
                }
            }

            return null;
        }


        public View.OnClickListener settingClickListener = new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View view) {
                /***
                 * 设置繁体
                 **/
                if (view.getId() == R.id.read_style_language) {
                    // Toggling traditional script needs fontCallback; without it the click does
                    // nothing.
                    if (fontCallback != null) {
                        // The flag flips whatever shouldHandle returns; only the icon waits for
                        // true, while the description always follows the flag.
                        if (traditionalChinese) {
                            traditionalChinese = false;

                            if (fontCallback.shouldHandle(traditionalChinese))
                                traditionalIcon.setImageResource(R.drawable.icon_fan);
                            Util.setContentDesc(traditionalIcon, "traditional_chinese/off");
                        } else {
                            traditionalChinese = true;
                            if (fontCallback.shouldHandle(traditionalChinese))
                                traditionalIcon.setImageResource(R.drawable.icon_fan_select);
                            Util.setContentDesc(traditionalIcon, "traditional_chinese/on");
                        }

                    }
                } else if (view.getId() == R.id.read_style_h_v_layout) {

                    if (fontCallback != null
                            && layoutMode != 0) {
                        /**
                         * 设置横翻、竖翻
                         **/
                        if (layoutMode == 1) {
                            //横翻
                            layoutMode = 2;
                            // layoutMode is already 2 before the callback is asked; the icon,
                            // description and analytics change only when shouldIntercept returns
                            // true.
                            if (fontCallback.shouldIntercept(true)) {
                                verticalLayoutIcon.setImageResource(R.drawable.icon_shu_select);
                                Util.setContentDesc(verticalLayoutIcon, "vertical_layout/on");
                                if (configChanger != null && configChanger.getBookItem() != null && configChanger.getBookItem().mBookID > 0) {
                                    BEvent.gaEvent("Activity_BookBrowser_TXT", "change_y", "change_y_on", null);
                                }
                            }
                        } else {
                            layoutMode = 1;

                            // Same pattern in reverse: the mode returns to 1 first, and the
                            // visible state follows only on a true result.
                            if (fontCallback.shouldIntercept(false)) {
                                verticalLayoutIcon.setImageResource(R.drawable.icon_shu);
                                Util.setContentDesc(verticalLayoutIcon, "vertical_layout/off");

                                if (configChanger != null && configChanger.getBookItem() != null && configChanger.getBookItem().mBookID > 0) {
                                    BEvent.gaEvent("Activity_BookBrowser_TXT", "change_y", "change_y_off", null);
                                }
                            }
                        }
                    } else {
                        // Reached both when the layout is locked (mode 0) and when no callback was
                        // set.
                        APP.showToast(R.string.book_forbiden_layout_type_change);
                    }

                } else if(view.getId() == R.id.read_setting_font){
                    // fontCallback is not null-checked here, so setFontParams must have supplied a
                    // callback before this button is tapped.
                    fontCallback.onProgressChanged(0);
                }
            }
        };

        public View.OnClickListener styleClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Highlight is updated before styleListener is told, mirroring the light page's
                // theme click.
                PrioritizedItem summary = (PrioritizedItem) v.getTag();
                updateStyleSelection(summary);

                if (styleListener != null) {
                    styleListener.onSummarySelected(summary, MODE_FONT);
                }
            }
        };
        public View fontSettingButton;

        public View createView() {
            ViewGroup viewGroup = (ViewGroup) mInflater.inflate(R.layout.window_read_setting_font, null);
            fontSizeSlider = (Slider) viewGroup.findViewById(R.id.slider_font_size);
            int min = 0, max = 0;

            // Slider bounds are given in inches and converted with Util.inToPixel: 0.08 to 0.3
            // inch on phones and unknown device types, 0.15 to 0.4 inch on pads.
            switch (DeviceInfor.mDeviceType) {
                case PHONE:
                    min = Util.inToPixel(APP.getAppContext(), 0.08F);
                    max = Util.inToPixel(APP.getAppContext(), 0.3F);
                    break;
                case PAD:
                    min = Util.inToPixel(APP.getAppContext(), 0.15F);
                    max = Util.inToPixel(APP.getAppContext(), 0.4F);
                    break;
                default:
                    min = Util.inToPixel(APP.getAppContext(), 0.08F);
                    max = Util.inToPixel(APP.getAppContext(), 0.3F);
                    break;
            }
            fontSizeSlider.setValueRange(min, max,false);
            fontSizeSlider.setValue(fontSizeIndex, false);
            fontSizeSlider.setOnPositionChangeListener(sizeChangeListener);
            ImageView itemLeft = (ImageView) viewGroup.findViewById(R.id.slider_font_sub);
            ImageView itemRight = (ImageView) viewGroup.findViewById(R.id.slider_font_add);
            OptionUtils.initSeekBarIcon(itemLeft, itemRight, fontSizeSlider);

            // Only the value 1 selects traditional; any other value means simplified.
            traditionalChinese = initialChineseMode == 1 ? true : false;
            /***繁體簡體**/
            traditionalIcon = (ImageView) viewGroup.findViewById(R.id.read_style_language);
            traditionalIcon.setOnClickListener(settingClickListener);
            if (traditionalChinese) {


                traditionalIcon.setImageResource(R.drawable.icon_fan_select);
                Util.setContentDesc(traditionalIcon, "traditional_chinese/on");
            } else {

                traditionalIcon.setImageResource(R.drawable.icon_fan);
                Util.setContentDesc(traditionalIcon, "traditional_chinese/off");
            }
            verticalLayoutIcon = (ImageView) viewGroup.findViewById(R.id.read_style_h_v_layout);
            verticalLayoutIcon.setOnClickListener(settingClickListener);
            // Modes 0 and 1 both show the unselected vertical icon; only 2 shows it selected.
            if (layoutMode == 0) {

                verticalLayoutIcon.setImageResource(R.drawable.icon_shu);
                Util.setContentDesc(verticalLayoutIcon, "vertical_layout/off");

            } else if (layoutMode == 1) {
                //横排
                verticalLayoutIcon.setImageResource(R.drawable.icon_shu);
                Util.setContentDesc(verticalLayoutIcon, "vertical_layout/off");

            } else {
                //竖排
                verticalLayoutIcon.setImageResource(R.drawable.icon_shu_select);
                Util.setContentDesc(verticalLayoutIcon, "vertical_layout/on");
            }

            //去掉竖版
            if (!"zh-cn".equals(LocaleHelper.getLanguageCode()) && !"zh-tw".equals(LocaleHelper.getLanguageCode())) {
                traditionalIcon.setVisibility(View.GONE);
                verticalLayoutIcon.setVisibility(View.GONE);
            }

            styleContainer = (LinearLayout) viewGroup.findViewById(R.id.read_Style);

            if (styleMap != null) {

                int index = 0;

                LinearLayout.LayoutParams llp = null;

                Iterator<Map.Entry<String, PrioritizedItem>> iterator = styleMap.entrySet().iterator();

                while (iterator.hasNext()) {

                    Map.Entry<String, PrioritizedItem> entry = iterator.next();

                    PrioritizedItem summary = entry.getValue();

                    // Inverted sense: true for every entry except the one whose path equals
                    // defaultTheme, which is the current style.
                    boolean selected = !summary.path.equals(defaultTheme);
                    // Title falls back to the def string; entries titled as web and user themes
                    // are skipped and receive neither an index nor a view.
                    String summaryTitle = APP.getStringOrDefault(summary.title,
                            APP.getString(R.string.def));
                    if (summaryTitle.equals(APP.getString(R.string.web)) ||
                            summary.path.startsWith("theme_user"))
                        continue;

                    llp = new LinearLayout.LayoutParams(
                            0, Util.dipToPixel(getContext(), 35));
                    llp.weight = 1;
                    llp.gravity = Gravity.CENTER_VERTICAL;

                    // The first style gets no left margin, matching updateStyleMargins, which
                    // starts at child 1.
                    if (index != 0) {
                        llp.leftMargin = getStyleMargin();
                    }

                    ImageViewStyle style = null;

                    if (summaryTitle.equals(APP.getString(R.string.publish))) {

                        style = new ImageViewStyle(getContext());

                        style.setImageResource(R.drawable.read_style_jingpin_selector);

                    } else if (summaryTitle.equals(APP.getString(R.string.web))) {

                    } else if (summaryTitle.equals(APP.getString(R.string.fresh))) {

                        style = new ImageViewStyle(getContext());

                        style.setImageResource(R.drawable.read_style_qingshuang_selector);
                    } else if (summaryTitle.equals(APP.getString(R.string.def))) {

                        style = new ImageViewStyle(getContext());

                        style.setImageResource(R.drawable.read_style_def_selector);
                    }
                    // The current style is recorded and its view disabled, so it does not respond
                    // to clicks; updateStyleSelection keeps the same rule.
                    if (!selected) {
                        selectedStyleIndex = index;
                        if (style != null) {
                            style.setEnabled(false);
                        }
                    }
                    // index counts every entry past the skip, whether or not a view is added for
                    // it.
                    index++;
                    LOG.I("LOG", "mStyleMap summary:" + summary.title + " " +
                            summary.path + "  " + summaryTitle);
                    if (style != null) {
                        style.setBackgroundResource(R.drawable.read_style_bg_selector);
                        style.setOnClickListener(styleClickListener);
                        style.setTag(summary);
                        if (selected) {
                            // The description number is index after the increment, so it is
                            // 1-based here; updateStyleSelection numbers from 0.
                            Util.setContentDesc(style, "horizontal_spacing_" + index + "/off");
                        } else {
                            Util.setContentDesc(style, "horizontal_spacing_" + index + "/on");
                        }
                        styleContainer.addView(style, llp);
                    }
                }
            }

            fontSettingButton = viewGroup.findViewById(R.id.read_setting_font);
            fontSettingButton.setOnClickListener(settingClickListener);
            TextView mTvFontDesc = (TextView) viewGroup.findViewById(R.id.read_setting_font_desc);

            // Registers the same one-shot jump to page 1 as refreshContent, so building the font
            // page ends on the font tab.
            mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mViewPager.setCurrentItem(1, false);
                    mViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
            Util.setContentDesc(fontSizeSlider, "font_size_seekbar");
            Util.setContentDesc(itemLeft, "smaller_font_button");
            Util.setContentDesc(itemRight, "bigger_font_button");
            Util.setContentDesc(fontSettingButton, "read_setting_font");
            return viewGroup;
        }

        /**
         * Disables the chosen item and re-enables every other child, matching the marking in
         * createView; a null summary changes nothing.
         */
        private void updateStyleSelection(PrioritizedItem summary) {
            if (summary == null) {
                return;
            }
            String path = summary.path;

            View styleItem;
            int count = styleContainer == null ? 0 : styleContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                styleItem = styleContainer.getChildAt(i);
                // Every child carries a PrioritizedItem tag because createView adds only tagged
                // views.
                PrioritizedItem item = (PrioritizedItem) styleItem.getTag();

                boolean sel = false;

                if (path.equals(item.path))
                    sel = true;
                styleItem.setEnabled(!sel);

                if (sel)
                    Util.setContentDesc(styleItem, "horizontal_spacing_" + i + "/on");
                else
                    Util.setContentDesc(styleItem, "horizontal_spacing_" + i + "/off");

                styleItem.postInvalidate();
            }
        }

        public void setStyleListener(ReadSettingListener listener) {
            styleListener = listener;
        }

    }

    /**
     * 自动翻页和显示
     */
    public class AutoScreenView {

        public View.OnClickListener itemClickListener;
        public View.OnClickListener screenModeListener;

        public CheckBox autoCheck;

        /**
         * Needs createAutoScreenView to have run; setChecked fires the check listener only when
         * the state actually changes.
         */
        public void uncheckAuto() {
            autoCheck.setChecked(false);

        }

        public View createAutoScreenView() {
            ViewGroup viewGroup = (ViewGroup) mInflater.inflate(R.layout.window_read_setting_auto, null);
            final View autoScreenCheckView = viewGroup.findViewById(R.id.window_read_setting_auto_screen_check_content);
            final View screenModeCheckOpView = viewGroup.findViewById(R.id.window_read_setting_screen_mode_content);
            final CheckBox screensCheck = (CheckBox) viewGroup.findViewById(R.id.window_read_setting_screen_mode);
            View readModeIcon = viewGroup.findViewById(R.id.window_read_setting_read_mode);
            autoCheck = (CheckBox) viewGroup.findViewById(R.id.window_read_setting_auto_screen_check);
            // Initial states are set before the listeners are attached, so building the page
            // writes no config and fires no callbacks.
            autoCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mAutoTurnPage);
            // When the reader's orientation is locked, the screen checkbox keeps its state from
            // the layout.
            if (!WindowReadSettingView.this.configChanger.isOrientationLocked()) {
                screensCheck.setChecked((ConfigMgr.getInstance().getReadConfig().mScreenDirection) == 1 ? true : false);
            }
            Util.setContentDesc(autoScreenCheckView, "auto_paging");
            if (screensCheck.isChecked()) {
                Util.setContentDesc(screenModeCheckOpView,"horizontal_screen_button/on");
            }else{
                Util.setContentDesc(screenModeCheckOpView, "horizontal_screen_button/off");
            }
            Util.setContentDesc(readModeIcon, "paging_mode");
            // This local shadows the outer configChanger field within the method; the outer
            // BaseBookReader is reached through WindowReadSettingView.this.
            final ConfigChanger configChanger = new ConfigChanger();
            View.OnClickListener viewClick = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Row taps only toggle the checkbox; the check listener below does the work.
                    if (v == autoScreenCheckView) {
                        autoCheck.setChecked(!autoCheck.isChecked());
                    } else if (v == screenModeCheckOpView) {
                        // A locked orientation blocks the toggle and shows a toast instead.
                        if (!WindowReadSettingView.this.configChanger.isOrientationLocked()) {
                            screensCheck.setChecked(!screensCheck.isChecked());
                            if (screensCheck.isChecked()) {
                                Util.setContentDesc(screenModeCheckOpView, "horizontal_screen_button/on");
                            } else {
                                Util.setContentDesc(screenModeCheckOpView, "horizontal_screen_button/off");
                            }

                        } else {
                            APP.showToast(R.string.tip_read_screendir_limit);
                        }

                    } else {
                        // Any other view, here the read-mode icon, goes straight to
                        // itemClickListener, which must have been set.
                        itemClickListener.onClick(v);
                    }
                }
            };


            CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView == autoCheck) {

                        // Stored for both states, but only enabling also notifies
                        // itemClickListener with the checkbox and logs an event.
                        ConfigMgr.getInstance().getReadConfig().setEnableAutoTurnPage(isChecked);

                        if (isChecked) {
                            itemClickListener.onClick(buttonView);
                            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_zd", null);
                        }
                    }else {

                        // In multi-screen mode the change is undone: the listener is detached, the
                        // old state restored, then the listener reattached, so restoring does not
                        // call this method again with the opposite value.
                        if (APP.isMultiScreen()) {
                            APP.showToast(R.string.not_support_switch_in_multi_screen);
                            //恢复成之前的状态
                            buttonView.setOnCheckedChangeListener(null);
                            buttonView.setChecked(!isChecked);
                            buttonView.setOnCheckedChangeListener(this);
                            return;
                        }

                        // A checked box stores screen direction 1, unchecked stores 0, through the
                        // local ConfigChanger.
                        if (isChecked) {
                            configChanger.setScreenDirection(1);

                            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_hp", null);

                        } else {
                            configChanger.setScreenDirection(0);
                        }
                        // Both branches request landscape and then notify screenModeListener; a
                        // current activity and a set screenModeListener are assumed.
                        APP.getCurrActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        screenModeListener.onClick(buttonView);
                    }
                }
            };


            autoScreenCheckView.setOnClickListener(viewClick);
            screenModeCheckOpView.setOnClickListener(viewClick);
            readModeIcon.setOnClickListener(viewClick);

            autoCheck.setOnCheckedChangeListener(checkedListener);
            screensCheck.setOnCheckedChangeListener(checkedListener);
            return viewGroup;
        }

        public void setScreenModeListener(View.OnClickListener listener) {
            screenModeListener = listener;
        }

        public void setItemClickListener(View.OnClickListener listener) {
            itemClickListener = listener;
        }
    }

    /**
     * Must run before the pages are built; the maps are kept by reference and read when each
     * createView runs.
     */
    public void setStyleMaps(Map<String, PrioritizedItem> themeMap,
                             Map<String, PrioritizedItem> styleMap,
                             Map<String, PrioritizedItem> presetMap) {
        this.styleMap = styleMap;
        this.themeMap = themeMap;
        this.presetMap = presetMap;
    }

    /**
     * paper becomes defaultTheme, matched against style paths, and currentTheme is matched against
     * theme swatches; both are read only while pages are built, so later calls do not change pages
     * already shown.
     */
    public void setThemes(String currentTheme,
                          String themeLast,
                          String paper) {
        defaultTheme = paper;
        secondaryTheme = themeLast;
        this.currentTheme = currentTheme;
    }
}
