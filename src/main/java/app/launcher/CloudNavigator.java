/*
 * Sends the user to the cloud bookshelf or the cloud note list, gated on whether Account holds a
 * token. Without a token, both entry points build the same two-button dialog with the bind
 * message. Its listener leads through startLoginFromDialog to startLogin, which opens the login
 * screen for a result, and the requested screen does not open. With a token, the target screen
 * starts for a result with its own request code and a slide-in animation. Every launch goes
 * through the logging wrapper, which skips a null intent.
 */
package app.launcher;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.ui.ActivityCloud;
import com.torbedor.iReader.cloud3.ui.ActivityMyCloudNoteList;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import app.dialog2.GroupButtonDialog;

public class CloudNavigator {

    /**
     * Opens the cloud screen with isMyBookTitle set to false.
     */
    public static void openCloudDefault(final Activity activity) {
        openCloud(activity, false);
    }

    public static void openCloud(final Activity activity, final boolean isMyBookTitle) {
        // With no token the method only shows the login prompt, and the return inside this branch
        // keeps the cloud screen from opening behind the dialog.
        if (!Account.getInstance().hasToken()) {
            final String title = activity.getString(R.string.tanks_tip);
            final String msg = activity.getString(R.string.cloud_bind_phone_msg);

            GroupButtonDialog dialog = new GroupButtonDialog(activity);
            View content = LayoutInflater.from(activity).inflate(R.layout.alert_txt_base, null);
            dialog.setCenterContent((ViewGroup) content);
            dialog.setTitleText(title);
            // Matched by position with the buttons read from R.array.alert_cloud_login and handed
            // to setButtonsFromResource below.
            Boolean[] buttonsStatus = {false, true};
            int mColorTitleText = APP.getResources().getColor(R.color.color_font_default_title_dialog);
            int mColorOnText = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
            // The on and off text colors come from the same resource, so the two values are equal.
            int mColorOffText = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
            TextView tv_source = (TextView) content.findViewById(R.id.delete_source_show);
            tv_source.setText(msg);
            dialog.setCompoundChangeListener(new Listener_CompoundChange() {
                @Override
                public void onCompoundChangeListener(View view, CharSequence text, int which, Object value) {
                    // A null value carries no choice, so the dialog stays open. Otherwise the
                    // dialog is dismissed first, and only a true value goes on to the login
                    // screen.
                    if (value == null) return;
                    dialog.dismiss();
                    // value must be a Boolean here; any other type would throw ClassCastException.
                    boolean isClick = (Boolean) value;
                    if (isClick) startLoginFromDialog(activity);
                }
            });
            dialog.setButtonsFromResource(R.array.alert_cloud_login, buttonsStatus, mColorTitleText, mColorOnText, mColorOffText);
            dialog.show();
            return;
        } else {
            // Reached only with a token: feature task 3 is recorded with TaskMgr before the cloud
            // screen opens.
            TaskMgr.getInstance().addFeatureTask(3);
        }
        Intent i = new Intent(activity, ActivityCloud.class);
        // isMyBookTitle is forwarded unchanged as a boolean extra.
        i.putExtra("isMyBookTitle", isMyBookTitle);
        // Request code 8194 tags the cloud screen's result in the caller's onActivityResult.
        safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, i, 8194);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void startLogin(Activity activity) {
        Intent i = new Intent(activity, LoginActivity.class);
        // The LauncherBy extra carries LauncherByType.Cloud to the login screen.
        i.putExtra("LauncherBy", LauncherByType.Cloud);
        // Request code 28672 tags the login result, and the panel enter and exit animations take
        // the place of the slide used for the other screens.
        safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, i, 28672);
        Util.overridePendingTransition(activity, R.anim.options_panel_enter, R.anim.options_panel_out);
    }

    /**
     * Logs a fixed debug line, then forwards to startActivityForResult; a null intent is logged
     * but nothing starts.
     */
    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) return;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Both dialog listeners call this, and it only delegates to startLogin.
     */
    public static void startLoginFromDialog(Activity activity) {
        startLogin(activity);
    }

    /**
     * The token check and dialog are the same as in openCloud, but no feature task is recorded
     * here, and the list opens with request code 36864.
     */
    public static void openCloudNoteList(Activity activity) {
        if (!Account.getInstance().hasToken()) {
            final String title = activity.getString(R.string.tanks_tip);
            final String msg = activity.getString(R.string.cloud_bind_phone_msg);

            GroupButtonDialog dialog = new GroupButtonDialog(activity);
            View content = LayoutInflater.from(activity).inflate(R.layout.alert_txt_base, null);
            dialog.setCenterContent((ViewGroup) content);
            dialog.setTitleText(title);
            Boolean[] buttonsStatus = {false, true};
            int mColorTitleText = APP.getResources().getColor(R.color.color_font_default_title_dialog);
            int mColorOnText = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
            int mColorOffText = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
            TextView tv_source = (TextView) content.findViewById(R.id.delete_source_show);
            tv_source.setText(msg);
            dialog.setCompoundChangeListener(new Listener_CompoundChange() {
                @Override
                public void onCompoundChangeListener(View view, CharSequence text, int which, Object value) {
                    if (value == null) return;
                    dialog.dismiss();
                    boolean isClick = (Boolean) value;
                    if (isClick) startLoginFromDialog(activity);
                }
            });
            dialog.setButtonsFromResource(R.array.alert_cloud_login, buttonsStatus, mColorTitleText, mColorOnText, mColorOffText);
            dialog.show();
            return;
        }
        Intent noteList = new Intent(activity, ActivityMyCloudNoteList.class);
        safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, noteList, 36864);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

}
