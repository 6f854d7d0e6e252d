/*
 * Shows, hides and queries the soft keyboard through the system InputMethodManager. Each helper
 * looks the service up from a Context and does nothing, or answers false, when it is unavailable.
 * The hide helpers take a window token from a view, either one passed in or the decor view of an
 * activity.
 */
package app.crypto;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torbedor.iReader.app.APP;

/**
 * 输入法工具类
 */
public class InputMethodUtil
{
    /**
     * 开启输入法键盘
     */
    public static void showSoftInput(Context context, View view)
    {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            imm.showSoftInput(view, 0);
        }
    }

    public static boolean isInputActive(Context context, View view)
    {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            // True when this view is the one the input method is currently serving.
            return imm.isActive(view);
        }
        return false;
    }

    public static boolean isEditTextActive(EditText editText)
    {
        return isInputActive(editText.getContext(), editText);
    }

    public static boolean isInputMethodActive(Context context)
    {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            return imm.isActive();
        }
        return false;
    }

    public static void showViewKeyboard(View input)
    {
        showSoftInput(input.getContext(), input);
    }

    public static void toggleSoftInput(Context context)
    {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            // Flips keyboard visibility; with HIDE_NOT_ALWAYS a keyboard originally shown with
            // SHOW_FORCED is not hidden.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideCurrentKeyboard()
    {
        // APP.getCurrActivity() must return a non-null activity, because its window is
        // dereferenced directly.
        hideActivityKeyboard(APP.getCurrActivity());
    }

    public static void hideActivityKeyboard(Activity activity)
    {
        // peekDecorView returns null before the window's decor exists, and in that case nothing is
        // hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null)
        {
            hideSoftInput(activity, view);
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideViewKeyboard(View view)
    {
        if (view != null)
        {
            hideSoftInput(view.getContext(), view);
        }
    }

    /**
     * 触发隐藏键盘,如果存在 InputMethodManager
     */
    public static void hideSoftInput(Context context, View view)
    {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only while some view is being served, using this view's window token, so any view
        // in the target window works.
        if (imm != null && imm.isActive())
        {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
