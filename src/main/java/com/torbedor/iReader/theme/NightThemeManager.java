/*
 * Decides whether a translucent mask view should cover an activity's window, from the stored night
 * flag and, in auto mode, the hour of day, and adds or removes that mask on the decor view. Every
 * mask comes from createNightView and carries NIGHT_VIEW_TAG, which is how findNightView,
 * removeNightView and wrapWithNightView find an existing one instead of stacking a second. Adding
 * and removing share a marker tag on the parent, so a fade-out that ends after a new add leaves
 * the mask in place. A persisted counter limits how often the night-mode snackbar appears.
 */
package com.torbedor.iReader.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.DecorBottomView;
import com.torbedor.read.R;
import com.torbedor.read.kt.font.ActivityFontDialog;
import com.torbedor.read.ui.activity.WelcomeActivity;

import java.util.Calendar;

/**
 * 夜间模式主题管理类
 * <p>
 * 1. 根据夜间模式设置（含按时间自动切换）为Activity添加或移除夜间模式遮罩。
 * 2. 提供基础方法，用于在Activity的decorView、特定ViewGroup以及单个View上添加和移除夜间模式的遮罩视图。
 * 3. 管理夜间模式的snackbar的展示次数
 */
public class NightThemeManager {
    /**
     * 夜间模式snackbar最大的展示次数 默认值为两次
     */
    public static final int SNACKBAR_MAX_SHOWS = 2;
    /**
     * Preference key under which the number of snackbar shows so far is stored.
     */
    public static final String SNACKBAR_KEY_TAG = "night_mode_snackbar_key";
    /**
     * 夜间模式遮罩View的TAG 用于查找已添加的遮罩
     */
    public static final String NIGHT_VIEW_TAG = "night_mode_view_tag";

    /**
     * 夜间模式特定ViewGroup添加时的View的TAG
     */
    public static final String FRAME_LAYOUT_TAG = "night_mode_fl_tag";

    /**
     * 该TAG标识正在添加夜间模式的View
     */
    public static final String IS_ADDING_TAG = "isAdding";

    /**
     * 该TAG标识正在移除夜间模式的View
     */
    public static final String IS_REMOVING_TAG = "isRemoving";

    /**
     * ARGB value: alpha 0x88 is 136 of 255, so the black mask lets about 47% of the content show
     * through.
     */
    public static final int NIGHT_MASK_COLOR = 0x88000000;

    /**
     * 自动夜间模式是否开启
     */
    public static boolean autoNightEnabled = true;

    /**
     * 刷新夜间模式的主题
     *
     * @param activity
     */
    public static void refreshNightTheme(Activity activity) {
        // Runs without animation, so the mask appears or vanishes at once.
        applyNightTheme(activity, false, true);
    }

    /**
     * 重设夜间模式的主题
     *
     * @param activity
     */
    public static void resetNightTheme(Activity activity) {
        applyNightTheme(activity, false, false);
    }

    /**
     * 增加或者移除夜间模式的主题
     *
     * @param animate 是否添加动画
     */
    public static void applyNightTheme(Activity activity, boolean animate, boolean autoChangeBkg) {

        if (activity == null) {
            return;
        }

        // 阅读器中过滤
        if (activity instanceof Activity_BookBrowser_TXT
                || activity instanceof ActivityCartoon
                || activity instanceof ActivityFontDialog) {
            // These activities are skipped entirely and never get a decor mask from here.
            return;
        }

        // 当前设置的主题值
        boolean settingNight = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;

        // In auto mode the hour wins over the stored flag. For WelcomeActivity only the local
        // value changes. Elsewhere, a mismatch such as 20:00 with night off calls ConfigChanger to
        // persist the new mode and returns without touching the mask in this pass.
        if (autoNightEnabled && ConfigMgr.getInstance().getGeneralConfig().autoNightMode) {
            if (activity instanceof WelcomeActivity) {
                if(isNightTime()) {
                    settingNight = true;
                } else {
                    settingNight = false;
                }
            } else if (isNightTime() && !settingNight) {
                // 夜间时段，切换为夜间模式主题
                new ConfigChanger().enableNightMode(true, false);
                return;
            } else if (!isNightTime() && settingNight) {
                // 非夜间时段，切换为日间模式主题
                new ConfigChanger().enableNightMode(false, false);
                return;
            }
        }

        // 在订阅页面使用过滤
        if (activity instanceof ActivityFee && settingNight) {
            // The fee page gets its mask added here. Removal uses the shared decor view path below.
            addNightViewToDecor(activity);
            return;
        }

        // 有父Activity的BookStoreMainActivity不单独添加遮罩
        if (activity instanceof BookStoreMainActivity && activity.getParent() != null) {
            return;
        }

        // 查询当前屏幕View是否已经添加了夜间模式的View
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View nightModeView = findNightView(decorView);

        // A mask is added only when none is found, so repeated calls never stack masks. Removal
        // fades out when animate is set; otherwise the view is dropped at once.
        if (settingNight) {
            if (nightModeView == null) {
                View view = createNightView(activity);
                decorView.addView(view);
                if (animate) {
                    fadeInView(view);
                }
            }
        } else if (nightModeView != null) {
            // 移除夜间View
            if (animate) {
                removeViewWithFade(decorView, nightModeView);
            } else {
                decorView.removeView(nightModeView);
            }
        }
    }

