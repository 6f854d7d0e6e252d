/*
 * Draws a floating label over the top of the list after the rows are drawn, showing the bookTitle
 * of the first visible row's BookEntry tag. The label's height comes from the first visible row
 * whose tag has sortIndex 1, and that row pushes the label upward as it nears the top. Touches
 * inside the label's last laid-out bounds are also given to the label. Once setListenerLabelCall
 * is used, a tap on the label calls the callback while the adapter has items.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.read.R;

import app.filebrowser.Callback2;
import app.book2.BookEntry;

/**
 * 同步列表菜单栏
 */
public class CloudBookListView extends ListView {
    // List Label
    public View labelView;
    public TextView labelText;
    public BookEntry currentTag;
    public LayoutInflater inflater = null;
    /**
     * Stays -1 until a row with sortIndex 1 has been seen; after that it keeps the last measured
     * value.
     */
    public int labelHeight = -1;

    // Drawing
    public int leftBound;
    public int topBound;
    public int rightBound;
    public int bottomBound;
    public int stickyGap;
    public int floatOffset;

    // Hit box
    public Rect hitRect = new Rect();

    // Label callback
    public Callback2 labelListener;

    public int sortType;

    public CloudBookListView(Context context) {
        super(context);
        initLabelView(context);
    }

    public CloudBookListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLabelView(context);
    }

    public CloudBookListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLabelView(context);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (getChildCount() <= 0) {
            return;
        }

        try {

            int firstVisiblePos = getFirstVisiblePosition();
            View sticky = null;

            // 检查前几项中是否有含有Fixed信息的
            View childView = getChildAt(0);
            // Every child's tag is read as a BookEntry; any exception here, such as another tag
            // type, is caught below so the rows still draw.
            currentTag = (BookEntry) childView.getTag();
            for (int i = 0, count = getChildCount(); i < count; i++) {
                childView = getChildAt(i);
                BookEntry tag = (BookEntry) childView.getTag();
                if (tag.sortIndex == 1) {
                    sticky = childView;
                    // Two divider heights are added to the row's own height to size the label.
                    labelHeight = childView.getMeasuredHeight() + (getDividerHeight() * 2);
                    break;
                }
            }

            // Draw it..
            leftBound = getLeft() + getLeftPaddingOffset();
            topBound = getTop() + getTopPaddingOffset();
            rightBound = getRight() - getRightPaddingOffset();
            bottomBound = topBound + labelHeight;

            floatOffset = 0;
            stickyGap = 0;
            if (sticky != null) {
                // Distance from the list top to the section row, less one divider.
                stickyGap = sticky.getTop() - getDividerHeight();
            }
            // Example: labelHeight 60, row top 25 and divider 1 give stickyGap 24 and floatOffset
            // -36, so the label is drawn 36 pixels higher and its bottom meets the incoming row; a
            // gap of 0 or less, or of 60 or more, leaves the offset at 0.
            if ((stickyGap > 0) && (stickyGap < labelHeight)) {
                floatOffset = -(labelHeight - stickyGap);
            }

            if (currentTag != null) {
                labelText.setText(currentTag.bookTitle);
            }

            // At the very top of the list, with the section row still below the edge, no floating
            // label is drawn.
            if (firstVisiblePos == 0 && stickyGap > 0) {
                return;
            }
            // Header has to be measured before it is drawn.
            labelView.measure(rightBound - leftBound, labelHeight);
            labelView.layout(leftBound, topBound, rightBound, bottomBound);

            canvas.save();
            canvas.translate(0, floatOffset);
            labelView.draw(canvas);
            canvas.restore();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        try {
            // The list handles the event first and its result is returned, unless the point falls
            // inside the label; the label then also gets the event and the touch is reported as
            // consumed.
            ret = super.dispatchTouchEvent(ev);
            labelView.getHitRect(hitRect);
            if (hitRect.contains((int) (ev.getX()), (int) (ev.getY()))) {
                labelView.dispatchTouchEvent(ev);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    private void initLabelView(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        labelView = inflater.inflate(R.layout.file_browser_label_layout, null);
        labelText = labelView.findViewById(R.id.file_list_label_text);
    }

    public void setListenerLabelCall(Callback2 cb) {
        labelListener = cb;
        // The detector is created here, so label taps do nothing before this call.
        gestureDetector = new LabelGestureDetector(new LabelTapListener());
        labelView.setClickable(true);
        labelView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Every touch the label receives is fed to the detector and reported as handled.
                gestureDetector.onTouchEvent(arg1);
                return true;
            }
        });
    }

    // --------------------------------------------------------------------------
    public LabelGestureDetector gestureDetector;

    /**
     * Gesture detector for touches on the floating label.
     */
    public class LabelGestureDetector extends GestureDetector {

        public LabelGestureDetector(OnGestureListener listener) {
            super(listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            return super.onTouchEvent(e);
        }

    }

    public class LabelTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Adapter adapter = getAdapter();

            // Fires the callback only for taps above labelHeight in the event's coordinates, with
            // a callback set and at least one adapter item; otherwise the default handling
            // applies.
            if (e.getY() < labelHeight) {
                if (labelListener != null) {
                    if (adapter != null && adapter.getCount() > 0) {
                        labelListener.onComplete();
                        return true;
                    }
                }
            }
            return super.onSingleTapUp(e);
        }
    }
}
