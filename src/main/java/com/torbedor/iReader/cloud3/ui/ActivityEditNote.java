/*
 * Edits the remark of one BookHighLight passed in under the "HighLight" extra and returns it to
 * the caller through finish, which always sets result code 5 with the same extra. Saving copies
 * the text into the highlight when the group button reports value 1. The title-bar back icon and
 * the hardware back key null the highlight first, so the caller receives a null extra to mean the
 * edit was dropped. A missing intent or extra ends the screen at once through the same finish
 * path.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.util3.StringUtils;

/**
 * 我的笔记本首页 编辑笔记详情页面
 */
public class ActivityEditNote extends ActivityBase {

    public ZYTitleBar titleBar;
    public EditText noteEdit;
    public GroupButtonUnSelected groupButton;
    public BookHighLight highLight = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_note_book_edit);
        noteEdit = findViewById(R.id.editNoteUpdate);
        groupButton = findViewById(R.id.buttom_unselected);
        titleBar = findViewById(R.id.cloud_titleBar);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("ActivityEditNote");
    }

    private void init() {
        Intent i = getIntent();
        if (i == null) {
            finish();
            return;
        }
        Bundle b = i.getExtras();
        if (b != null) {
            highLight = (BookHighLight) b.getSerializable("HighLight");
        }
        if (highLight == null) {
            finish();
            return;
        }
        // Places the cursor after the existing remark so typing appends; for remark "abc" the
        // selection becomes 3, while a blank remark leaves it at 0.
        int cusor = 0;
        if (!StringUtils.isBlank(highLight.remark)) {
            cusor = highLight.remark.length();
        }
        noteEdit.setText(highLight.remark);
        if (cusor > 0) {
            noteEdit.setSelection(cusor);
        }
        titleBar.setTitleText(R.string.cloud_my_notebook_item);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

        // Starts the group button at value 1, the same value the change listener below treats as
        // save.
        Integer[] selectPosition = new Integer[]{1};
        groupButton = findViewById(R.id.buttom_unselected);
        groupButton.setColor(R.color.public_white);
        groupButton.setItemBackgrounds(R.drawable.select_btn_selector, R.drawable.select_btn_selector, R.drawable.select_btn_selector);
        groupButton.setItemNames(R.array.cloudSave);
        groupButton.setItemValue(selectPosition);
        titleBar.setIconOnClickListener(view -> {
            highLight = null;
            finish();
        });
        groupButton.setCompoundChangeListener((view, itemName, itemPosition, itemValue) -> {
            if (((Integer) itemValue).intValue() == 1) {
                if (highLight != null && noteEdit.getText() != null) {
                    highLight.remark = noteEdit.getText().toString();
                }
                finish();
            }
        });
    }

    @Override
    public void finish() {
        // Runs for every exit path; the result carries whatever highLight holds at this point,
        // whether edited, untouched or null.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("HighLight", highLight);
        intent.putExtras(bundle);
        setResult(5, intent);
        super.finish();
        Util.overridePendingTransition(ActivityEditNote.this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Clearing before super means that if the back key ends in finish, the result carries null
        // and the remark is discarded.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            highLight = null;
        }
        return super.onKeyDown(keyCode, event);
    }
}
