/*
 * A single-choice group of CompoundButton_EX children held in a LinearLayout, tracking which one
 * is selected and reporting changes. A child hooked to clickListener calls selectView when tapped.
 * selectView checks the tapped child, unchecks the rest and returns its position. If that position
 * differs from selectedIndex, the index is stored and the listener receives the item's text, index
 * and value. The setDefault methods set the checked state directly and never notify the listener.
 * Each method that walks the children needs layout assigned first, and every child must be a
 * CompoundButton_EX.
 */
package com.torbedor.iReader.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

import java.util.LinkedHashMap;

public abstract class BaseGroupButton extends ThemeRelativeLayout {
    public static final int DEFAULT_FLAG = 1;

    /**
     * Holds the buttons. Its child positions are the indexes used by selectedIndex, texts, values
     * and every method here.
     */
    public LinearLayout layout;
    /**
     * Optional labels, matched to children by position. getTextAt returns null outside their
     * range.
     */
    public CharSequence[] texts;
    /**
     * Optional per-button values, matched to children by position. When present, they take
     * precedence over texts in getSelectedValue.
     */
    public Object[] values;
    /**
     * Position of the checked child. The setDefault methods leave it at -1 when nothing matches.
     */
    public int selectedIndex;
    public Listener_CompoundChange compoundChangeListener;
    /**
     * Insertion-ordered map from index to resource id. Putting an existing index replaces its id
     * but keeps that index's original place in the order.
     */
    public LinkedHashMap<Integer, Integer> backgroundResourceIds = new LinkedHashMap<Integer, Integer>();

    public BaseGroupButton(Context paramContext) {
        super(paramContext);
    }

    public BaseGroupButton(Context paramContext, AttributeSet paramAttrs) {
        super(paramContext, paramAttrs);
    }

    public BaseGroupButton(Context paramContext, AttributeSet paramAttrs,
            int paramInt) {
        super(paramContext, paramAttrs, paramInt);
    }

    /**
     * 获取当前选中项的值
     */
    public Object getCurrValue() {
        return getSelectedValue();
    }

    /**
     * 获取子控件的容器
     */
    public LinearLayout getLayout() {
        return layout;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 获取当前选择控件的值
     */
    public Object getSelectedValue() {
        // Picks the result in order: values[selectedIndex], then texts[selectedIndex], then the
        // boxed index. With values null, texts {"A","B"} and selectedIndex 1, it returns "B".
        // selectedIndex must lie inside whichever array is used.
        Object obj;
        if (values != null) {

            obj = values[selectedIndex];

        } else if (texts != null) {

            obj = texts[selectedIndex];

        } else {

            obj = Integer.valueOf(selectedIndex);

        }

        return obj;
    }

    public CharSequence getTextAt(int index) {
        if (texts != null && index >= 0 && index < texts.length)
            return texts[index];
        return null;
    }

    @Override
    public void onThemeChanged() {
    }

    public void onIndexChanged(int paramInt) {
    }

    /**
     * Tapping child 2 while selectedIndex is 0 stores 2 and notifies with getTextAt(2), 2 and the
     * value at 2. Tapping the already-selected child re-checks it but sends no event.
     */
    public OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View paramAnonymousView) {
            //检查是否会触发改变
            int index = selectView(paramAnonymousView);
            // selectView returns -1 when the tapped view is not one of the children.
            if (index >= 0 && index != selectedIndex) {
                selectedIndex = index;
            } else {

                return;
            }

            //触发改变事件, 改变事件源于点击事件
            if (compoundChangeListener != null)
                compoundChangeListener.onCompoundChangeListener(
                        BaseGroupButton.this, getTextAt(index), index,
                        getSelectedValue());
        }
    };

    public void setCompoundChangeListener(
            Listener_CompoundChange compoundChangeListener) {
        this.compoundChangeListener = compoundChangeListener;
    }

    /**
     * Out-of-range indexes leave every child unchecked and selectedIndex at -1.
     */
    public void setDefaultByIndex(int index) {
        selectedIndex = -1;
        for (int i = 0; i < layout.getChildCount(); i++) {
            CompoundButton_EX btn = (CompoundButton_EX) layout.getChildAt(i);
            if (i == index) {
                btn.setChecked(true);
                selectedIndex = i;
            } else
                btn.setChecked(false);
        }
    }

    public void setDefaultByValue(Object value) {
        selectedIndex = -1;
        for (int i = 0; i < layout.getChildCount(); i++) {
            CompoundButton_EX btn = (CompoundButton_EX) layout.getChildAt(i);
            // equals is called on the argument, so value must be non-null wherever values covers
            // the position. With duplicate values, every match is checked and selectedIndex ends
            // at the last one.
            if (values != null && values.length > i && value.equals(values[i])) {
                btn.setChecked(true);
                selectedIndex = i;
            } else
                btn.setChecked(false);
        }
    }

    public void setItemValue(Object[] values) {
        this.values = values;
    }

    /**
     * Changes the background of every child whose value matches. The selection is not touched.
     */
    public void setBackgroundForValue(Object value, int backgroundId) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            CompoundButton_EX btn = (CompoundButton_EX) layout.getChildAt(i);
            if (values != null && values.length > i && value.equals(values[i])) {
                btn.setBackgroundResourceId(backgroundId);
            }
        }
    }

    /**
     * Does nothing when index is outside the child range.
     */
    public void setBackgroundForIndex(int index, int backgroundId) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            CompoundButton_EX btn = (CompoundButton_EX) layout.getChildAt(i);
            if (i == index) {
                btn.setBackgroundResourceId(backgroundId);
            }
        }
    }

    public void putBackgroundResourceId(Integer index, int backgroundResourceId) {
        this.backgroundResourceIds.put(index, backgroundResourceId);
    }

    public int selectView(View paramView) {
        int i = -1;
        for (int j = 0; j < layout.getChildCount(); j++) {
            CompoundButton_EX localCompoundButton_EX = (CompoundButton_EX) layout
                    .getChildAt(j);
            if (paramView == localCompoundButton_EX) {
                localCompoundButton_EX.setChecked(true);
                i = j;
            } else {
                localCompoundButton_EX.setChecked(false);
            }
        }
        return i;
    }

    /**
     * Copies texts[i] to child i. Any exception, for example from texts being null or shorter than
     * the child count, is logged and the loop stops, so earlier children keep their new text.
     */
    public void updateItemTexts() {
        try {
            int size = layout.getChildCount();
            for (int i = 0; i < size; i++) {
                CompoundButton_EX btn = (CompoundButton_EX) layout
                        .getChildAt(i);
                btn.setText(texts[i]);
                btn.invalidate();
            }
        } catch (Exception e) {
            LOG.I("LOG", "GroupButtonBase invalidateChild error!!!");
        }

    }
}
