/*
 * Shows a bottom panel for a cartoon reader with two rows: a screen-orientation toggle and a
 * page-style toggle. The click handlers must be set through their setters before build, because
 * build attaches whatever the fields hold at that moment. updatePageState then syncs both
 * checkboxes from the auto-rotate flag and the current orientation value, which it tests with
 * CartoonHelper bit checks. It also hides and disables the page-style row when the check fails.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.read.R;

public class WindowCartoonPageStyle extends WindowBase {
    public CheckBox adjustScreenCheck;
    public View adjustScreenView;
    public CheckBox menuPageCheck;
    public View menuPageView;

    //横竖屏阅读
    //点击事件
    public OnClickListener screenClickListener;
    public OnClickListener pageStyleClickListener;

    public WindowCartoonPageStyle(Context context) {
        super(context);
    }

    public WindowCartoonPageStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowCartoonPageStyle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A build call inflates a fresh panel, and addButtom clears the bottom bar first, so a
     * repeated build replaces the earlier rows.
     */
    @Override
    public void build(int animFlagId) {
        super.build(animFlagId);
        enableAnimation();
        ViewGroup layout = (ViewGroup) mInflater.inflate(R.layout.cartoon_read_page_style, null);
        adjustScreenView = layout.findViewById(R.id.adjust_screen_rl);
        adjustScreenCheck = layout.findViewById(R.id.adjust_screen_check);
        // A listener registered after build is not attached, because the field is only read here.
        adjustScreenView.setOnClickListener(screenClickListener);
        menuPageView = layout.findViewById(R.id.cartoon_menu_page_h);
        menuPageCheck = layout.findViewById(R.id.cartoon_menu_page_check);
        menuPageView.setOnClickListener(pageStyleClickListener);
        addButtom(layout);
    }

    public void setOnScreenClickListener(OnClickListener clickListener) {
        screenClickListener = clickListener;
    }

    public void setOnPageStyleClickListener(OnClickListener clickListener) {
        pageStyleClickListener = clickListener;
    }

    /**
     * The checkbox is checked exactly when hor is true.
     */
    public void setPageItemSelector(boolean hor) {
        if (hor) {
            menuPageCheck.setChecked(true);
        } else {
            menuPageCheck.setChecked(false);
        }
    }

    public void updatePageState(boolean isAutoRotate, int currentOrientation) {
        // The page-style row stays usable only when CartoonHelper finds type 1 set while
        // auto-rotating, or type 4 set while not auto-rotating.
        if (isAutoRotate && CartoonHelper.isBitSetForType(currentOrientation, 1) ||
                !isAutoRotate && CartoonHelper.isBitSetForType(currentOrientation, 4)) {
            menuPageView.setEnabled(true);
            menuPageView.setVisibility(VISIBLE);
        } else {
            menuPageView.setEnabled(false);
            menuPageView.setVisibility(GONE);
        }
        if (isAutoRotate) {
            // The screen checkbox shows the inverse of isAutoRotate.
            adjustScreenCheck.setChecked(false);
        } else {
            adjustScreenCheck.setChecked(true);
        }
        // The page-style checkbox is ticked when the orientation bits equal 1 or 4.
        boolean isHor = 1 == CartoonHelper.getOrientationBits(currentOrientation) || 4 == CartoonHelper.getOrientationBits(currentOrientation);
        setPageItemSelector(isHor);
    }
}
