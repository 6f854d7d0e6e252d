/*
 * Lists the books that have cloud notes and opens one book's notes on tap. init shows a
 * cancellable progress dialog and posts loadTask after 800 ms. The fetch result either fills the
 * adapter through showNoteBooks or switches to the empty state, whose retry repeats the fetch.
 * Opening a book saves the scroll position and starts ActivityBookNoteList with request code 5. A
 * reply with result code 5 updates that book in the adapter, restores the position and falls back
 * to the empty view when nothing remains. UI changes from the fetch callbacks are posted to
 * mHandler.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.account.callback.Callback2;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickMyHistoryNoteContent;
import com.torbedor.read.kt.statistic.model.EnterMyHistoryNotePage;
import com.torbedor.read.kt.view.NoDataView;

import java.util.ArrayList;

import cloud.dalvetec.CloudSyncManager;

import app.booknote.NoteBookAdapter;

import app.book2.BookSummary;
import app.book2.ResultListener;

import app.stats.EventTracker;

public class ActivityMyCloudNoteList extends ActivityBase {
    /**
     * Top row index captured in openNoteBook and restored in onActivityResult, so returning from a
     * book keeps the list where it was.
     */
    public int firstVisiblePos;
    public ZYTitleBar titleBar;
    public ListView noteList;
    public NoteBookAdapter adapter;
    public TextView infoText;
    public View loadingView;
    public LinearLayout loadingLayout;
    public NoDataView noDataView;

    public Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            CloudSyncManager.getInstance().startListFetch(new ResultListener() {
                @Override
                public void onResult(int result) {
                    APP.showToast(R.string.tip_net_error);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showEmptyState();
                            onLoadEnded();
                        }
                    });
                    mHandler.sendEmptyMessage(4);
                }


                @Override
                public void onList(ArrayList list) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingLayout();
                        }
                    });
                    showNoteBooks(list);
                    mHandler.sendEmptyMessage(4);
                }


            });


        }
    };

    private void onLoadEnded() {
    }

    private void showEmptyState() {
        loadingLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        // Retry posts loadTask with no delay and shows the loading views again until the fetch
        // answers.
        noDataView.setOnRetryListener(view -> {
            mHandler.post(loadTask);
            showContent();
        });
    }

    private void showContent() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_my_note_book);
        noteList = findViewById(R.id.cloudNoteBookList);
        titleBar = findViewById(R.id.cloud_titleBar);
        titleBar.setTitleText(R.string.cloud_my_notebook);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
        noDataView = findViewById(R.id.no_data_view);
        loadingLayout = findViewById(R.id.layout_loading_anim);
        // Only the progress view inside the loading layout is used; its image and text stay
        // hidden.
        findViewById(R.id.loading_anim_image).setVisibility(View.GONE);
        findViewById(R.id.loading_anim_txt).setVisibility(View.GONE);
        loadingView = findViewById(R.id.loading_progress);

        init();
        BEvent.event("uc01");
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("ActivityMyCloudNoteList");
        EventTracker.trackEvent(new EnterMyHistoryNotePage());

    }

    private void hideLoadingLayout() {
        loadingLayout.setVisibility(View.GONE);
    }

    private void init() {
        // The first load shows the progress dialog rather than the loading layout, which only
        // appears on retry.
        hideLoadingLayout();
        APP.showProgressDialog(getString(R.string.cloud_load_my_notebook), new Callback2() {
            @Override
            public void onResult(Object msg) {
                // Cancelling the dialog cancels the fetch in progress.
                CloudSyncManager.getInstance().cancelCurrent();
            }
        }, null);

        adapter = new NoteBookAdapter(getApplicationContext());
        noteList.setAdapter(adapter);
        adapter.setListener(new NoteBookAdapter.OnBookClickListener() {
            @Override
            public void onBookClick(BookSummary book) {
                // Records the book id together with its index in the adapter before opening it.
                EventTracker.trackEvent(new ClickMyHistoryNoteContent(book.bookId, adapter.indexOfBook(book)));
                openNoteBook(book);
            }
        });
        // The fetch starts 800 ms after init rather than during onCreate.
        mHandler.postDelayed(loadTask, 800);
    }

    private void openNoteBook(BookSummary book) {
        BEvent.event("uc0101", book.bookId);
        firstVisiblePos = noteList.getFirstVisiblePosition();
        Intent intent = new Intent(this, ActivityBookNoteList.class);
        intent.putExtra("NoteBook", book);
        safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(this, intent, 5);
        Util.overridePendingTransition(ActivityMyCloudNoteList.this, R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 5 with data is handled; the "NoteBook" extra is the book as the note
        // list returned it.
        if (resultCode == 5) {
            if (data != null) {
                BookSummary book = (BookSummary) data.getSerializableExtra("NoteBook");
                adapter.updateBook(book);
                adapter.notifyDataSetChanged();
                noteList.setSelection(firstVisiblePos);
                // If the adapter holds no books after the update, passing null to showNoteBooks
                // switches to the no-notes view.
                if (adapter.getCount() == 0) {
                    showNoteBooks(null);
                }
            }
        }
    }

    private void showNoteBooks(final ArrayList<BookSummary> books) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null list counts as empty, so both null and zero books show the no-notes
                // drawable and message instead of the list.
                int size = books == null ? 0 : books.size();
                if (size == 0) {
                    noteList.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    final Drawable drawable = getDrawable(R.drawable.no_data_note);
                    String tips = APP.getString(R.string.you_dont_have_notes_yet);
                    noDataView.showNoData(drawable, tips, 0.66f, null, false, null);
                } else {
                    noDataView.setVisibility(View.GONE);
                    noteList.setVisibility(View.VISIBLE);
                    // Non-empty results are added to the adapter's current entries and the list is
                    // redrawn.
                    adapter.addBooks(books);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(ActivityMyCloudNoteList.this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Logs the call, then starts the activity for a result unless the intent is null, in which
     * case nothing happens.
     */
    public static void safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(com.torbedor.iReader.app.ui.FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");

        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
