/*
 * Lazily created singleton that builds shelf dialogs on GroupButtonDialog. One is a text-input
 * dialog for naming a new shelf category; the others are confirmation dialogs with a checkbox.
 * Each puts a custom view in the dialog's center and installs a compound-change listener that
 * reports the chosen button to the caller's listener. Each styles its buttons from a resource
 * index with the flag array {false, true}. The confirmation entry points chain showConfirmDialog
 * to showConfirmDialogWithOption to showFullConfirmDialog, and both shorter paths end with the
 * checkbox visible.
 */
package app.bookshelf;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import app.dialog2.DialogCallback;
import app.dialog2.GroupButtonDialog;
import app.ui.listener.NamedIndexListener;

public class ShelfDialogs {

    /**
     * Created by the first getInstance call and shared afterwards.
     */
    public static ShelfDialogs instance = null;

    /**
     * Double-checked locking, so only the first caller that finds it null creates the instance.
     */
    public static ShelfDialogs getInstance() {
        if (instance == null) {
            synchronized (ShelfDialogs.class) {
                if (instance == null) {
                    instance = new ShelfDialogs();
                }
            }
        }
        return instance;
    }

    /**
     * 弹出新建书架分类框
     */
    public void showInputFolderDialog(Activity activity, int idx_bottom_dialog, String title, NamedIndexListener listener) {
        GroupButtonDialog dialog = new GroupButtonDialog(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated new_classify layout's root is itself the text field used for the name.
        AppCompatEditText edit_name = (AppCompatEditText) inflater.inflate(R.layout.new_classify, null);
        edit_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows a toast on every edit while the length is 10 or more; the text itself is
                // not shortened here.
                if (s.length() >= 10) {//最多可以输入10个字符
                    APP.showToast(R.string.search_input_limit);
                }
            }
        });
        dialog.setCenterContent(edit_name);
        dialog.setTitleText(title);
        dialog.setCompoundChangeListener(new Listener_CompoundChange() {

            @Override
            public void onCompoundChangeListener(View content, CharSequence titleOffer, int position, Object flag) {
                // The keyboard is hidden first, so it closes whichever button was pressed.
                UiUtil.hideVirtualKeyboard(dialog.getContext(), edit_name);
                // The button flag is cast to Boolean. True submits the name with code 1; otherwise
                // the listener gets code 2 and null.
                if ((Boolean) flag) {
                    String classifyName = edit_name.getText().toString();
                    // An empty or whitespace-only name shows a toast and returns before dismiss,
                    // so the dialog stays open for editing. A valid name is passed on untrimmed.
                    if (TextUtils.isEmpty(classifyName) || TextUtils.isEmpty(classifyName.trim())) {
                        APP.showToast(APP.getString(R.string.bksh_folder_name_cant_null));
                        return;
                    }
                    if (listener != null) {
                        listener.onNamedIndex(1, classifyName);
                    }
                } else {
                    if (listener != null)
                        listener.onNamedIndex(2, null);
                }
                dialog.dismiss();
            }
        });
        // The flag array pairs false and true with the buttons defined by the resource index,
        // which sets the Boolean each button sends to the listener.
        dialog.setButtonsFromResource(
                idx_bottom_dialog,
                new Boolean[]{false, true},
                APP.getResources()
                        .getColor(R.color.color_font_default_title_dialog),
                APP.getResources()
                        .getColor(R.color.color_font_default_hint_dialog),
                APP.getResources()
                        .getColor(R.color.color_font_default_hint_dialog));
        dialog.show();
    }

    public void showConfirmDialog(Context context, int idx_ebk_delete, String book_title, String content, ListenerDialogEvent listener) {
        // The checkbox is shown but starts unchecked.
        showConfirmDialogWithOption(context, idx_ebk_delete, book_title, content, listener, false);
    }

    /**
     * 确认对话框
     *
     * @param book_title 对话框标题
     * @param content    对话框内容
     * @param listener   对话框监听器
     */
    public void showConfirmDialogWithOption(Context context, int idx_ebk_delete, String book_title, String content, ListenerDialogEvent listener,
                                            boolean showAndSelectCheckBox) {
        // The checkbox is always visible on this path; the argument only sets its initial checked
        // state.
        showFullConfirmDialog(context, idx_ebk_delete, book_title, content, listener, true, showAndSelectCheckBox);
    }

    /**
     * 确认对话框
     *
     * @param book_title   对话框标题
     * @param content      对话框内容
     * @param listener     对话框监听器
     * @param showCheckBox 是否显示 checkBox
     */
    public void showFullConfirmDialog(Context context, int idx_ebk_delete, String book_title, String content, ListenerDialogEvent listener,
                                      boolean showCheckBox, boolean mIsChecked) {
        GroupButtonDialog dialog = new GroupButtonDialog(context);

        // With a null context the layout is inflated from the application context.
        LayoutInflater inflater = LayoutInflater.from(context == null ? APP.getAppContext() : context);
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.alert_delete_base, null);

        final CheckBox delete_source_checkbox = (CheckBox) v.findViewById(R.id.delete_source_checkbox);
        final TextView delete_source_show = (TextView) v.findViewById(R.id.delete_source_show);
        dialog.setCenterContent(v);
        dialog.setTitleText(book_title);
        // Empty content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(content))
            delete_source_show.setText(content);
        // The checked state is set even when the box is hidden, and that state is still reported
        // to the listener.
        delete_source_checkbox.setChecked(mIsChecked);
        if (showCheckBox) {
            delete_source_checkbox.setVisibility(View.VISIBLE);
            // Tapping the label text toggles the checkbox too, making the label part of its tap
            // target.
            delete_source_show.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    delete_source_checkbox.setChecked(!delete_source_checkbox.isChecked());
                }
            });
        } else {
            delete_source_checkbox.setVisibility(View.GONE);
        }
        Boolean mBut[] = new Boolean[]{false, true};
        dialog.setCompoundChangeListener(new Listener_CompoundChange() {

            @Override
            public void onCompoundChangeListener(View content, CharSequence titleOffer, int position, Object flag) {
                // A button press reports code 1 with the button flag, the checkbox state and the
                // button position, then closes the dialog.
                if (listener != null) {
                    listener.onEvent(1, flag, delete_source_checkbox.isChecked(), position);
                }
                dialog.dismiss();
            }
        });
        // Cancelling reports code 2 with the dialog's result object and position -1. Exceptions
        // thrown by the listener are caught and printed.
        dialog.setCancelListener(new DialogCallback() {

            @Override
            public void onResult(Object object) {
                try {
                    if (listener != null) {
                        listener.onEvent(2, null, object, -1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.setButtonsFromResource(
                idx_ebk_delete,
                mBut,
                APP.getResources()
                        .getColor(R.color.color_font_default_title_dialog),
                APP.getResources()
                        .getColor(R.color.color_font_default_hint_dialog),
                APP.getResources()
                        .getColor(R.color.color_font_default_hint_dialog));
        dialog.show();

    }

}
