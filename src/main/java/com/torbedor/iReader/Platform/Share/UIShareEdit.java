package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;

import com.torbedor.read.databinding.ShareEditBinding;

/**
 * The full-screen editor of a note or of a share text: the marked text of the book (and, when
 * sharing a note, the book and its cover) above a field for the user's words. The row of buttons
 * at the bottom (from a string array: cancel, then save or share) closes it, the second one after
 * handing the written text and the picture to the listener.
 */
public class UIShareEdit extends Dialog {
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_SUMMARY = "summary";
    private static final String KEY_ICON = "icon";
    private static final String KEY_AUTHOR = "author";
    private static final String KEY_EDIT = "edit";
    private static final String KEY_SHOW_BOOK = "showBook";

    private final ShareEditBinding binding;
    private final IShareEdit listener;
    private final String iconPath;

    /**
     * The texts of the editor: its title, the marked text, the summary, the book's cover and
     * author line, the words already written, and whether the book part is shown.
     */
    public static Bundle initBundle(String title, String content, String summary, String iconPath, String author,
                                    String editText, boolean showBook) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_SUMMARY, summary);
        bundle.putString(KEY_ICON, iconPath);
        bundle.putString(KEY_AUTHOR, author);
        bundle.putString(KEY_EDIT, editText);
        bundle.putBoolean(KEY_SHOW_BOOK, showBook);
        return bundle;
    }

    public UIShareEdit(Activity activity, int buttonNamesRes, IShareEdit listener, Bundle bundle) {
        super(activity, android.R.style.Theme_Material_Light_NoActionBar);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ShareEditBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Bundle b = bundle != null ? bundle : new Bundle();
        iconPath = b.getString(KEY_ICON, "");
        binding.shareTitleBar.setTitleText(b.getString(KEY_TITLE, ""));
        binding.shareTitleBar.setIconOnClickListener(v -> dismiss());
        setText(binding.shareEditContent, b.getString(KEY_CONTENT));
        setText(binding.shareEditSummary, b.getString(KEY_SUMMARY));
        String editText = b.getString(KEY_EDIT, "");
        binding.shareEditNote.setText(editText);
        binding.shareEditNote.setSelection(editText.length());
        boolean showBook = b.getBoolean(KEY_SHOW_BOOK, false);
        binding.shareOutScroll.setVisibility(showBook ? View.VISIBLE : View.GONE);
        if (showBook) {
            setText(binding.shareOutBookName, b.getString(KEY_AUTHOR));
            if (!TextUtils.isEmpty(iconPath)) {
                binding.shareOutContentImage.setImageBitmap(BitmapFactory.decodeFile(iconPath));
            }
        }
        GroupButtonUnSelected buttons = binding.buttomUnselected;
        buttons.setItemNames(buttonNamesRes);
        buttons.setCompoundChangeListener((v, text, position, value) -> {
            if (position == 1 && this.listener != null) {
                this.listener.onEdit(binding.shareEditNote.getText().toString(), iconPath);
            }
            dismiss();
        });
    }

    private static void setText(android.widget.TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** The label over the marked text. */
    public void setIconSummaryText(String text) {
        binding.shareNoteTv.setText(text);
    }

    public ZYTitleBar getTitleBar() {
        return binding.shareTitleBar;
    }

    public GroupButtonUnSelected getGroupButtonUnSelected() {
        return binding.buttomUnselected;
    }
}
