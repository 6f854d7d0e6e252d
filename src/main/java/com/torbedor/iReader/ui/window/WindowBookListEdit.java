/*
 * Shows a full-window panel for editing a book list, either its name or its introduction, chosen
 * with setCurrentType. init inflates the edit layout and looks up every view. The constructors
 * then attach text watchers and click handlers, which keep a remaining-character counter under
 * each field. On confirm, the window packs the trimmed field text into an info object, passes it
 * to the registered BookListClickListener and logs an event. A single PanelAnimation drives
 * animProgress, and onDraw uses that value to slide the content up from the bottom while it
 * darkens the backdrop.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.read.R;

import java.util.HashMap;

public class WindowBookListEdit extends WindowBase {

    /**
     * Window modes stored in currentType: 1 edits the name and its introduction, 2 edits the
     * introduction only.
     */
    public static final int TYPE_NAME_EDIT = 1;
    public static final int TYPE_INTRO_EDIT = 2;
    /**
     * Character limits used by the watchers to compute the remaining counts.
     */
    public static final int MAX_NAME_LENGTH = 15;
    public static final int MAX_INTRO_LENGTH = 240;
    public static final int ANIM_DURATION = 300;
    public EditText nameEdit;
    public EditText introEdit;
    public TextView nameCountView;
    public TextView introCountView;
    public TextView completeButton;
    public TextView cancelButton;
    public TextView titleFilterPromptView;
    public TextView contentFilterPromptView;
    public LinearLayout contentTopLayout;
    public TextView titleView;
    // 当前窗口类型 "我的书单名称"还是 "书单简介"
    public int currentType = TYPE_NAME_EDIT;
    /**
     * Runs from 0 (hidden) to 1 (fully shown), and is set only by PanelAnimation.
     */
    public float animProgress;
    public BookListClickListener listener;
    /**
     * Shared by both buttons; it tells them apart by comparing the view reference and hides the
     * soft keyboard before anything else.
     */
    public OnClickListener buttonClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == completeButton) {
                UiUtil.hideVirtualKeyboard(getContext(), completeButton);
                if (listener != null) {
                    // The "pos" entry records which mode submitted: "1" for name editing, "2" for
                    // introduction editing.
                    HashMap<String, String> map = new HashMap<String, String>();
                    if (currentType == TYPE_NAME_EDIT) {
                        map.put("pos", "1");
                        // In name mode the listener receives a BookDetailInfo holding text from
                        // both edit fields.
                        BookDetailInfo info = new BookDetailInfo();
                        info.name = introEdit.getText().toString().trim();
                        info.intro = nameEdit.getText().toString().trim();
                        listener.onSubmit(info);
                    } else {
                        map.put("pos", "2");
                        // In introduction mode only a plain BookNameInfo with one string is sent.
                        BookNameInfo info = new BookNameInfo();
                        info.name = introEdit.getText().toString().trim();
                        listener.onSubmit(info);
                    }
                    // The event is logged only when a listener is set, so a submit without a
                    // listener does nothing besides hiding the keyboard.
                    BEvent.event("bklist_editSubmit", map);
                }
            } else if (v == cancelButton) {
                UiUtil.hideVirtualKeyboard(getContext(), cancelButton);
                if (listener != null) {
                    // With no listener, cancel only hides the keyboard.
                    listener.onCancel();
                }
            }
        }
    };
    public TextWatcher nameWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter is refreshed only while the text is within the limit. For example, 3
            // characters give remain = 15 - 3 = 12, while at 16 characters the counter keeps its
            // last value.
            if (nameEdit.getText().toString().length() <= MAX_NAME_LENGTH) {
                int remain = MAX_NAME_LENGTH - nameEdit.getText().toString().length();
                nameCountView.setText(IMenu.file2ShelfHTML(APP.getString(R.string.booklist_detail_last_name_number), remain));
                // 字数够了，把过滤提示退了
                if (titleFilterPromptView != null && titleFilterPromptView.getVisibility() == View.VISIBLE) {
                    titleFilterPromptView.setVisibility(View.GONE);
                }
            }
        }
    };
    public TextWatcher introWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Works like the name watcher, but with a 240-character limit: 40 characters give
            // remain = 200.
            if (introEdit.getText().toString().length() <= MAX_INTRO_LENGTH) {
                int remain = MAX_INTRO_LENGTH - introEdit.getText().toString().length();
                introCountView.setText(IMenu.file2ShelfHTML(APP.getString(R.string.booklist_detail_last_name_number), remain));
                if (contentFilterPromptView != null && contentFilterPromptView.getVisibility() == View.VISIBLE) {
                    contentFilterPromptView.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * One instance serves both opening and closing; its enter flag picks the direction.
     */
    public PanelAnimation panelAnimation = new PanelAnimation();

    /**
     * AbsWindow's constructor already runs init (this class's), which builds the views; that runs
     * before this class's fields are set, so the listeners are attached here, once they exist.
     */
    public WindowBookListEdit(Context context) {
        super(context);
        bindListeners();
    }

    public WindowBookListEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindListeners();
    }

    public WindowBookListEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindListeners();
    }

    /**
     * The name mode only reveals the top section. Every other value retitles the window and
     * changes the hint of the introduction field.
     */
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
        if (currentType == TYPE_NAME_EDIT) {
            contentTopLayout.setVisibility(View.VISIBLE);
        } else {
            titleView.setText(APP.getString(R.string.booklist_detail_book_des));
            introEdit.setHint(APP.getString(R.string.booklist_detail_input_book_des));
        }
    }

    public void setBookListName(String name) {
        nameEdit.setText(name);
    }

    public void setIntruduce(String name) {
        introEdit.setText(name);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        enableAnimation();
        // The layout is inflated without a parent and then added through addRoot with explicit
        // match-parent params, so it fills the window.
        LinearLayout mDetailLayout = (LinearLayout) mInflater.inflate(R.layout.booklist_detail_edit_window, null);
        addRoot(mDetailLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        contentTopLayout = (LinearLayout) mDetailLayout.findViewById(R.id.content_top_ll);
        nameEdit = mDetailLayout.findViewById(R.id.booklist_name_etv);
        nameCountView = mDetailLayout.findViewById(R.id.booklist_overplus_name_number);
        titleView = mDetailLayout.findViewById(R.id.title_tv);
        introEdit = mDetailLayout.findViewById(R.id.booklist_intruduce_etv);
        introCountView = mDetailLayout.findViewById(R.id.booklist_overplus_description_number);
        completeButton = mDetailLayout.findViewById(R.id.booklist_name_complete);
        cancelButton = mDetailLayout.findViewById(R.id.booklist_name_cancel);
        titleFilterPromptView = mDetailLayout.findViewById(R.id.booklist_filter_prompt_title);
        contentFilterPromptView = mDetailLayout.findViewById(R.id.booklist_filter_prompt_content);
    }

    /**
     * This relies on init having filled the view fields; calling it earlier would hit null views.
     */
    private void bindListeners() {
        // This runs from the constructor, while currentType still holds its initial TYPE_NAME_EDIT.
        // The type is set only afterwards.
        if (currentType == TYPE_NAME_EDIT)
            nameEdit.addTextChangedListener(nameWatcher);
        introEdit.addTextChangedListener(introWatcher);
        completeButton.setOnClickListener(buttonClickListener);
        cancelButton.setOnClickListener(buttonClickListener);
    }

    @Override
    public void onEnterAnimation() {
        // Sets the shared animation to the forward direction, then passes it and this window to
        // onOpenAnimation.
        panelAnimation.setDuration(ANIM_DURATION);
        panelAnimation.enter = true;
        onOpenAnimation(this, panelAnimation);
    }

    @Override
    public void onCloseAnimation() {
        // Only closing attaches mAnimationListener, so the window learns when the slide-out has
        // finished.
        panelAnimation.setAnimationListener(mAnimationListener);
        panelAnimation.setDuration(ANIM_DURATION);
        panelAnimation.enter = false;
        onCloseAnimation(this, panelAnimation);
    }

    @Override
    public void build(int animFlagId) {
        super.build(animFlagId);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A progress p shifts the content down by height × (1 − p) and fills the backdrop black
        // with alpha p × 70. For example, p = 0.5 on an 800 px window gives a 400 px shift and
        // alpha 35; p = 1 gives no shift and alpha 70.
        canvas.translate(0, getHeight() * (1 - animProgress));
        int alpha = (int) (animProgress * 70);
        canvas.drawARGB(alpha, 0, 0, 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean contains(float x, float y) {
        // Every touch counts as inside, which replaces the band check of WindowBase.
        return true;
    }

    public void setIBookListClickListener(BookListClickListener listener) {
        this.listener = listener;
    }

    // 我的书单名称过滤提示TextView
    public TextView getTitlefilterPromptTv() {
        return titleFilterPromptView;
    }

    // 书单简介过滤提示TextView
    public TextView getContentfilterPromptTv() {
        return contentFilterPromptView;
    }

    public int getCurrentType() {
        return currentType;
    }

    /**
     * Callers tell the two submit cases apart by the runtime type of the argument.
     */
    public interface BookListClickListener {

        /**
         * 保存点击事件
         *
         * @param listItem 书单名称编辑时为 BookDetailInfo，书单简介编辑时为 BookNameInfo
         */
        void onSubmit(BookNameInfo listItem);

        /**
         * 点击取消
         */
        void onCancel();
    }

    public class PanelAnimation extends Animation {
        public boolean enter = true;

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Closing runs the same interpolated time backwards, so progress goes from 1 to 0.
            if (enter)
                animProgress = interpolatedTime;
            else
                animProgress = 1 - interpolatedTime;
            // A redraw is requested on each frame because the movement happens in onDraw, not
            // through the Transformation.
            postInvalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(ANIM_DURATION);
            // Fill-after keeps the final progress once the animation ends, so a finished enter
            // stays fully shown.
            setFillAfter(true);
        }
    }

    /**
     * These are inner (non-static) classes, so each instance belongs to a window instance;
     * BookDetailInfo adds the introduction text to the name.
     */
    public class BookDetailInfo extends BookNameInfo {
        public String intro;
    }

    public class BookNameInfo {
        public String name;
    }
}
