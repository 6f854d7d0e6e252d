/*
 * Draws a pinned group label across the top of a file list and sends taps on that label area to a
 * callback. Each draw reads the first visible ShelfItem from the FileListAdapter, puts its group
 * text on a separately inflated label view, and paints that view at the list top, sliding it up as
 * the next label row arrives. The label height measured while drawing is shared with the tap
 * listener, which compares tap positions against it. Taps are only checked after
 * setListenerLabelCall installs the gesture detector.
 */
package com.torbedor.iReader.local.fileindex;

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

import app.localsearch.FileListAdapter;
import app.localsearch.ShelfItem;

import app.storage.StorageUtil;

import app.filebrowser.Callback2;

public class FileIndexListView extends ListView {
    public LayoutInflater inflater = null;

    public int sortType;

    public int listTop, listLeft, listRight;
    public View labelView;
    public TextView labelText;
    /**
     * Stays -1 until a label row has been drawn, so no tap at a non-negative y can count as a
     * label tap before then; afterwards it keeps the last measured height even when no label row
     * is on screen.
     */
    public int labelHeight = -1;
    public int labelBottom;
    public int labelOffset;
    public int firstChildTop;
    public Callback2 labelListener;
    public FileListAdapter adapter;
    public ShelfItem firstItem;
    public TouchGestureDetector gestureDetector;

    public FileIndexListView(Context context) {
        super(context);
        initLabelView(context);
    }

    public FileIndexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLabelView(context);
    }

    public FileIndexListView(Context context, AttributeSet attrs, int defStyle) {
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
        // With sortType 3 no pinned label is drawn, though the list itself was already drawn
        // above.
        if (sortType == 3) return;
        if (getChildCount() <= 0) return;
        try {
            // Any other adapter type, or a failing getItem, lands in the catch below and only
            // skips the pinned label for this frame.
            adapter = (FileListAdapter) getAdapter();
            int firstVisibleItemPos = getFirstVisiblePosition();
            firstItem = adapter.getItem(firstVisibleItemPos);

            View label = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Object tag = child.getTag();
                if (tag instanceof FileListAdapter.LabelHolder) {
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
            // A label row partly inside the pinned area pushes the pinned label up: a row at top
            // 20 with height 48 gives an offset of -28.
            if (firstChildTop > 0 && firstChildTop < labelHeight) {
                labelOffset = firstChildTop - labelHeight;
            }

            if (firstItem != null) {
                char c = firstItem.groupChar;
                String txt;
                // Group characters 1 through 4 become text through StorageUtil.getTimeRangeLabel;
                // any other value is shown as the character itself.
                if (c > 0 && c <= 4) {
                    txt = StorageUtil.getTimeRangeLabel(c);
                } else {
                    txt = String.valueOf(c);
                }
                labelText.setText(txt);
            }

            // At the very top of the list, with the label row below the top edge, the real row is
            // visible, so no pinned copy is drawn.
            if (firstVisibleItemPos == 0 && firstChildTop > 0) return;

            // The label view has no parent, so it is measured and laid out here by hand; save and
            // restore keep the translation out of later drawing.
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

    private void initLabelView(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        labelView = inflater.inflate(R.layout.file_browser_label_layout_index, null);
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
            if (ev.getY() < labelHeight &&
                    labelListener != null && adapter != null &&
                    adapter.getCount() > 0) {
                // With sortType 1 the tap fires the callback and is consumed; otherwise the event
                // is rewritten to a cancel, so the same event reaches the ListView as a cancel
                // instead of an up.
                if (sortType == 1) {
                    labelListener.onComplete();
                    return true;
                } else {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
            return super.onSingleTapUp(ev);
        }
    }
}
