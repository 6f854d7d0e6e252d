package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of online pages (cover views): addCoverView slides a page in on top, popCoverView slides
 * the top one out, backToHome keeps only the first. At most two pages stay attached; older ones wait
 * in hiddenViews. While swiping right is allowed (and the gesture is enabled), dragging the top page
 * right by a third of the width pops it.
 */
public class OnlineCoverViewContainer extends FrameLayout {

    public interface OnViewStateChangeListener {
        void onViewChanged(View v);

        void onScrollEnabledChanged(boolean scrollEnabled);
    }

    private static final int DURATION = 300;
    private static boolean sEnable = true;

    public List<View> hiddenViews = new ArrayList<>();
    private OnViewStateChangeListener listener;
    private boolean canScrollLeft;
    private boolean canScrollRight;
    private boolean scrollFinished = true;
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;

    public OnlineCoverViewContainer(Context context) {
        this(context, null);
    }

    public OnlineCoverViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Turns the swipe gesture on or off for all containers. */
    public static void setIsEnable(boolean enable) {
        sEnable = enable;
    }

    public void setOnViewStateChangeListener(OnViewStateChangeListener listener) {
        this.listener = listener;
    }

    public void setCanScrollLeft(boolean can) {
        canScrollLeft = can;
    }

    public void setCanScrollRight(boolean can) {
        if (canScrollRight != can && listener != null) {
            listener.onScrollEnabledChanged(can);
        }
        canScrollRight = can;
    }

    public boolean isScrollFinished() {
        return scrollFinished;
    }

    public void addCoverView(View view, boolean horizontal) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollFinished = false;
        if (horizontal) {
            view.setTranslationX(getWidth());
        } else {
            view.setTranslationY(getHeight());
        }
        view.animate().translationX(0).translationY(0).setDuration(DURATION).withEndAction(() -> {
            while (getChildCount() > 2) {
                View old = getChildAt(0);
                removeViewAt(0);
                hiddenViews.add(old);
            }
            scrollFinished = true;
            notifyViewChanged();
        }).start();
    }

    public void popCoverView() {
        if (getChildCount() + hiddenViews.size() <= 1) {
            return;
        }
        final View top = getChildAt(getChildCount() - 1);
        if (!hiddenViews.isEmpty()) {
            addView(hiddenViews.remove(hiddenViews.size() - 1), 0);
        }
        scrollFinished = false;
        top.animate().translationX(getWidth()).setDuration(DURATION).withEndAction(() -> {
            removeView(top);
            top.setTranslationX(0);
            scrollFinished = true;
            notifyViewChanged();
        }).start();
    }

    /** Keeps only the first page. */
    public void backToHome() {
        if (getChildCount() == 0) {
            return;
        }
        View home = hiddenViews.isEmpty() ? getChildAt(0) : hiddenViews.get(0);
        hiddenViews.clear();
        removeAllViews();
        home.setTranslationX(0);
        home.setTranslationY(0);
        addView(home);
        scrollFinished = true;
        notifyViewChanged();
    }

    /** Puts every page back in place, as after a finished move. */
    public void refreshState() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(0);
            getChildAt(i).setTranslationY(0);
        }
        dragging = false;
        scrollFinished = true;
    }

    private void notifyViewChanged() {
        if (listener != null && getChildCount() > 0) {
            listener.onViewChanged(getChildAt(getChildCount() - 1));
        }
    }

    private boolean canSwipeBack() {
        return sEnable && canScrollRight && scrollFinished && getChildCount() > 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (canSwipeBack() && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        View top = getChildAt(getChildCount() - 1);
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                top.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (dx > getWidth() / 3f) {
                    popCoverView();
                } else {
                    top.animate().translationX(0).setDuration(DURATION).start();
                }
                break;
        }
        return true;
    }
}
