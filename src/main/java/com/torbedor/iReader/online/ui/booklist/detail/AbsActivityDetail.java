/*
 * Base screen for a booklist's detail page, shared by an edit and a detail subclass that it tells
 * apart with instanceof checks. onCreate runs initViews, which asks the subclass for its header
 * and finds the list and the inflated replenish section. It then either shows the no-network view
 * or calls the subclass's loadBooks. Scrolling triggers loadMoreListener, which requests the next
 * page with the subclass's sort order, appends the parsed items and counts them in onBooksLoaded
 * until loadedCount reaches totalCount. The shared fields page, hasMore, loading and the two
 * counters gate these requests, and reset returns them to their starting values before running
 * initViews again.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.general.ListLayoutView;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.bookcomment.BookCommentParser;
import app.bookcomment.BookItem2;
import app.bookcomment.BookList;
import app.bookcomment.BookListAdapter;
import app.bookcomment.BookSummary;
import app.bookcomment.BookshopUtil;
import app.bookcomment.BooklistApi;
import app.bookcomment.ReplenishAdapter;
import app.http.HttpTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses supply the sort order, the header, click handling for the load-more and no-network
 * views, and the first load.
 */
public abstract class AbsActivityDetail extends ActivityBase {
    public static final int MODE_EDIT   = 1;
    public static final int MODE_DETAIL = 2;
    public ViewLoadMore listView;
    public View headerView;
    public TextView titleTv;
    public TextView leftTitle;
    public TextView rightContent;
    public TextView favTv;
    /**
     * 补充书目列表
     */
    public ListLayoutView booksListView;
    public ViewCenterDrawableTV defaultTipView;
    public View spacerView;
    public View divideLine;

    /**
     * Next page to request; it starts at 1 and is advanced only by appendBooks, once items have
     * reached bookAdapter.
     */
    public int page = 1;

    public ReplenishAdapter adapter;


    public BooklistApi requester;

    public BookListAdapter bookAdapter;

    /**
     * hasMore and loading together gate loadMoreListener: a request starts only when more items
     * remain and none is in flight.
     */
    public boolean hasMore = true;
    public int totalCount;
    //跟总的数量比，如果totalCount同loadedCount,就做hasMore = false处理。
    public int loadedCount = 0;

    /**
     * Set before a page request and cleared on the UI thread by event 0 and by every path through
     * event 5, so overlapping requests are not sent.
     */
    public boolean loading;
    public LinearLayout replenishTitleLayout;

    public int lastPage;
    public String bookListId;
    public BookList booklist;
    public RelativeLayout loadMoreLayout;

    public View noNetView;


    public TextView topName;
    public TextView commentCountTv;
    public TextView tagTv;
    public TextView authorTv;
    public TextView nickTv;
    public TextView descTv;
    public TextView nameTv;
    public TextView hotTv;
    public TextView timeTv;
    public TextView bookCountTv;
    public TextView likeTv;

    public ViewCenterDrawableTV emptyTipView;