    /**
     * 给ViewGroup添加夜间模式遮罩View
     */
    public static void addNightView(View target) {
        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            return;
        }
        if (target instanceof ViewGroup == false) {
            return;
        }

        ViewGroup parent = (ViewGroup) target;
        // Marks the parent as adding, so a fade-out that removeViewWithFade started earlier on
        // this parent will not remove the mask when it ends.
        parent.setTag(R.id.decor_view_night_view_key, IS_ADDING_TAG);
        // findViewById also searches descendants, so a mask already carrying night_view_id
        // anywhere below blocks a second one.
        if (parent.findViewById(R.id.night_view_id) == null) {
            View nightView = createNightView(APP.getCurrActivity());
            // createNightView returns null when no activity and no app context are available.
            if (nightView != null) {
                nightView.setId(R.id.night_view_id);
                parent.addView(nightView);
                fadeInView(nightView);
            }
        }
    }

    /**
     * 移除 Mask 遮罩对应的View
     *
     */
    public static void removeNightView(View target) {
        if (target instanceof ViewGroup == false) {
            return;
        }

        ViewGroup parent = (ViewGroup) target;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Object tag = child.getTag();
            if (NIGHT_VIEW_TAG.equals(tag)) {
                // Masks still running an animation are left alone, so a fade already in progress
                // is not restarted. Removal happens after the fade, so the indices of this loop
                // stay valid while it runs.
                if (child.getAnimation() == null || child.getAnimation().hasEnded()) {
                    parent.setTag(R.id.decor_view_night_view_key, IS_REMOVING_TAG);
                    removeViewWithFade(parent, child);
                }
            }
        }
    }

    /**
     * 给 View 自身添加 Mask 层
     *
     * @param target
     */
    public static void wrapWithNightView(View target) {
        if (target == null
                || target.getParent() == null
                || target.getParent() instanceof ViewGroup == false) {
            return;
        }

        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            return;
        }

        // Waits for layout so the target has a real size and position. The listener removes itself
        // first, so the work runs once.
        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                target.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 布局完成后给它添加一个 Mask
                ViewGroup parent = (ViewGroup) target.getParent();
                View nightView = null;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    // Looks for an existing mask among the siblings, and one level down inside a
                    // wrapper FrameLayout that an earlier call created.
                    if (NIGHT_VIEW_TAG.equals(child.getTag())) {
                        nightView = child;
                        break;
                    } else if (FRAME_LAYOUT_TAG.equals(child.getTag())) {
                        ViewGroup innerParent = (ViewGroup) child;
                        for (int k = 0; k < innerParent.getChildCount(); k++) {
                            View innerChild = innerParent.getChildAt(k);
                            if (NIGHT_VIEW_TAG.equals(innerChild.getTag())) {
                                nightView = innerChild;
                                break;
                            }
                        }
                    }
                }
                if (nightView == null) {
                    nightView = createNightView(APP.getCurrActivity());
                    // The mask copies the target's bounds. For example, a 300×200 target at left
                    // 40, top 100 in a FrameLayout gets a 300×200 mask with margins 40 and 100.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(target.getWidth(), target.getHeight());
                    params.leftMargin = target.getLeft();
                    params.topMargin = target.getTop();

                    if (parent instanceof FrameLayout) {
                        if (nightView != null) {
                            parent.addView(nightView, params);
                        }
                    } else {
                        // Any other parent type cannot overlap children, so the target is swapped
                        // for a FrameLayout at the same index with the same layout params. The
                        // target fills that wrapper and the mask sits at offset 0,0 over it.
                        int index = parent.indexOfChild(target);
                        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
                        parent.removeView(target);
                        FrameLayout frameLayout = new FrameLayout(APP.getCurrActivity());
                        frameLayout.setTag(FRAME_LAYOUT_TAG);
                        frameLayout.addView(target, new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        params.leftMargin = 0;
                        params.topMargin = 0;
                        frameLayout.addView(nightView, params);
                        parent.addView(frameLayout, index, targetParams);
                    }

                } else {
                    // 存在 Mask 时重设大小和位置
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) nightView.getLayoutParams();
                    layoutParams.width = target.getWidth();
                    layoutParams.height = target.getHeight();
                    layoutParams.leftMargin = target.getLeft();
                    layoutParams.topMargin = target.getTop();
                    nightView.setLayoutParams(layoutParams);// 重设大小和位置
                }
            }
        });
    }

    public static void fadeInView(View v) {
        Animation anim = new AlphaAnimation(0f, 1f);
        // 300 ms fade-in, the same length as the fade-out in removeViewWithFade.
        anim.setDuration(300);
        v.startAnimation(anim);
    }

    /**
     * 仅添加夜间模式选项到decorView中
     *
     * @param activity
     */
    public static void addNightViewToDecor(final Activity activity) {
        if (activity == null) {
            return;
        }

        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            return;
        }

        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // A mask already on the decor view ends the call here. This check runs before layout,
        // while the add itself is deferred.
        if (findNightView(decorView) != null) {
            // 不需要处理
            return;
        }

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                decorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // 取decorView子View中最大的宽高作为遮罩大小
                int width= 0;
                int height = 0;
                for (int i = 0; i < decorView.getChildCount(); i++) {
                    View view = decorView.getChildAt(i);
                    int w = view.getWidth();
                    int h = view.getHeight();
                    if (w > width) {
                        width = w;
                    }
                    if (h > height) {
                        height = h;
                    }
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                View nightView = createNightView(activity);
                decorView.addView(nightView, params);
            }
        });
    }

    /**
     * 显示夜间模式snackbar
     *
     * @param activity
     */
    public static void showNightModeSnackbar(final Activity activity, boolean isOpened) {
        if (activity == null) {
            return;
        }

        // 自动夜间模式无需显示
        if (ConfigMgr.getInstance().getGeneralConfig().autoNightMode) {
            return;
        }

        // 已经显示次数没有到达最多展示次数时才继续
        int showNightModeSnackbarTimes = SPHelperTemp.getInstance().getInt(SNACKBAR_KEY_TAG, 0);
        if (showNightModeSnackbarTimes >= SNACKBAR_MAX_SHOWS) {
            return;
        } else {
            // The counter is raised before isOpened is checked, so a call with isOpened false
            // still uses up a show. With a maximum of 2, stored counts go 0→1→2, and every later
            // call returns here.
            SPHelperTemp.getInstance().setInt(SNACKBAR_KEY_TAG, ++showNightModeSnackbarTimes);
        }

        if (isOpened) {
            // Anchored to the content view. The action opens the settings screen with a slide-in
            // transition.
            Snackbar snackbar =
                    Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                            APP.getString(R.string.night_snackbar_message), Snackbar.LENGTH_LONG)
                            .setAction(APP.getString(R.string.night_snackbar_action), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(activity, ActivitySettingAbroad.class);
                                    startActivitySafely(activity, intent);
                                    Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                                }
                            });
            snackbar.show();
        }
    }

    private static void startActivitySafely(Activity activity, Intent intent) {
        // Logs the call before the null check. A null intent starts nothing.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static void removeViewWithFade(final ViewGroup group, final View view) {
        Animation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(300);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted to the application handler, so it runs after the animation
                // callback returns rather than inside it.
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // 正在添加夜间View时不移除
                        if (!IS_ADDING_TAG.equals(group.getTag(R.id.decor_view_night_view_key))) {
                            view.clearAnimation();
                            group.removeView(view);
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(anim);
    }

    public static boolean isNightTime() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Night covers 19:00 to 06:59 in the device's local time. Hour 6 gives true, 7 gives false
        // and 19 gives true.
        return hour >= 19 || hour < 7;
    }

    public static View createNightView(Context context) {
        // Falls back to the application context when no context is passed, and returns null only
        // when that is missing too.
        if (context == null) {
            context = APP.getAppContext();
            if (context == null) {
                return null;
            }
        }
        DecorBottomView nightView = new DecorBottomView(context);
        nightView.setTag(NIGHT_VIEW_TAG);
        nightView.setBackgroundColor(NIGHT_MASK_COLOR);

        return nightView;
    }

    public static View findNightView(ViewGroup viewGroup) {
        // Checks direct children only and returns the first tagged one. A mask nested deeper, such
        // as inside a wrapper from wrapWithNightView, is not found.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (NIGHT_VIEW_TAG.equals(child.getTag())) {
                return child;
            }
        }
        return null;
    }
}
