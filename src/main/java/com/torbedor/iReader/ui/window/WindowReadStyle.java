package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import app.config3.PrioritizedItem;
import readsetting.ReadSettingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The reader's style panel: a row of the day themes (type 1), a row of the reading styles
 * (type 2) and a row of the layouts (type 3), each in priority order, the one in use selected.
 * A tap hands the item and its type to the listener.
 */
public class WindowReadStyle extends WindowBase {
    private String currentTheme;
    private String currentLayout;
    private String currentStyle;
    private Map<String, PrioritizedItem> themes;
    private Map<String, PrioritizedItem> styles;
    private Map<String, PrioritizedItem> layouts;
    private ReadSettingListener listener;

    public WindowReadStyle(Context context) {
        super(context);
    }

    public WindowReadStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentStyle(String theme, String layout, String style) {
        this.currentTheme = theme;
        this.currentLayout = layout;
        this.currentStyle = style;
    }

    public void setStyleSource(Map<String, PrioritizedItem> themes, Map<String, PrioritizedItem> styles,
                               Map<String, PrioritizedItem> layouts) {
        this.themes = themes;
        this.styles = styles;
        this.layouts = layouts;
    }

    public void setListenerStyleItem(ReadSettingListener listener) {
        this.listener = listener;
    }

    /** The reading style stored under a path, or null. */
    public PrioritizedItem findStyleItem(String path) {
        if (styles == null || path == null) {
            return null;
        }
        for (PrioritizedItem item : styles.values()) {
            if (path.equals(item.path)) {
                return item;
            }
        }
        return styles.get(path);
    }

    private void addRow(LinearLayout panel, Map<String, PrioritizedItem> source, String current, int type) {
        if (source == null || source.isEmpty()) {
            return;
        }
        List<PrioritizedItem> items = new ArrayList<>(source.values());
        Collections.sort(items);
        LinearLayout row = new LinearLayout(getContext());
        for (PrioritizedItem item : items) {
            Button b = new Button(getContext());
            b.setText(TextUtils.isEmpty(item.title) ? item.path : item.title);
            b.setSelected(item.path != null && item.path.equals(current));
            b.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onStyleItemClick(item, type);
                }
            });
            row.addView(b);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        scroll.addView(row);
        panel.addView(scroll);
    }

    @Override
    public void build(int animFlagId) {
        super.build(animFlagId);
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        addRow(panel, themes, currentTheme, 1);
        addRow(panel, styles, currentStyle, 2);
        addRow(panel, layouts, currentLayout, 3);
        addButtom(panel);
    }
}