    /**
     * Posts the write through runOnUiThread because it is called from the HTTP callback; the other
     * callback paths clear loading the same way.
     */
    private void clearLoadingFlag() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        });
    }


    /**
     * Field names of booklist JSON; total and totalNum hold the same key, "total".
     */
    public class BooklistKeys {
        /**
         * 书单id
         */
        public static final String booklistId = "id";
        /**
         * 书单名
         */
        public static final String booklistName = "name";
        /**
         * 书单描述语
         */
        public static final String booklistDescription = "description";
        /**
         * 是否公开
         */
        public static final String isPublic = "is_public";
        /**
         * 状态
         */
        public static final String status = "status";
        /**
         * 标签
         */
        public static final String tags = "tags";
        /**
         * 创建日期
         */
        public static final String createTime = "create_time";
        /**
         * 更新时间
         */
        public static final String updateTime = "update_time";
        /**
         * 评论数
         */
        public static final String commentNum = "comment_num";
        /**
         * 收藏次数
         */
        public static final String favNum = "fav_num";
        /**
         * 用户名
         */
        public static final String userName = "user_name";
        /**
         * 用户呢称
         */
        public static final String userNick = "user_nick";
        /**
         * 用户头像
         */
        public static final String avatar = "avatar";
        /**
         * 用户等级
         */
        public static final String userLevel = "user_level";
        /**
         * 补充书目
         */
        public static final String additionBooks = "addition_books";
        /**
         * 书列表
         */
        public static final String books = "books";
        /**
         * 类型
         */
        public static final String type = "type";
        /**
         * 书单的点赞数
         */
        public static final String likeCount = "like";
        /**
         * 是否可点赞
         */
        public static final String likable = "likable";
        /**
         * 是否还可以添加书
         */
        public static final String canAdd = "can_add";
        /**
         * 是否可收藏
         */
        public static final String favoriteAble = "favorite_able";
        /**
         * 通用字段，数量
         */
        public static final String total = "total";
        /**
         * 通用字段，数量
         */
        public static final String count = "count";
        /**
         * 通用字段，总数
         */
        public static final String totalNum = "total";
    }

    public class BookKeys {
        public static final String id                 = "id";
        public static final String name               = "name";
        public static final String author             = "author";
        public static final String cover              = "cover";
        public static final String copyright          = "copyright";
        public static final String description        = "description";
        public static final String like               = "like";
        public static final String isIsbn             = "is_isbn";
        public static final String isRemoved          = "is_removed";
        public static final String bookType           = "book_type";
        public static final String canAddBookshelf    = "can_add_bookshelf";
        public static final String likable            = "likable";
        public static final String readable           = "readable";
        public static final String feeUnit            = "fee_unit";
    }

    public class CommentKeys {
        /**
         * 评论id
         */

        public static final String commentId = "cmnt_id";
        /**
         * 书id
         */
        public static final String bookId = "book_id";
        /**
         * 作者名称
         */
        public static final String author = "author";
        /**
         * 名称
         */
        public static final String name = "name";
        /**
         * 昵称
         */
        public static final String nickName = "nick_name";
        /**
         * 点赞量
         */
        public static final String likeNum = "like_num";

    }

    /**
     * Records the share event before any check, so it is logged even when sharing is then refused.
     * When offline, the helper shows its own error and sharing stops. A booklist whose status is
     * "check" (compared ignoring case) only gets a prompt. Sharing needs a loaded booklist with at
     * least one book: the first book, cast to BookItem2, supplies bookName2 for the message. The
     * link appends listId twice plus act=share and then passes through URL.appendAllParams.
     */
    public void share() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", bookListId);
        map.put("pos", "bklist");
        BEvent.event("share", map);

        if (BookshopUtil.showNetworkErrorIfOffline()) {
            return;
        }
        if (booklist != null && "check".equalsIgnoreCase(booklist.status)) {
            APP.showToast(R.string.booklist_detail_share_prompt);
            return;
        }
        ArrayList<BookSummary> books;
        if (booklist != null && (books = booklist.books) != null && books.size() > 0) {
            BookItem2 book = (BookItem2) booklist.books.get(0);
            if (book != null) {
                String url = URL.BOOKLIST_DETAIL_URL + booklist.meta.listId + "&id=" + booklist.meta.listId + "&act=share";
                String pname = APP.getString(R.string.my_booklist_my) + ":" + booklist.meta.listName;
                String title = URL.appendAllParams(url);
                JSONObject msg = BookshopUtil.buildActivityJson(pname, booklist.meta.description, title, book.bookName2);
                Share.getInstance().shareWeb(this, msg, new ShareStatusBook());
            } else {
                APP.showToast(APP.getString(R.string.booklist_detail_can_not_share));
            }
        } else if (booklist == null) {
            // A booklist that is not loaded gets the network-error toast, and an empty book list
            // gets the can-not-share toast.
            APP.showToast(R.string.tip_net_error);
        } else if (booklist.books == null || booklist.books.size() == 0) {
            APP.showToast(APP.getString(R.string.booklist_detail_can_not_share));
        }
    }

    public ViewLoadMore.LoadMoreListener loadMoreListener = new ViewLoadMore.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Returns early when the list is complete or a request is in flight; loading is set
            // before the call, so a second scroll event in between does nothing.
            if (!hasMore) return;
            if (loading) return;
            loading = true;
            requester.getBooklistPage(bookListId, page, getSortOrder(), new OnHttpEventListener() {
                @Override
                public void onHttpEvent(HttpTask task, int event, Object data) {
                    switch (event) {
                        // Event 0 finishes the list's loading indicator and frees the flag without
                        // adding items.
                        case 0:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listView.loadComplete();
                                    loading = false;
                                }
                            });
                            break;
                        // Event 5 carries the response as a JSON string. Only a msg equal to OK
                        // (in any case) with a body array is used, and every other outcome just
                        // clears loading, so a later scroll can retry.
                        case 5:
                            if (data == null) {
                                resetLoading(AbsActivityDetail.this);
                                return;
                            }
                            String json = (String) data;
                            try {
                                JSONObject obj = new JSONObject(json);
                                JSONArray ary = new JSONArray();
                                final String status = obj.getString("msg");
                                if ("OK".equalsIgnoreCase(status)) {
                                    ary = obj.getJSONArray("body");
                                } else {
                                    resetLoading(AbsActivityDetail.this);
                                    return;
                                }
                                if (ary == null) {
                                    resetLoading(AbsActivityDetail.this);
                                    return;
                                } else if (ary.length() == 0) {
                                    // An empty page marks the end: hasMore turns false and
                                    // showBooks displays the replenish section below the list.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hasMore = false;
                                            showBooks();
                                            loading = false;
                                        }
                                    });
                                } else {
                                    // Items are appended through the handler, and their count goes
                                    // to onBooksLoaded, which decides whether more pages remain.
                                    final ArrayList items = BookCommentParser
                                            .parseBookItems(ary);
                                    if (items == null || items.size() <= 0) {
                                        resetLoading(AbsActivityDetail.this);
                                        return;
                                    }
                                    appendBooks(items);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            onBooksLoaded(items.size());
                                            loading = false;
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                resetLoading(AbsActivityDetail.this);
                            }
                    }
                }
            });
        }

    };

    /**
     * Static entry that lets the inner callbacks clear loading on the given activity.
     */
    public static void resetLoading(AbsActivityDetail activity) {
        activity.clearLoadingFlag();
    }

    /**
     * 子类提供排序方式
     *
     * @return
     */
    public abstract String getSortOrder();

    /**
     * Does nothing until booklist is loaded. When there are related books, it builds a
     * ReplenishAdapter for them, marks the main list finished, hides the default tip and appends
     * the section as a footer.
     */
    public void showBooks() {
        if (booklist != null) {
            if (booklist.relatedBooks != null && booklist.relatedBooks.size() > 0) {
                adapter = new ReplenishAdapter(this, booklist.relatedBooks, bookListId, booklist.meta.listName, booklist.meta.canAdd);
                booksListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                int total = booklist.meta.total;
                // A meta.total above 3 adds the load-more row inside booksListView: a total of 5
                // gives a row showing 5, and a total of 3 gives no row.
                if (total > 3) {
                    loadMoreLayout = createLoadMoreView(booksListView, total);
                }
                listView.setLoadFinished();
                defaultTipView.setVisibility(View.GONE);
                // headerView holds the replenish section and goes below the loaded books as a
                // footer, not above them.
                listView.addFooterView(headerView);
                listView.setHasAddBooksFootView(true);
            } else {
                // Without related books, the edit screen shows the default tip in that section,
                // and the detail screen only shows the list's end marker.
                if (this instanceof ActivityDetailEdit) {
                    listView.setLoadFinished();
                    defaultTipView.setVisibility(View.VISIBLE);
                    listView.addFooterView(headerView);
                }
                if (this instanceof ActivityDetail) {
                    listView.showLoadMoreEnd();
                }
            }
        }
    }

    /**
     * Final so that subclasses keep this order: initHeader runs first, then findViews creates
     * noNetView, which bindNoNetClick and checkNetwork both need.
     */
    public final void initViews() {
        initHeader();
        findViews();
        bindNoNetClick();
        checkNetwork();
    }

    public abstract  void initHeader();

    /**
     * Shared by noNetView and the load-more row, so onLoadMoreClick must tell them apart by the
     * view it is given.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onLoadMoreClick(v);
        }
    };

    public abstract void onLoadMoreClick(View v);


    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in,
                R.anim.push_right_out);
    }

    /**
     * 这里查找了最后的补充书目区域的视图。
     */
    public void findViews() {
        // headerView is inflated with the application context, and the section title, list, tip
        // and hot label are looked up inside it rather than in the activity layout.
        listView = (ViewLoadMore) findViewById(R.id.listView_lv);
        headerView = View.inflate(getApplicationContext(), R.layout.booklist_detail_replenish_part, null);
        rightContent = (TextView) headerView.findViewById(R.id.common_right_content_tv);
        replenishTitleLayout = (LinearLayout) headerView.findViewById(R.id.replenish_title_ll);
        booksListView = (ListLayoutView) headerView.findViewById(R.id.booklist_replenish_book_lv);
        leftTitle = (TextView) headerView.findViewById(R.id.common_left_title_tv);
        hotTv = (TextView) headerView.findViewById(R.id.hot_tv);
        divideLine = headerView.findViewById(R.id.divide_line);
        defaultTipView = (ViewCenterDrawableTV) headerView.findViewById(R.id.replenish_default_tv);

        leftTitle.setText(APP.getString(R.string.booklist_detail_repenish));
        noNetView = findViewById(R.id.booklist_channel_no_net);

        // Edit screens drop the title padding and show the divider; detail screens show the hot
        // label.
        if (this instanceof ActivityDetailEdit) {
            replenishTitleLayout.setPadding(0, 0, 0, 0);
            divideLine.setVisibility(View.VISIBLE);
        }
        if (this instanceof ActivityDetail) {
            hotTv.setVisibility(View.VISIBLE);
        }

    }

    public void bindNoNetClick() {
        noNetView.setOnClickListener(clickListener);
    }

    /**
     * Hook that runs after the no-network view is shown; it is empty by default.
     */
    public void onNoNetwork() {

    }

    /**
     * Ignored once hasMore is false. Otherwise it adds count and compares the sum with totalCount.
     * With totalCount 25, loadedCount 20 and count 5, the sum is 25, which is not below 25, so
     * hasMore turns false and showBooks adds the replenish section. A count of 3 would give 23 and
     * keep paging.
     */
    public void onBooksLoaded(int count) {
        if (!hasMore) return;
        loadedCount += count;

        if (loadedCount < totalCount) {
            hasMore = true;
        } else {
            hasMore = false;
            showBooks();
        }
    }

    public abstract void loadBooks();

    /**
     * A net type of -1 is treated as offline: noNetView is shown and onNoNetwork runs instead of
     * loadBooks.
     */
    public void checkNetwork() {
        int net = DeviceInfor.getNetType(APP.getAppContext());
        if (net == -1) {
            noNetView.setVisibility(View.VISIBLE);
            onNoNetwork();
        } else {
            loadBooks();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Applies only to request code 65539 with a result intent and a loaded booklist. The
        // commentCount extra replaces commentNum, and the old value stays when the extra is
        // absent. The detail screen shows the count after a label, and the edit screen shows it as
        // a bare number.
        if (requestCode == 65539 && data != null
                && booklist != null) {
            booklist.commentNum = data.getIntExtra("commentCount", booklist.commentNum);
            if (this instanceof ActivityDetail && commentCountTv != null) {
                commentCountTv.setText(APP.getString(R.string.booklist_detail_comment_reduce) + " " + booklist.commentNum); // as ActivityDetail first shows it
            } else if (this instanceof ActivityDetailEdit && commentCountTv != null) {
                commentCountTv.setText(booklist.commentNum + "");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

    }

    /**
     * Puts paging back to page 1 with nothing counted and no request in flight, then reruns
     * initViews, which loads again through checkNetwork.
     */
    public void reset() {
        page = 1;
        hasMore = true;
        loadedCount = 0;
        totalCount = 0;
        loading = false;

        initViews();
    }

    /**
     * Runs on mHandler. page only advances when bookAdapter exists, so without an adapter the same
     * page is requested next time.
     */
    public void appendBooks(final ArrayList items) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bookAdapter != null) {
                    bookAdapter.addItems(items);
                    bookAdapter.notifyDataSetChanged();
                    page++;
                }
            }
        });
    }

    /**
     * Inflates the load-more row, fills its text from the load-more string and the given count,
     * adds it to parent and routes its clicks through clickListener.
     */
    public RelativeLayout createLoadMoreView(ViewGroup parent, int bookCountReplenish) {
        RelativeLayout loadMoreWrapper = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout
                .booklist_detail_item_load_more, null);
        TextView tv = (TextView) loadMoreWrapper.findViewById(R.id.click_load_more_tv);
        tv.setText(IMenu.file2ShelfHTML(APP.getString(R.string.booklist_detail_load_more), bookCountReplenish));
        // The row is full width and 45dp high.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dipToPixel2(APP.getAppContext(), 45));
        parent.addView(loadMoreWrapper, lp);
        loadMoreWrapper.setOnClickListener(clickListener);
        return loadMoreWrapper;
    }

}
