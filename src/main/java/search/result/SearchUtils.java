/*
 * Static helpers for the search screens. They convert dp or sp to pixels, read the screen size,
 * show and hide the soft keyboard, build a pressed-state selector, style the status bar, filter
 * double clicks and highlight a keyword in HTML text. Most methods stand alone:
 * hideKeyboardAndClearFocus calls hideSoftInput, and setStatusBarTranslucent uses dp2px.
 * isFastDoubleClick keeps one static timestamp shared by all callers.
 */
package search.result;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torbedor.iReader.search.R;

public class SearchUtils {

    /**
     * Adds 1 before truncating to int. For example, 14sp at a scaled density of 1.5 gives 21, plus
     * 1, so 22.
     */
    public static final int sp2px(Context context, int size) {
        return (int) (1 + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * 获取屏幕宽
     */
    public static final int getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth();
    }

    /**
     * Same +1 rule. At density 2.0, 10dp gives 20 + 1 = 21, while dipToPx returns 20 for the same
     * input.
     */
    public static final int dp2px(Context context, int dpValue) {

        return (int) (1 + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Rounds to the nearest pixel instead. 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
     */
    public static final int dipToPx(Context context, int dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * Float input with the same +1 rule. 1.5dp at density 2.0 gives 3 + 1 = 4.
     */
    public static final int dpToPxFloat(Context context, float dp) {

        return (int) (1 + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Returns quietly if either argument is null. Flags 0 requests the keyboard with no extra
     * options.
     */
    public static void showSoftInput(Activity context, final EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, 0);
        }

    }

    /**
     * Takes Resources directly instead of a Context and uses the same +1 rule.
     */
    public static final int dpToPxRes(Resources res, int dp) {

        return (int) (1 + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                res.getDisplayMetrics()));
    }

    public static final int getScreenHeight(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getHeight();
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden for the whole window whichever
     * view has focus. The activity must not be null here.
     */
    public static void hideSoftInput(Activity context) {
        View view = context.getWindow().getDecorView();
        if (view != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * 隐藏指定View所在窗口的软键盘
     */
    public static void hideSoftInputFromView(Context mContext, View view) {
        if (mContext != null && view != null) {
            InputMethodManager inputMethodService = (InputMethodManager) mContext
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Hides only when the input method is active. HIDE_NOT_ALWAYS keeps a keyboard that
            // the user opened explicitly.
            if (inputMethodService.isActive()) {
                inputMethodService.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void hideKeyboardAndClearFocus(Activity activity, EditText editText) {
        if (activity == null || editText == null) {
            return;
        }
        hideSoftInput(activity);
        // Clearing focus and then making the field unfocusable stops it taking focus again until
        // setFocusable(true) is called.
        editText.clearFocus();
        editText.setFocusable(false);
    }


    /**
     * StateListDrawable uses the first entry whose state set matches, and the empty set matches
     * every state, so the pressed entry must be added first.
     */
    public static Drawable createPressedSelector(Drawable normalDrawable, Drawable pressedDrawable) {

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);
        return stateListDrawable;
    }

    /**
     * 设置状态栏背景状态
     *
     * @param activity 需要设置的activity
     */
    @SuppressWarnings("*")
    @SuppressLint("InlinedApi")
    public static void setStatusBarTranslucent(Activity activity) {
        // 版本4.4才开始有这个API

        if (activity == null) {
            return;
        }
            // On KitKat the translucent status flag is set. On Lollipop and later that flag is
            // cleared again, and the bar becomes transparent through a transparent status bar
            // color drawn by the window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    View decorView = window.getDecorView();
                    try {
                        // Lets the content lay out under the status bar while keeping the insets
                        // stable.
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else {
                    // KitKat only: a 24dp-high view in a fixed ARGB color is added to the decor
                    // view to sit behind the translucent bar.
                    ViewGroup decorView = (ViewGroup) window.getDecorView();
                    View statusBarView = new View(activity);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT,
                            dp2px(activity, 24));
                    statusBarView.setBackgroundColor(0x44000000);
                    decorView.addView(statusBarView, layoutParams);
                }
                // 如果是6.0以上将状态栏文字改为深色
                if (Build.VERSION.SDK_INT >= 23) {
                    // setSystemUiVisibility replaces the whole flag set, so on API 23 and later
                    // the result is exactly light status bar text plus layout fullscreen.
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
    }

    /**
     * One timestamp shared by every caller, so clicks on different views count toward a single
     * sequence.
     */
    public static long lastClickTime;
    public static final long DOUBLE_CLICK_INTERVAL = 500;

    /**
     * 是否为快速的双击
     */
    public static boolean isFastDoubleClick(long timeout) {
        long time = System.currentTimeMillis();
        // A timeout of 0 means the 500 ms default. Example: last click at 1000 ms, now 1300 ms,
        // timeout 0, so 300 <= 500 returns true. The first call compares against 0 and normally
        // returns false.
        timeout = timeout == 0 ? DOUBLE_CLICK_INTERVAL : timeout;
        boolean isDoubleClick = (time - lastClickTime) <= timeout;
        Log.e("doubleClickFilter", "timeout : " + timeout + "time - mLastClickTime :" + (time - lastClickTime));
        // The timestamp is updated even when a double click is reported, so each tap is measured
        // against the one just before it.
        lastClickTime = time;
        return isDoubleClick;
    }

    /**
     * Returns targetStr parsed as HTML, with occurrences of the keyword wrapped in font color
     * tags.
     */
    public static Spanned highlightKeyword(Context context, String targetStr, String keyword) {
        // For a null or empty keyword, targetStr is parsed as HTML unchanged.
        if (TextUtils.isEmpty(keyword)) {
            return Html.fromHtml(targetStr);
        }
        try {
            if (targetStr.contains(keyword)) {
                // getColor returns ARGB, so toHexString usually gives eight digits. For example,
                // 0xFF3366CC gives ff3366cc, and keeping the last six drops the alpha to leave
                // 3366cc.
                String highColor = Integer.toHexString(context.getResources().getColor(R.color.app_theme_color));
                if (highColor.length() > 6) {
                    highColor = highColor.substring(highColor.length() - 6);
                }
                // Every exact occurrence is wrapped. Only the inserted keyword is HTML-encoded;
                // the rest of targetStr is parsed as HTML as it stands.
                String replaceRes = targetStr.replace(keyword, "<font color=#" + highColor + ">" + TextUtils
                        .htmlEncode(keyword) + "</font>");
                return Html.fromHtml(replaceRes);
            } else {
                // With no exact match, the keyword's first character is upper-cased and matches of
                // that form get the fixed color #333333. For example, the key harry marks Harry in
                // the text.
                String firstUpperStr = keyword.replaceFirst(keyword.charAt(0) + "", Character.toUpperCase(keyword.charAt(0)) + "");
                String replaceRes = targetStr.replace(firstUpperStr, "<font color=#333333>" + TextUtils.htmlEncode(firstUpperStr) + "</font>");
                return Html.fromHtml(replaceRes);
            }
        } catch (Exception e) {
            return Html.fromHtml(targetStr);
        }
    }
}
