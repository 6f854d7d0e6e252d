/*
 * A ListView that, with sort type 1, draws a pinned section label over its rows and passes taps on
 * it to a callback. After the children are drawn, dispatchDraw finds the first visible idle row to
 * learn the label's height and position. It then asks FileListAdapter2 for the label before the
 * top row and draws mLabelView with that title. setListenerLabelCall installs the gesture detector
 * that handles taps on the label. ActivityLocalImage sets the sort type on message 802, and each
 * child's tag must be a FileItem.
 */
package com.torbedor.iReader.local.ui;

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

import app.filebrowser.Callback2;
import app.filebrowser.FileListAdapter2;

import app.book.FileItem;

public class LocalListView extends ListView {
    public Callback2 labelListener;
    public FileListAdapter2 listAdapter;
    public LabelGestureDetector localDetector;
    public int sortType;
    /**
     * Stays -1 until a label row has been seen on screen; after that it keeps the last measured
     * height across draws. While it is -1, any tap has getY() >= -1, so the label tap is never
     * taken.
     */
    public int labelHeight = -1;
    public View mLabelView;
    public TextView labelText;
    public int labelLeft;
    public int labelRight;
    public int labelTop;
    public int labelBottom;
    /**
     * Either 0 or a negative shift, used to slide the pinned label up.
     */
    public int labelOffsetY;
    public View labelChild;
    public int labelChildTop;
    public FileItem current;
    public LayoutInflater labelInflater = null;

    /**
     * These static accessors give the inner classes access to the fields.
     */
    public static Callback2 labelListenerOf(LocalListView localListView) {
        return localListView.labelListener;
    }

    public static int labelHeightOf(LocalListView localListView) {
        return localListView.labelHeight;
    }

    public static int sortTypeOf(LocalListView localListView) {
        return localListView.sortType;
    }

    public static LabelGestureDetector detectorOf(LocalListView localListView) {
        return localListView.localDetector;
    }

    public LocalListView(Context context) {
        super(context);
        initLabel(context);
    }

    public LocalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLabel(context);
    }

    public class LabelGestureDetector extends GestureDetector {
        public LabelGestureDetector(GestureDetector.OnGestureListener listener) {
            super(listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(ev);
        }
    }

    public LocalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLabel(context);
    }

    /**
     * Replaces any earlier touch listener. When onSingleTapUp returns true, onTouch returns true
     * and the list's own handling of that up event is skipped.
     */
    public void setListenerLabelCall(Callback2 call) {
        this.labelListener = call;
        this.localDetector = new LabelGestureDetector(new LabelTapListener());
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return LocalListView.detectorOf(LocalListView.this).onTouchEvent(event);
            }
        });
    }

    /**
     * The label is inflated once with no parent and is never attached, so dispatchDraw must
     * measure, lay out and draw it by hand.
     */
    private void initLabel(Context context) {
        this.labelInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.mLabelView = this.labelInflater.inflate(R.layout.file_browser_label_layout, null);
        this.labelText = (TextView) this.mLabelView.findViewById(R.id.file_list_label_text);
        this.mLabelView.setTag(this.mLabelView);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.sortType == 1 && getChildCount() > 0) {
            try {
                int childCount = getChildCount();
                this.labelChild = null;
                // The first idle row found is the next label on screen, and its measured height
                // becomes labelHeight.
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    this.current = (FileItem) child.getTag();
                    if (this.current.isIdle()) {
                        this.labelChild = child;
                        this.labelHeight = child.getMeasuredHeight();
                        break;
                    }
                }
                this.listAdapter = (FileListAdapter2) getAdapter();
                // The title comes from the label preceding the top row. If findPreviousLabel
                // returns null, the text from the previous draw stays.
                FileItem item = this.current = (FileItem) getChildAt(0).getTag();
                this.current = this.listAdapter.findPreviousLabel(item);
                this.labelLeft = getLeft() + getLeftPaddingOffset();
                this.labelTop = getTop() + getTopPaddingOffset();
                this.labelRight = getRight() - getRightPaddingOffset();
                this.labelBottom = this.labelTop + this.labelHeight;
                this.labelOffsetY = 0;
                // labelChild is cleared on each draw, so when no label row is on screen nothing
                // pushes the pinned label.
                if (this.labelChild != null) {
                    this.labelChildTop = this.labelChild.getTop();
                } else {
                    this.labelChildTop = 0;
                }
                // Push-up example: with labelHeight 60 and the next label row's top at 20, the
                // offset is -40, so the pinned label's bottom meets that row.
                if (this.labelChildTop > 0 && this.labelChildTop < this.labelHeight) {
                    this.labelOffsetY = this.labelChildTop - this.labelHeight;
                }
                // Nothing is pinned while the list is at its very top and a label row sits below
                // the top edge.
                if (getFirstVisiblePosition() == 0 && this.labelChildTop > 0) {
                    return;
                }
                if (this.current != null) {
                    this.labelText.setText(this.current.title);
                }
                this.mLabelView.measure(this.labelRight - this.labelLeft, this.labelHeight);
                this.mLabelView.layout(this.labelLeft, this.labelTop, this.labelRight, this.labelBottom);
                // save and restore keep the translation from affecting anything drawn afterwards.
                canvas.save();
                canvas.translate(0.0f, this.labelOffsetY);
                this.mLabelView.draw(canvas);
                canvas.restore();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public class LabelTapListener extends GestureDetector.SimpleOnGestureListener {
        public LabelTapListener() {
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Adapter adapter = LocalListView.this.getAdapter();
            // The tap is taken only when it lands above labelHeight, a callback exists, the
            // adapter has items and the sort type is 1; otherwise the default result is returned.
            if (e.getY() >= LocalListView.labelHeightOf(LocalListView.this) || LocalListView.labelListenerOf(LocalListView.this) == null || adapter == null || adapter.getCount() <= 0 || LocalListView.sortTypeOf(LocalListView.this) != 1) {
                return super.onSingleTapUp(e);
            }
            LocalListView.labelListenerOf(LocalListView.this).onComplete();
            return true;
        }
    }

    public int getLabelHeight() {
        return this.labelHeight;
    }

    public void setSortType(int type) {
        this.sortType = type;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
