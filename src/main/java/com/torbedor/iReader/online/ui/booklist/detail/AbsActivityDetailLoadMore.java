/*
 * Base activity for a paged list of items of type T, with a footer that retries on tap. onCreate
 * asks the subclass for the layout, finds the title bar, builds the list, footer and adapter,
 * requests page 1 and then binds the scroll listener. Responses reach the subclass's
 * parseResponse, which is expected to call appendItems and onItemsLoaded. hasMore doubles as the
 * request gate: loadNextPage clears it before each request, and only onItemsLoaded or a footer tap
 * sets it again.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.bookcomment.BaseListAdapter;
import app.http.HttpTask;

public abstract class AbsActivityDetailLoadMore<T> extends ActivityBase {
    public ZYTitleBar titleBar;
    public ListView listView;
    public BaseListAdapter<T> adapter;
    public ArrayList<T> items;
    public int page;
    public int totalCount;
    public int loadedCount;
    /**
     * True only while a next page may be requested; no separate in-flight flag exists.
     */
    public boolean hasMore = true;
    public String bookListId;


    public View             emptyView;
    public View             footerView;
    public View             progressView;
    public TextView         footerText;
    public OnHttpEventListener httpListener;

    public AbsActivityDetailLoadMore() {
        totalCount = 0;
        page = 1;
        loadedCount = 0;
        // Event 5 hands the raw response to parseResponse. Event 0 stops the spinner, shows the
        // error string and enables the footer, so a tap retries.
        httpListener = new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask httpTask, int eventId, Object obj) {
                switch (eventId) {
                    case 5:
                        parseResponse(obj);
                        break;
                    case 0:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                footerView.setEnabled(true);
                                hasMore = false;
                                progressView.setVisibility(View.GONE);
                                footerText.setText(getResources().getString(
                                        R.string.cloud_note_error));
                            }
                        });
                        break;
                }
            }
        };
    }

    private void init() {
        listView = (ListView) findViewById(R.id.booklist_lv);
        listView.setDrawingCacheEnabled(true);

        //添加底下的加载更多
        initFooter();

        adapter = createAdapter();
        listView.setAdapter(adapter);

        // 加载数据
        loadNextPage();
    }

    public abstract BaseListAdapter<T> createAdapter();

    public abstract void setContentLayout();

    /**
     * The progress view's background must be an AnimationDrawable, since it is cast and started
     * here. The footer starts disabled, so taps do nothing while a request runs. It is added
     * before init calls setAdapter, which older ListView versions require.
     */
    private void initFooter() {
        footerView = View.inflate(this, R.layout.booklist_channel_footerview,
                null);
        progressView = footerView.findViewById(R.id.load_more_progress);
        ((AnimationDrawable) progressView.getBackground()).start();
        // 获取文字内容
        footerText = (TextView) footerView.findViewById(R.id.load_more_text);
        footerView.setEnabled(false);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                footerView.setEnabled(false);
                hasMore = true;
                progressView.setVisibility(View.VISIBLE);
                footerText.setText(getResources().getString(R.string.dealing_tip));
                loadNextPage();
            }
        });
        listView.addFooterView(footerView);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Clearing hasMore before the request keeps a second scroll or tap from sending the same
        // page twice.
        if (hasMore) {
            hasMore = false;
            requestPage(page, httpListener);
        }
    }

    public abstract void requestPage(int page, OnHttpEventListener listener);

    /** Loads the list again from its first page, so that a comment the user has just sent shows. */
    public void reload() {
        // Clears the adapter's items and the counters so that loadNextPage starts again from page
        // 1.
        adapter.items = null;
        adapter.notifyDataSetChanged();
        page = 1;
        loadedCount = 0;
        hasMore = true;
        loadNextPage();
    }


    public void showEndOfList() {
        hasMore = false;
        progressView.setVisibility(View.GONE);
        footerText.setText("END");
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in,
                R.anim.push_right_out);
    }

    public abstract void parseResponse(final Object obj);

    public void bindScrollListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Subtracts one more than a plain index would, to leave out the footer row. First
                // 0 with 11 visible rows (10 items plus the footer) gives 9, the last adapter
                // index when the adapter holds 10 items.
                lastVisiblePosition = firstVisibleItem + visibleItemCount - 1 - 1;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                LOG.I("LOG", "onScrollStateChanged:" + scrollState);
                // Loads only once scrolling has stopped on the last item and the footer is still
                // attached.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (lastVisiblePosition == adapter.getCount() - 1 && listView.getFooterViewsCount() > 0) {
                        loadNextPage();
                    }
                }

            }
        });

        listView.setOnItemClickListener(null);
    }


    /**
     * Counts on the UI thread. With totalCount 30 and 20 already loaded, a count of 10 reaches 30,
     * so the list ends; a count of 5 leaves 25 and keeps hasMore true.
     */
    public void onItemsLoaded(final int count) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadedCount += count;
                if (loadedCount < totalCount) {
                    hasMore = true;
                } else {
                    hasMore = false;
                    showEndOfList();
                }
            }
        });
    }


    public void findTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout();
        findTitleBar();
        init();
        bindScrollListener();
    }

    /**
     * Runs on mHandler. The items field holds only the latest batch while the adapter keeps all of
     * them, and page advances so the next request asks for the following page.
     */
    public void appendItems(final ArrayList<T> items) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AbsActivityDetailLoadMore.this.items = items;
                adapter.addItems(AbsActivityDetailLoadMore.this.items);
                adapter.notifyDataSetChanged();
                page++;
            }
        });
    }

}
