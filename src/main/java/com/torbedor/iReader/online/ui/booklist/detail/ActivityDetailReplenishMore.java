/*
 * Lists the books added to a booklist one page at a time, on top of the generic paged list. The
 * intent extras are read before super.onCreate because that call builds the adapter from
 * bookListId, bookListName and canAdd and requests page 1.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Intent;
import android.os.Bundle;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.bookcomment.BaseListAdapter;
import app.bookcomment.BookCommentParser;
import app.bookcomment.BookListReplenishAdapter;
import app.bookcomment.BooklistApi;
import app.bookcomment.CommentPage;

import org.json.JSONObject;

public class ActivityDetailReplenishMore extends AbsActivityDetailLoadMore {
    public String bookListName;
    public String canAdd;

    @Override
    public BaseListAdapter createAdapter() {

        return new BookListReplenishAdapter(this, null, bookListId, bookListName, canAdd);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.booklist_detail_books_more);
    }

    @Override
    public void requestPage(int page, OnHttpEventListener listener) {
        BooklistApi requester = new BooklistApi();
        requester.getBooklistBooksByPage(bookListId, page, listener);
    }

    @Override
    public void parseResponse(Object obj) {
        // A null body, a msg other than OK or a parse exception changes nothing, so hasMore stays
        // false from loadNextPage and scrolling requests no further page.
        if (obj != null) {
            String json = (String) obj;
            try {
                JSONObject object = new JSONObject(json);
                if ("OK".equalsIgnoreCase(object.getString("msg"))) {
                    CommentPage page = BookCommentParser.parseCommentPage(object.getJSONObject("body"));
                    // The totalCount taken from the intent is replaced by the page's hot plus new
                    // count, and the adapter is told the hot count.
                    totalCount = page.hotCount + page.newCount;
                    ((BookListReplenishAdapter) adapter).setCount(page.hotCount);
                    if (page.comments != null) {
                        appendItems(page.comments);
                        onItemsLoaded(page.comments.size());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        totalCount = intent.getIntExtra("totalCount", 0);
        bookListId = intent.getStringExtra("bookListId");
        bookListName = intent.getStringExtra("bookListName");
        canAdd = intent.getStringExtra("canAdd");
        super.onCreate(savedInstanceState);
        // The title bar is only found inside super.onCreate, so the title is set after that call.
        titleBar.setTitleText(APP.getString(R.string.booklist_detail_replenish));
    }
}
