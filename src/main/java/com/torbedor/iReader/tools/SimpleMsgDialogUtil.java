/*
 * Builds and shows message dialogs on a GroupButtonDialog. Each builder inflates a text layout
 * (one variant adds an image) into the dialog's center, sets the title and message, loads the
 * button labels from an array resource with fixed text colors, and then shows the dialog. Every
 * button press first dismisses the dialog and then forwards the click to an optional caller
 * listener. Only the five-argument showMsgSelectDialog checks for a null context or a failed
 * inflation, returning null in those cases.
 */
package com.torbedor.iReader.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import app.dialog2.GroupButtonDialog;

public class SimpleMsgDialogUtil {
    public static void showMsgOkDialog(Context context, String title, String message) {
        // Passes no listener, so pressing OK only dismisses the dialog.
        showMsgOkDialog(context, title, message, (Listener_CompoundChange)null);
    }

    public static GroupButtonDialog showMsgSelectDialog(Context context, String title, String message, Listener_CompoundChange listener) {
        // Uses the default two-button array resource and returns null under the same conditions as
        // the overload it calls.
        return showMsgSelectDialog(context, title, message, R.array.alert_btn_d, listener);
    }

    /**
     * Follows the same flow as the text select dialog, but inflates the text-and-image layout and
     * sets imageResId as the image view's background; unlike the resource-id showMsgSelectDialog,
     * it does no null or inflation checks.
     */
    public static GroupButtonDialog showMsgSelectDialogAddImage(Context context, String title, String message, int buttonsResId, int imageResId, Listener_CompoundChange listener) {
        GroupButtonDialog dialog = new GroupButtonDialog(context);
        ViewGroup content = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.alert_txt_and_image_base, (ViewGroup)null);
        dialog.setCenterContent(content);
        dialog.setTitleText(title);
        TextView messageView = (TextView)content.findViewById(R.id.delete_source_show);
        ((ImageView)content.findViewById(R.id.new_people_image)).setBackgroundResource(imageResId);
        messageView.setText(message);
        // Passes two per-button flags, the same as the other two-button builder, so buttonsResId
        // is used like the default two-button array.
        dialog.setButtonsFromResource(buttonsResId, new Boolean[]{false, true}, APP.getResources().getColor(R.color.color_font_default_title_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        // Dismissal happens before the caller's listener runs, so the listener sees the dialog
        // already closed; a null listener leaves only the dismissal.
        dialog.setCompoundChangeListener((view, sequence, index, extra) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCompoundChangeListener(view, sequence, index, extra);
            }

        });
        dialog.show();
        return dialog;
    }

    /**
     * Single-button variant using the OK array with one flag; it returns nothing, so the dialog
     * closes only through its own button press.
     */
    public static void showMsgOkDialog(Context context, String title, String message, Listener_CompoundChange listener) {
        GroupButtonDialog dialog = new GroupButtonDialog(context);
        ViewGroup content = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.alert_txt_base, (ViewGroup)null);
        dialog.setCenterContent(content);
        dialog.setTitleText(title);
        TextView messageView = (TextView)content.findViewById(R.id.delete_source_show);
        messageView.setText(message);
        dialog.setButtonsFromResource(R.array.ok, new Boolean[]{true}, APP.getResources().getColor(R.color.color_font_default_title_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        dialog.setCompoundChangeListener((view, sequence, index, extra) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCompoundChangeListener(view, sequence, index, extra);
            }

        });
        dialog.show();
    }

    public static GroupButtonDialog showMsgSelectDialog(Context context, String title, String message, int buttonsResId, Listener_CompoundChange listener) {
        // A null context returns null before anything is created, so callers of this overload and
        // the three-argument-listener wrapper must handle a null result.
        if (context == null) {
            return null;
        } else {
            GroupButtonDialog dialog = new GroupButtonDialog(context);

            ViewGroup content;
            // Any exception thrown while inflating is caught and reported as a null return rather
            // than propagated.
            try {
                content = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.alert_txt_base, (ViewGroup)null);
            } catch (Exception e) {
                return null;
            }

            if (content == null) {
                return null;
            } else {
                dialog.setCenterContent(content);
                dialog.setTitleText(title);
                TextView messageView = (TextView)content.findViewById(R.id.delete_source_show);
                messageView.setText(message);
                dialog.setButtonsFromResource(buttonsResId, new Boolean[]{false, true}, APP.getResources().getColor(R.color.color_font_default_title_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog));
                dialog.setCompoundChangeListener((view, sequence, index, extra) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCompoundChangeListener(view, sequence, index, extra);
                    }

                });
                // Shown before returning, so the caller receives a dialog that is already visible
                // and can dismiss it.
                dialog.show();
                return dialog;
            }
        }
    }

}
