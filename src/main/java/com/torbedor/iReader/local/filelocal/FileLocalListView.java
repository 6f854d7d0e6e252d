/*
 * Draws a pinned group label across the top of a file list and sends taps on that label to a
 * callback, both only when sortType is 1. Each draw takes the first visible FileItem from the
 * storage FileListAdapter, puts its tag on a separately inflated label view and paints that view
 * at the list top, sliding it up as the next label row arrives. The label height found while
 * drawing is shared with the tap listener, which compares tap positions against it once
 * setListenerLabelCall has installed the gesture detector.
 */
package com.torbedor.iReader.local.filelocal;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.read.R;

import app.book.FileItem;

import app.storage.FileListAdapter;

import app.filebrowser.Callback2;

public class FileLocalListView extends ListView {
    public LayoutInflater inflater = null;

    public int sortType;

    public int listTop, listLeft, listRight;
    public View labelView;
    public TextView labelText;
    /**
     * Stays -1 until a label row has been drawn, so taps cannot match the label area before then;
     * later it keeps the last measured height.
     */
    public int labelHeight = -1;
    public int labelBottom;
    public int labelOffset;
    public int firstChildTop;
    public Callback2 labelListener;
    public FileListAdapter adapter;
    public FileItem firstItem;
    public TouchGestureDetector gestureDetector;

    public FileLocalListView(Context context) {
        super(context);
        initLabelView(context);
    }

    public FileLocalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLabelView(context);
    }

    public FileLocalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLabelView(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    // Draws the label of the first visible group pinned to the top of the list.
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // For any other sort type only the list itself is drawn.
        if (sortType == 1) {
            if (getChildCount() <= 0) return;
            try {
                // A different adapter type or a failing getItem falls into the catch, skipping the
                // pinned label for this frame only.
                adapter = (FileListAdapter) getAdapter();
                int firstVisibleItemPos = getFirstVisiblePosition();
                firstItem = adapter.getItem(firstVisibleItemPos);

                View label = null;
                // The first on-screen child tagged with a LabelViewHolder supplies the pinned
                // label's height and position.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    Object tag = child.getTag();
                    if (tag instanceof FileListAdapter.LabelViewHolder) {
                        label = child;
                        labelHeight = label.getMeasuredHeight();
                        break;
                    }
                }
                listLeft = getLeft() + getLeftPaddingOffset();
                listTop = getTop() + getTopPaddingOffset();
                listRight = getRight() - getRightPaddingOffset();
                labelBottom = listTop + labelHeight;

                labelOffset = 0;
                firstChildTop = 0;
                if (label != null) firstChildTop = label.getTop();
                // A label row at top 20 with height 48 gives an offset of -28, so the pinned label
                // slides up as that row takes its place.
                if (firstChildTop > 0 && firstChildTop < labelHeight) {
                    labelOffset = firstChildTop - labelHeight;
                }

                if (firstItem != null) {
                    labelText.setText(firstItem.tag);
                }

                // At the very top of the list, with the real label row still below the top edge,
                // that row is visible and no pinned copy is drawn.
                if (firstVisibleItemPos == 0 && firstChildTop > 0) return;

                // The label view has no parent, so it is measured and laid out here before
                // drawing; save and restore keep the translation out of later drawing.
                labelView.measure(listRight - listLeft, labelHeight);
                labelView.layout(listLeft, listTop, listRight, labelBottom);
                canvas.save();
                canvas.translate(0, labelOffset);
                labelView.draw(canvas);
                canvas.restore();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initLabelView(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        labelView = inflater.inflate(R.layout.file_browser_label_layout, null);
        labelText = (TextView) labelView.findViewById(R.id.file_list_label_text);
    }

    public void setSortType(int type) {
        sortType = type;
    }

    public int getSortType() {
        return sortType;
    }

    public void setListenerLabelCall(Callback2 call) {
        labelListener = call;
        gestureDetector = new TouchGestureDetector(new TapGestureListener());
        // Whenever the detector returns true, the ListView's own touch handling is skipped for
        // that event.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    public class TouchGestureDetector extends GestureDetector {
        public TouchGestureDetector(OnGestureListener listener) {
            super(listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(ev);
        }
    }

    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent ev) {
            Adapter adapter = getAdapter();
            // A tap counts only above the stored label height, on a non-empty list, with sortType
            // 1; then the callback runs and the tap is consumed.
            if (ev.getY() < labelHeight &&
                    labelListener != null && adapter != null &&
                    adapter.getCount() > 0 &&
                    sortType == 1) {
                labelListener.onComplete();
                return true;
            }
            return super.onSingleTapUp(ev);
        }
    }
}
