/*
 * Coordinator behavior that fades the title bar background as nested content scrolls vertically.
 * It tracks a scroll offset clamped between 0 and 70dp in pixels and sets the home tab content's
 * background alpha to offset divided by that maximum. When a drag ends, an animator snaps the
 * offset to whichever end is nearer. onLayoutChild must run before any scroll callback, because it
 * looks up the content layout the scroll and animation code draw on.
 */
package com.torbedor.iReader.nativeBookStore.helper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.ui.view.ShadowLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class TitleBehavior extends CoordinatorLayout.Behavior<ViewGroup> {

    /**
     * Maximum title bar travel, in pixels.
     */
    public float maxOffset;//标题栏滑动最大距离
    public float scrollOffset = 0.0f;
    public ShadowLinearLayout contentLayout;
    public ValueAnimator animator;
    public boolean isExpanded;
    public boolean isFlinging;

    private void initMaxOffset() {
        maxOffset = Util.dipToPixel(APP.getAppContext(), 70);
    }

    public TitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMaxOffset();
    }

    public TitleBehavior() {
        initMaxOffset();
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, ViewGroup child, int layoutDirection) {
        // Looked up once on the first layout and reused afterwards.
        if (contentLayout == null) {
            contentLayout = child.findViewById(R.id.home_tab_content);
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewGroup child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // A new gesture stops any snap animation, so the finger takes over from the current
        // offset.
        if (animator != null) {
            animator.cancel();
        }
        return (axes == ViewCompat.SCROLL_AXIS_VERTICAL) || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewGroup child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        scrollOffset += dyConsumed;
        // Clamps into [0, maxOffset]; for example, with maxOffset 200 and offset 180, a further
        // 50px gives 230, which is clamped to 200.
        scrollOffset = Math.max(Math.min(maxOffset, scrollOffset), 0);
        // Scroll the child could not absorb means the list hit an edge: upward leftover forces the
        // fully scrolled state and downward leftover resets it to 0.
        if (dyUnconsumed > 0) {
            scrollOffset = maxOffset;
        } else if (dyUnconsumed < 0) {
            scrollOffset = 0;
        }

        contentLayout.setBackgroundAlpha(scrollOffset / maxOffset);
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewGroup child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        isFlinging = true;
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewGroup child, @NonNull View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // Snaps on a non-touch pass or when no fling happened, so a touch stop followed by a fling
        // leaves the snap to the fling's later stop.
        if (ViewCompat.TYPE_NON_TOUCH == type || !isFlinging) {
            if (animator != null) {
                animator.cancel();
            }
            // Picks the nearer end: with maxOffset 200, an offset of 120 animates to 200, while 80
            // animates back to 0.
            if (scrollOffset > (maxOffset / 2)) {
                animator = ValueAnimator.ofFloat(scrollOffset, maxOffset);
            } else {
                animator = ValueAnimator.ofFloat(scrollOffset, 0);
            }
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    scrollOffset = (float) valueAnimator.getAnimatedValue();
                    contentLayout.setBackgroundAlpha(scrollOffset / maxOffset);
                }
            });
            animator.setDuration(400);
            // Skipped only when the offset already equals maxOffset.
            if (scrollOffset != maxOffset) {
                animator.start();
            }
        }
        // Reset so the next gesture starts without a fling flag.
        isFlinging = false;
    }


}
