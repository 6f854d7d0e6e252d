/*
 * Shows a dialog that lists a book's chapters in fixed-size groups, one row per group, and reports
 * the chosen group back to a caller. The static factory copies the counts and the current group
 * into the manager and opens the dialog at once. showDialog builds the view, the list and its
 * inner adapter, then posts the data to the adapter so the rows fill and scroll after the dialog
 * is shown. The adapter reads the manager's recyclerView and dialog, so a row tap closes the
 * dialog before it calls the listener with the 1-based group number.
 */
package com.torbedor.iReader.nativeBookStore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.dialog2.AlertDialogBase;

public class BookDetailChapterSelectManager {
    public RecyclerView recyclerView;
    public BookDetailChapterSelectAdapger adapter;
    public AlertDialogBase dialog;
    public int chapterCount;
    public int pageSize;
    public ChapterSelectListener listener;
    public int currentChapter;
    public int contentType;

    public static BookDetailChapterSelectManager create(Context context,
                                                        ChapterSelectListener listener,
                                                        int contentType,
                                                        int chapterCount,
                                                        int pageSize,
                                                        int currentChapter) {
        // The manager is only usable through this factory, which sets every field before
        // showDialog reads them.
        BookDetailChapterSelectManager manager = new BookDetailChapterSelectManager();
        manager.setListener(listener);
        manager.chapterCount = chapterCount;
        manager.pageSize = pageSize;
        manager.currentChapter = currentChapter;
        manager.contentType = contentType;
        manager.showDialog(context);
        return manager;
    }

    private void setListener(ChapterSelectListener listener) {
        this.listener = listener;
    }

    public void showDialog(Context context) {
        dialog = new AlertDialogBase(context, R.style.DialogYesDimEnabled);
        View contentView = LayoutInflater.from(context).inflate(R.layout.book_detail_chapter_select_layout, null);
        // The dialog is the screen width less 50dp wide and three fifths of the screen tall.
        dialog.setDialogSize(DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 50), DeviceInfor.DisplayHeight() * 3 / 5);
        dialog.setContentView(contentView);
        recyclerView = contentView.findViewById(R.id.book_detail_chapter_select_recyclerview);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(APP.getCurrActivity(), RecyclerView.VERTICAL, false));
        adapter = new BookDetailChapterSelectAdapger();
        // The adapter gets the listener here because its own field, not the manager's, is what a
        // row tap calls.
        adapter.listener = listener;
        recyclerView.setAdapter(adapter);
        dialog.show();
        // The counts reach the adapter only in this posted task, so the list stays empty until the
        // dialog has been shown and the task runs.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.updateData(contentType, chapterCount, pageSize, currentChapter);
            }
        });
    }

    /**
     * Inner, not static, because it uses the manager's recyclerView for scrolling and its dialog
     * for dismissal.
     */
    public class BookDetailChapterSelectAdapger extends RecyclerView.Adapter<BaseRVHolder> {
        public ChapterSelectListener listener;
        public int chapterCount;
        public int pageSize;
        public int currentChapter;
        public int contentType;

        public void updateData(int contentType, int chapterCount, int pageSize, int currentChapter) {
            this.chapterCount = chapterCount;
            this.pageSize = pageSize;
            this.currentChapter = currentChapter;
            this.contentType = contentType;
            notifyDataSetChanged();
            // currentChapter is used as a 1-based row number, so row currentChapter - 1 is
            // scrolled into view; for example 3 scrolls to position 2.
            recyclerView.scrollToPosition(currentChapter - 1);
        }

        @Override
        public int getItemCount() {
            // One row per group, rounding up: 95 chapters with a page size of 20 give ceil(4.75) =
            // 5 rows, and a page size of 0 gives no rows, which avoids dividing by zero.
            return pageSize != 0 ? (int) Math.ceil((double) chapterCount / (double) pageSize) : 0;
        }

        @Override
        public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View contentView = View.inflate(APP.getCurrActivity(), R.layout.book_detail_chapter_select_item, null);
            int height = APP.getCurrActivity().getResources().getDimensionPixelOffset(R.dimen.bd_chapter_item_height);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
            contentView.setLayoutParams(lp);
            return BaseRVHolder.create(APP.getCurrActivity(), contentView);
        }

        @Override
        public void onBindViewHolder(BaseRVHolder holder, int position) {
            TextView chapterSelectName = holder.itemView.findViewById(R.id.book_detail_chapter_select_name);
            ImageView chapterSelectImg = holder.itemView.findViewById(R.id.book_detail_chapter_select_img);
            // Row position p covers chapters p*pageSize+1 through (p+1)*pageSize, clamped to
            // chapterCount; with 95 chapters and size 20, position 4 shows 81 to 95.
            int startChapterIndex = position * pageSize + 1;
            int endChapterINdex = ((position + 1) * pageSize) > chapterCount ? chapterCount : (position + 1) * pageSize;
            if (contentType == 2) {  //漫画
                chapterSelectName.setText(String.format(APP.getString(R.string.fee_detail_chapter_cartoon), startChapterIndex, endChapterINdex));
            } else {
                chapterSelectName.setText(String.format(APP.getString(R.string.fee_detail_chapter_book), startChapterIndex, endChapterINdex));
            }

            // The marker shows only on the row whose 1-based number equals currentChapter;
            // INVISIBLE rather than GONE keeps every row's text aligned.
            if (currentChapter == (position + 1)) {
                chapterSelectImg.setVisibility(View.VISIBLE);
            } else {
                chapterSelectImg.setVisibility(View.INVISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback, so the listener runs after the
                    // dialog is closed and gets position + 1, a 1-based group number.
                    dialog.dismiss();
                    listener.onChapterSelected(position + 1);
                }
            });
        }
    }

    public interface ChapterSelectListener {
        void onChapterSelected(int chapterIndex);
    }
}
