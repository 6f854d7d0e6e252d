/*
 * Builds the app's modal permission and tip dialogs on AlertDialog with one shared dialog theme,
 * each non-cancelable so the user must press a button to leave. Resource-id variants resolve their
 * text through APP.getString and delegate to the string variants, and showMessage adds a default
 * OK label before reaching showMessageWithButton. Both tip dialogs inflate one layout holding a
 * text view and a checkbox, and showTipDialog hides the checkbox. showPermissionDeniedDialog
 * chains a confirm dialog to the system app-details settings screen, launched under request code
 * 4101.
 */
package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 权限相关的弹窗集合
 */
public class PermissionDialogs {

    /**
     * Shows nothing when the context is null, or is an Activity that is finishing or destroyed. A
     * non-Activity context skips the lifecycle check.
     */
    public static void showConfirmDialog(Context context, String msg, DialogInterface.OnClickListener onClickListener) {
        if (context == null) return;

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) return;
        }
        // One listener serves both buttons, so it must tell them apart by its which argument
        // (BUTTON_POSITIVE or BUTTON_NEGATIVE).
        new AlertDialog.Builder(context, R.style.permission_Dialog_theme)
                .setPositiveButton(R.string.btn_ok, onClickListener)
                .setNegativeButton(R.string.btn_cancel, onClickListener)
                .setCancelable(false)
                .setMessage(msg)
                .show();
    }

    public static void showPermissionTipRes(Context context, @StringRes int resId, final PermissionCallback callback) {
        showPermissionTip(context, APP.getString(resId), callback);
    }

    /**
     * Allow maps to retryPermission and Deny maps to cancel. With a null callback, both buttons
     * only dismiss the dialog.
     */
    public static void showPermissionTip(Context context, String tip, @Nullable final PermissionCallback callback) {
        new AlertDialog.Builder(context, R.style.permission_Dialog_theme)
                .setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.retryPermission();
                        }
                    }
                })
                .setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.cancel();
                        }
                    }
                }).setCancelable(false)
                .setMessage(tip).show();
    }

    public static void showMessageRes(Context context, int resId, DialogInterface.OnClickListener listener) {
        showMessage(context, APP.getString(resId), listener);
    }

    public static void showMessage(Context context, String msg, DialogInterface.OnClickListener listener) {
        showMessageWithButton(context, msg, APP.getString(R.string.label_ok), listener);
    }

    /**
     * msg is the dialog body and message is the label of the single positive button. No negative
     * button is offered.
     */
    public static void showMessageWithButton(Context context, String msg, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context, R.style.permission_Dialog_theme)
                .setPositiveButton(message, listener)
                .setCancelable(false)
                .setMessage(msg).show();
    }

    /**
     * Shows the shared tip layout with the text from resId and the checkbox hidden, so only OK and
     * Cancel remain, both routed to listener.
     */
    public static void showTipDialog(Context context, int resId, DialogInterface.OnClickListener listener, DialogInterface.OnDismissListener dismissListener) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.permission_tip_dialog_layout, null);
        TextView textView = inflate.findViewById(R.id.tip_text);
        textView.setText(resId);
        View notRemind = inflate.findViewById(R.id.not_remind);
        notRemind.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.permission_Dialog_theme)
                .setPositiveButton(R.string.btn_ok, listener)
                .setNegativeButton(R.string.btn_cancel, listener)
                .setCancelable(false)
                .setView(inflate);
        // The dismiss listener is attached only on API 17 and above, so on older versions
        // dismissListener is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            builder.setOnDismissListener(dismissListener);
        }
        builder.show();
    }

    public static void showTipDialogWithCheckboxRes(Context context, int resId, DialogInterface.OnClickListener listener, CompoundButton.OnCheckedChangeListener onCheckedChangeListener, DialogInterface.OnDismissListener onDismissListener) {
        showTipDialogWithCheckbox(context, APP.getString(resId), listener, onCheckedChangeListener, onDismissListener);
    }

    /**
     * Unlike showTipDialog, the checkbox stays visible and reports its state through
     * onCheckedChangeListener. The dialog is created before showing, so the dismiss listener is
     * set on the instance with no API-level check.
     */
    public static void showTipDialogWithCheckbox(Context context, String tip, DialogInterface.OnClickListener listener, CompoundButton.OnCheckedChangeListener onCheckedChangeListener, DialogInterface.OnDismissListener onDismissListener) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.permission_tip_dialog_layout, null);
        TextView textView = inflate.findViewById(R.id.tip_text);
        textView.setText(tip);
        CheckBox notRemind = inflate.findViewById(R.id.not_remind);
        notRemind.setOnCheckedChangeListener(onCheckedChangeListener);
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.permission_Dialog_theme)
                .setPositiveButton(R.string.btn_ok, listener)
                .setNegativeButton(R.string.btn_cancel, listener)
                .setCancelable(false)
                .setView(inflate).create();
        alertDialog.setOnDismissListener(onDismissListener);
        alertDialog.show();
        // 需要时将弹窗宽度放宽到屏幕宽度的 95%
        if (APP.shouldWidenDialog()) {
            WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
            // If the window returns no attributes, the default width is kept.
            if (attributes != null) {
                // Example: a 1080-pixel-wide display gives (int)(1080 * 0.95F) = 1026 pixels.
                attributes.width = (int) (APP.getDisplayMetrics(context).widthPixels * 0.95F);
                alertDialog.getWindow().setAttributes(attributes);
            }
        }
    }

    /**
     * Only the positive button acts: it opens the system app-details page for this package, where
     * a permission the app can no longer request in-app can still be granted. Cancel just closes
     * the dialog.
     */
    public static void showPermissionDeniedDialog(Activity activity) {
        PermissionDialogs.showConfirmDialog(activity, APP.getString(R.string.sp_denied_never_ask_tip), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", APP.getAppContext().getPackageName(), null);
                intent.setData(uri);
                // Uses 4101, the same request code PermissionUtils uses for its storage requests.
                safeStartActivityForResult(activity, intent, 4101);
            }
        });
    }

    /**
     * Logs a fixed debug line, then launches only when intent is non-null. A null intent returns
     * silently.
     */
    public static void safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
