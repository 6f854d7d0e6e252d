/*
 * Records which sign-in platform was used last and shows a small hint popup over that platform's
 * button. The type is stored twice, in the login_save preference and in a file named login, and is
 * read back from the preference first. A caller can stage a type with setPendingLoginType and
 * persist it later with savePendingLogin, or write one at once with saveLoginType.
 * getLoginPlatform turns the stored string into one of the PLATFORM constants, and both
 * setPlatformIcon and the popup's view-tag lookup depend on that.
 */
package app.login;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import app.util3.StringUtils;

public class LoginRecordManager {

    /**
     * Staged login type, shared by every caller through this static field; only savePendingLogin
     * writes it to storage, and nothing here clears it.
     */
    public static String pendingLoginType = "";
    public static final String PLATFORM_WEIXIN = "Weixin";
    public static final String PLATFORM_PHONE = "Phone";
    public static final String PLATFORM_GOOGLE = "Google";
    public static final String PLATFORM_MAIL = "Mail";
    public static final String PLATFORM_FACEBOOK = "Facebook";
    public static final String PLATFORM_ZALO = "Zalo";
    public static final String PLATFORM_LINE = "Line";
    public static final String PLATFORM_HUAWEI = "HUAWEI";
    public static final String PLATFORM_INSTAGRAM = "Instagram";

    /**
     * 本地获取上次登录的方式
     */
    public static String getSavedLoginType() {
        // The default is a single space, which is not empty, so with no saved key a space is
        // returned; the file is read only when an empty string was stored.
        String type = SPHelper.getInstance().getString("login_save", " ");
        if (TextUtils.isEmpty(type)) {
            try {
                // Any failure to open or read the file is ignored, and the empty preference value
                // is returned instead.
                InputStream in = new FileInputStream(getLoginFile());
                return StringUtils.readStream(in);
            } catch (Exception e) {
            }

        }
        return type;
    }

    public static void setPendingLoginType(String type) {
        pendingLoginType = type;
    }

    /**
     * Lowercases the saved type and maps known names to PLATFORM constants. For example,
     * "Google_Plus" becomes "google_plus" and then "Google". An unmatched value such as "sms"
     * comes back lowercased rather than as a constant.
     */
    public static String getLoginPlatform() {
        String result = getSavedLoginType();
        if (!StringUtils.isNullText(result)) {
            result = result.toLowerCase();
        }
        switch (result) {
            case "google_plus":
                result = PLATFORM_GOOGLE;
                break;
            case "email":
                result = PLATFORM_MAIL;
                break;
            case "facebook":
                result = PLATFORM_FACEBOOK;
                break;
            case "zalo":
                result = PLATFORM_ZALO;
                break;
            case "huawei":
                result = PLATFORM_HUAWEI;
                break;
            case "line":
                result = PLATFORM_LINE;
                break;
            case "weixin":
                result = PLATFORM_WEIXIN;
                break;
            case "instagram":
                result = PLATFORM_INSTAGRAM;
                break;
            case "phone":
                result = PLATFORM_PHONE;
                break;
            default:
                break;
        }
        return result;
    }

    public static void savePendingLogin() {
        // Nothing is written while no type is staged, so any earlier saved value stays in place.
        if (!TextUtils.isEmpty(pendingLoginType)) {
            StringUtils.writeToFile(getLoginFile(), pendingLoginType);
            SPHelper.getInstance().setString("login_save", pendingLoginType);
        }
    }

    public static File getLoginFile() {
        // The name is appended straight to the string backupDir returns; no separator is added
        // here.
        return new File(PATH.backupDir() + "login");
    }

    /**
     * Unlike savePendingLogin, this writes whatever value it is given without checking it, first
     * to the file and then to the preference.
     */
    public static void saveLoginType(String type) {
        StringUtils.writeToFile(getLoginFile(), type);
        SPHelper.getInstance().setString("login_save", type);
    }

    public static void setPlatformIcon(ImageView imageView) {
        // Zalo, HUAWEI and any unmatched value get the default drawable, because only seven
        // platforms have their own case.
        switch (getLoginPlatform()) {
            case PLATFORM_WEIXIN:
                imageView.setImageResource(R.drawable.login_recoder_wechat);
                break;
            case PLATFORM_INSTAGRAM:
                imageView.setImageResource(R.drawable.login_recoder_instagram);
                break;
            case PLATFORM_LINE:
                imageView.setImageResource(R.drawable.login_recoder_line);
                break;
            case PLATFORM_FACEBOOK:
                imageView.setImageResource(R.drawable.login_recoder_facebook);
                break;
            case PLATFORM_GOOGLE:
                imageView.setImageResource(R.drawable.login_recoder_google);
                break;
            case PLATFORM_MAIL:
                imageView.setImageResource(R.drawable.login_recoder_mail);
                break;
            case PLATFORM_PHONE:
                imageView.setImageResource(R.drawable.login_recoder_phone);
                break;
            default:
                imageView.setImageResource(R.drawable.user_info_edit);
                break;
        }
    }

