/*
 * Draws a floating date header over the top of a BookNoteAdapter list after its rows are drawn.
 * The date is formatted by Util.getyyyy_MM_dd from the style field of the BookHighLight at the
 * first visible position. The header's height is taken from the first visible row whose tag is a
 * LabelHolder, and that row pushes the header up as it reaches the top.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.booknote.BookNoteAdapter;

/**
 * 笔记列表菜单栏
 */
public class NoteListView extends ListView {

    public View headerView;
    public TextView dateText;
    public LayoutInflater inflater = null;
    /**
     * Stays -1 until a label row has been measured, then keeps the last value.
     */
    public int headerHeight = -1;

    public int listLeft;
    public int listTop;
    public int listRight;
    public int headerBottom;
    public int firstChildTop;
    public int floatOffset;

    public BookHighLight currentNote;

    public BookNoteAdapter noteAdapter;

    public NoteListView(Context context) {
        super(context);
        initHeaderView(context);
    }

    public NoteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeaderView(context);
    }

    public NoteListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeaderView(context);
    }

    private void initHeaderView(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = inflater.inflate(R.layout.cloud_note_book_list_item_label, null);
        dateText = headerView.findViewById(R.id.cloudnoteDate);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        int childCount = getChildCount();
        // Nothing floats unless at least two rows are on screen.
        if (childCount <= 1) {
            return;
        }
        try {
            // The adapter must be a BookNoteAdapter and the first visible item a BookHighLight;
            // any exception is caught below so the rows still draw.
            noteAdapter = (BookNoteAdapter) getAdapter();
            int firstVisibleItemPosition = getFirstVisiblePosition();
            currentNote = (BookHighLight) noteAdapter.getItem(firstVisibleItemPosition);
            View stickedView = null;
            View currentView;
            for (int i = 0; i < childCount; i++) {
                currentView = getChildAt(i);
                Object tag = currentView.getTag();
                if (tag instanceof BookNoteAdapter.LabelHolder) {
                    // Unlike the book list, no divider height is added to the label row's height.
                    headerHeight = currentView.getMeasuredHeight();
                    stickedView = currentView;
                    break;
                }
            }

            listLeft = getLeft() + getLeftPaddingOffset();
            listTop = getTop() + getTopPaddingOffset();
            listRight = getRight() - getRightPaddingOffset();
            headerBottom = listTop + headerHeight;
            floatOffset = 0;
            firstChildTop = 0;

            if (stickedView != null) {
                firstChildTop = stickedView.getTop();
            }
            // Example: headerHeight 40 and a label row top of 15 give floatOffset -25, drawing the
            // header 25 pixels higher so it sits just above that row; a top of 0 or less, or of 40
            // or more, keeps it in place.
            if (firstChildTop > 0 && firstChildTop < headerHeight) {
                floatOffset = -(headerHeight - firstChildTop);
            }

            if (currentNote != null) {
                dateText.setText(Util.getyyyy_MM_dd(currentNote.style));
            }

            //当item是第一项
            if (firstVisibleItemPosition == 0 && firstChildTop > 0) {
                return;
            }
            // Header has to be measured before it is drawn.
            headerView.measure(listRight - listLeft, headerHeight);
            headerView.layout(listLeft, listTop, listRight, headerBottom);

            canvas.save();
            canvas.translate(0, floatOffset);
            headerView.draw(canvas);
            canvas.restore();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
