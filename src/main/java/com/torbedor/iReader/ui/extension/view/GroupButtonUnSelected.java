package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbedor.iReader.ui.base.BaseGroupButton;
import com.torbedor.read.R;

/**
 * A row of push buttons (the dialogs' and editors' bottom buttons): a click reports the button's
 * text, index and value to the compound change listener, and no button stays selected.
 * The first button takes the left background/color, the last the right ones, the others the middle.
 */
public class GroupButtonUnSelected extends BaseGroupButton {
    private int colorResId;
    private int colorLeft, colorMiddle, colorRight;
    private int bgLeft, bgMiddle, bgRight;
    private LinearLayout.LayoutParams leftParams, rightParams;

    public GroupButtonUnSelected(Context context) {
        super(context);
        init(context);
    }

    public GroupButtonUnSelected(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GroupButtonUnSelected(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        addView(layout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        selectedIndex = -1;
    }

    public LinearLayout getBottomLayout() {
        return layout;
    }

    public void setButtonLayoutParams(LinearLayout.LayoutParams left, LinearLayout.LayoutParams right) {
        leftParams = left;
        rightParams = right;
        buildButtons();
    }

    /** The text color of all buttons, a color resource id. */
    public void setColor(int colorResId) {
        this.colorResId = colorResId;
        buildButtons();
    }

    public void setColorLeft(int color) {
        colorLeft = color;
        buildButtons();
    }

    public void setColorMiddle(int color) {
        colorMiddle = color;
        buildButtons();
    }

    public void setColorRight(int color) {
        colorRight = color;
        buildButtons();
    }

    public void setBackgroundResources(int left, int middle, int right) {
        bgLeft = left;
        bgMiddle = middle;
        bgRight = right;
        buildButtons();
    }

    public void setItemBackgrounds(int left, int middle, int right) {
        setBackgroundResources(left, middle, right);
    }

    public void setItemNames(int arrayResId) {
        setTexts(getResources().getTextArray(arrayResId));
    }

    public void setTexts(CharSequence[] texts) {
        this.texts = texts;
        buildButtons();
    }

    public void setSelected(int index, boolean selected) {
        if (index >= 0 && index < layout.getChildCount()) {
            ((CompoundButton_EX) layout.getChildAt(index)).setChecked(selected);
        }
    }

    @Override
    public void onIndexChanged(int index) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            ((CompoundButton_EX) layout.getChildAt(i)).setChecked(i == index);
        }
    }

    private void buildButtons() {
        layout.removeAllViews();
        if (texts == null) {
            return;
        }
        int count = texts.length;
        for (int i = 0; i < count; i++) {
            CompoundButton_EX button = new CompoundButton_EX(getContext());
            button.resetStyle();
            button.setText(texts[i]);
            boolean last = i == count - 1;
            // The dialogs look their buttons up by these ids (ContextMenuDialog).
            button.setId(last && count > 1 ? R.id.dialog_bottom_right : i == 0 ? R.id.dialog_bottom_left : R.id.dialog_bottom_middle);
            int bg = last && count > 1 ? bgRight : i == 0 ? bgLeft : bgMiddle;
            if (bg != 0) {
                button.setBackgroundResource(bg);
            }
            int color = last && colorRight != 0 ? colorRight : i == 0 && colorLeft != 0 ? colorLeft : !last && i > 0 && colorMiddle != 0 ? colorMiddle : 0;
            if (color != 0) {
                button.setTextColor(color);
            } else if (colorResId != 0) {
                button.setTextColor(getResources().getColor(colorResId));
            }
            button.setOnClickListener(v -> {
                clickListener.onClick(v);
                selectedIndex = -1;
                selectView(null);
            });
            LinearLayout.LayoutParams params = i == 0 ? leftParams : rightParams;
            layout.addView(button, params != null ? new LinearLayout.LayoutParams(params)
                    : new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