    /**
     * The current hint popup; the layout listener replaces it and dismissPopup sets it to null.
     */
    public PopupWindow popupWindow;

    public void showRecorderPopup(Activity activity, boolean isOther) {
        // Read here with an empty default, unlike getSavedLoginType, so a missing key ends the
        // method once any earlier popup has been dismissed.
        String loginType = SPHelper.getInstance().getString("login_save", "");
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (TextUtils.isEmpty(loginType)) {
            return;
        }
        // Width is the larger of 68dp and the hint text measured at 12sp plus 20dp. At density 2
        // with text of 120px, that is max(136, 120 + 40) = 160px.
        int width = Util.dipToPixel(APP.getAppContext(), 68);
        try {
            TextPaint paint = new TextPaint();
            paint.setTextSize(Util.sp2px(APP.getAppContext(), 12));
            float localWidth = paint.measureText(APP.getString(R.string.login_recoder)) + Util.dipToPixel(APP.getAppContext(), 20);
            if (localWidth > width) {//判断是否增加宽度
                width = (int) localWidth;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final int popupWidth = width;

        try {
            // isOther chooses the container: main_login_layout places the hint partly over the
            // button, and other_login_layout places it just below the button.
            if (!isOther) {
                ViewGroup login_layout = activity.findViewById(R.id.main_login_layout);
                // The anchor is the child whose tag equals the normalised platform string, so
                // these view tags must use the PLATFORM constants.
                final View login_recoder = login_layout.findViewWithTag(LoginRecordManager.getLoginPlatform());//得到具体到哪个View 上面

                if (null == login_recoder) {//防止空指针
                    return;
                }

                final ViewGroup layout = login_layout;
                login_recoder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        // Layout passes where the container is still shorter than its first child
                        // are skipped. The listener stays registered until a pass where it is not,
                        // then removes itself so the popup is shown only once.
                        if (layout.getHeight() < layout.getChildAt(0).getHeight()) {
                            return;
                        }
                        login_recoder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        popupWindow = new BasePopupWindow(activity.getLayoutInflater().inflate(R.layout.login_recoder_layout, null), popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        Rect rect = new Rect();
                        login_recoder.getGlobalVisibleRect(rect);
                        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                        // The popup is centred horizontally on the anchor's visible rect, with its
                        // top at three quarters of the anchor's height. Rect left 100, width 80
                        // and popup width 160 give x = 100 + (80 - 160) / 2 = 60.
                        popupWindow.showAtLocation(layout, Gravity.NO_GRAVITY, rect.left + (rect.width() - popupWidth) / 2, rect.top + (int) (rect.height() * 0.75f));
                    }
                });
            } else {
                ViewGroup login_layout = activity.findViewById(R.id.other_login_layout);
                final View login_recoder = login_layout.findViewWithTag(LoginRecordManager.getLoginPlatform());
                if (null == login_recoder) {
                    return;
                }
                final ViewGroup layout = login_layout;
                login_recoder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {

                        if (layout.getHeight() < layout.getChildAt(0).getHeight()) {
                            return;
                        }
                        login_recoder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        popupWindow = (new BasePopupWindow(activity.getLayoutInflater().inflate(R.layout.login_recoder_layout, null), popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                        Rect rect = new Rect();
                        login_recoder.getGlobalVisibleRect(rect);
                        // Here centring uses the anchor's full width rather than its visible rect
                        // width, and the popup sits at the bottom edge of the visible rect.
                        popupWindow.showAtLocation(layout, Gravity.NO_GRAVITY, rect.left - (popupWidth - login_recoder.getWidth()) / 2, rect.bottom);//需要在显示时，重新定位可见区域坐标位
                    }
                });
            }
        } catch (Exception e) {
            // Any exception, for example from a container that was not found, is printed and no
            // popup is scheduled.
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the popup only if it is showing but always drops the reference; a layout listener
     * that has not fired yet can still create a new popup afterwards.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }
}
