package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An app bar that collapses when the content is scrolled up but does not expand again by scrolling
 * down while {@link #setCanExpand} is off. It sits in material's package to narrow AppBarLayout's
 * package-private down-scroll ranges. While {@link #setIsFirstResetExpand} is on, an expand asked
 * through setExpanded also waits for canExpand; an explicit expand clears it first.
 */
public class OnlyScrollUpAppBarLayout extends AppBarLayout {

    /** Offset listener typed with this class. */
    public interface OnOffsetChangedListener extends BaseOnOffsetChangedListener<OnlyScrollUpAppBarLayout> {
        @Override
        void onOffsetChanged(OnlyScrollUpAppBarLayout appBarLayout, int verticalOffset);
    }

    private boolean canExpand = true;
    private boolean isFirstResetExpand = true;

    public OnlyScrollUpAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanExpand(boolean canExpand) {
        this.canExpand = canExpand;
    }

    public void setIsFirstResetExpand(boolean isFirstResetExpand) {
        this.isFirstResetExpand = isFirstResetExpand;
    }

    @Override
    public void setExpanded(boolean expanded) {
        if (expanded && !canExpand && isFirstResetExpand) {
            return;
        }
        super.setExpanded(expanded);
    }

    @Override
    public void setExpanded(boolean expanded, boolean animate) {
        if (expanded && !canExpand && isFirstResetExpand) {
            return;
        }
        super.setExpanded(expanded, animate);
    }

    @Override
    int getDownNestedPreScrollRange() {
        return canExpand ? super.getDownNestedPreScrollRange() : 0;
    }

    @Override
    int getDownNestedScrollRange() {
        return canExpand ? super.getDownNestedScrollRange() : 0;
    }
}
