/*
 * Shows the paged comments of one book list. The list id, name and "canAdd" flag come from the
 * launching intent. Each page is requested through BooklistApi and handled in parseResponse, which
 * sets totalCount from the server, switches between the list and the empty view on the UI thread,
 * and appends the parsed items. Results from the comment detail screen (request code 65540) update
 * or remove the matching item. finish hands totalCount back to the caller as "commentCount". A
 * successful post from the input container reloads the whole list.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.booklist.detail.AbsActivityDetailLoadMore;
import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;

import booklist.comment.CommentItem;
import booklist.comment.CommentListAdapter;

import app.bookcomment.BaseListAdapter;
import app.bookcomment.BookCommentParser;
import app.bookcomment.BooklistApi;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityComment extends AbsActivityDetailLoadMore {

	/**
	 * Holds the loaded comments; onActivityResult searches and edits its list in place.
	 */
	public CommentListAdapter commentAdapter;
	public String bookListName;
	/**
	 * Only "yes" (any case) shows the input area; null or any other value hides it.
	 */
	public String canAdd;
	public ViewReplenishContainer replenishContainer;
	public ViewCenterDrawableTV emptyView2;

	public class CommentJsonKeys {
		public final static String USER_NICK = "user_nick";
		public final static String AVATAR = "avatar";
		public final static String REPLY_ALL = "reply_all";
		public final static String PARENT = "parent";
		public final static String CONTENT = "content";
		public final static String REPLY = "reply";
		public final static String ID = "id";
		public final static String TITLE = "title";
		public final static String ADDITION_BOOKS = "addition_books";
		public final static String AGREE = "agree";
		public final static String USER_NAME = "user_name";
		public final static String TIME = "time";
	}

	@Override
	public BaseListAdapter createAdapter() {
		// Starts with no data, since items arrive later through appendItems; bookListId,
		// bookListName and canAdd must already be set by onCreate.
		commentAdapter = new CommentListAdapter(ActivityComment.this,
				null, bookListId, bookListName, canAdd);
		return commentAdapter;
	}

	/**
	 * Only ever hides the list and never shows it again, and acts only once totalCount reaches
	 * zero or below, e.g. deleting the last comment takes the count from 1 to 0 and shows the
	 * empty view.
	 */
	private void updateEmptyState() {
		if (totalCount <= 0) {
			listView.setVisibility(View.GONE);
			emptyView2.setVisibility(View.VISIBLE);
			showEndOfList();
		}
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.booklist_comment);
		// Tinting the first child of the decor view is best effort; any failure is swallowed and
		// the layout stays usable.
		try {
			((ViewGroup) ActivityComment.this.getWindow().getDecorView())
					.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.book_list__general__fcfcfc));
		} catch (Throwable e) {
		}

		replenishContainer = (ViewReplenishContainer) this.findViewById(R.id.replenish_container_ll);
		emptyView2= (ViewCenterDrawableTV) this.findViewById(R.id.comment_default_tv);
		if ("yes".equalsIgnoreCase(canAdd)) {
			replenishContainer.setReplenishVisibility(View.VISIBLE);
		} else {
			replenishContainer.setReplenishVisibility(View.GONE);
		}

	}

	@Override
	public void finish() {
		Intent resultIntent = new Intent();
		// The caller receives the current count, including deletions made while this screen was
		// open.
		resultIntent.putExtra("commentCount", totalCount);
		this.setResult(RESULT_OK, resultIntent);
		super.finish();
	}

	@Override
	public void bindScrollListener() {
		super.bindScrollListener();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 1) {
			replenishContainer.addBookFromIntent(data);
		}
		// ActivityCommentDetail.finish fills exactly these extras: commentId, isDelete,
		// commentCount and doLike.
		if (requestCode == 65540 &&data != null) {
			if (data != null) {
				String commentId = data.getStringExtra("commentId");
				String isDelete  = data.getStringExtra("isDelete");

				ArrayList<CommentItem> commentList =  commentAdapter.getCommentList();
				int pos = -1;
				if (commentList != null) {
					// Linear search that stops at the first item whose id matches; pos stays -1
					// when the comment is not in the loaded pages.
					for (int i = 0,len = commentList.size(); i < len; i++) {
						CommentItem comment = commentList.get(i);
						if (commentId.equals(comment.commentId)) {
							pos = i;
							break;
						}
					}
				}
				if (-1 != pos) {
					// isDelete is compared as the string "true". Otherwise the reply and like
					// counts are copied over, and a missing extra becomes 0.
					if ("true".equals(isDelete)) {
						totalCount--;
						commentList.remove(pos);
					} else {
						CommentItem comment = commentList.get(pos);
						int commentCount = data.getIntExtra("commentCount",0);
						int doLikeCount = data.getIntExtra("doLike", 0);
						comment.likeCount = doLikeCount;
						comment.replyCount = commentCount;
					}

					BaseAdapter adapter = commentAdapter;
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}

					// Needed after a removal so that deleting the only comment switches to the
					// empty view.
					updateEmptyState();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// Read before super.onCreate so the fields are set before the overridden setup hooks read
		// them.
		bookListId = intent.getStringExtra("bookListId");
		bookListName = intent.getStringExtra("bookListName");
		canAdd = intent.getStringExtra("canAdd");
		super.onCreate(savedInstanceState);
		titleBar.setTitleText(APP.getString(R.string.booklist_detail_comment));
		replenishContainer.setBookList(bookListId, bookListName);
		replenishContainer.setISumbitListener(new ViewReplenishContainer.ReplenishCallback() {
			@Override
			public void onSubmitFailed() {
			}

			@Override
			public void onSubmitSucceeded(JSONObject newCommentResult, int flag, JSONArray addedBooks) {
				// Reloads from the first page so the new comment and the server's count both
				// appear.
				reload();
			}
		});
	}

	/**
	 * Keeps totalCount in step when a comment is removed elsewhere, and shows the empty view when
	 * none remain.
	 */
	public void onCommentDeleted() {
		totalCount--;
		updateEmptyState();
	}

	@Override
	public void parseResponse(Object body) {
		if (body == null) {
			return;
		}
		String strBody = (String) body;
		JSONObject jsonBody = null;
		try {
			JSONObject json = new JSONObject(strBody);

			JSONArray jsonCommentList = new JSONArray();
			String msg = json.getString("msg");
			if (!"OK".equalsIgnoreCase(msg)) {
			} else {
				jsonBody = json.optJSONObject("body");
				// Overwritten on every page with the server's total, 0 if the field is absent.
				totalCount = jsonBody.optInt("count");
				jsonCommentList = jsonBody.optJSONArray("list");
				if (jsonCommentList != null) {
					// An empty page shows the empty view only when nothing was loaded before. A
					// later empty page just marks the end and keeps the list.
					if (jsonCommentList.length() == 0) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ArrayList<CommentItem> loaded = commentAdapter.getCommentList();
								if (loaded == null || loaded.isEmpty()) {
									listView.setVisibility(View.GONE);
									emptyView2.setVisibility(View.VISIBLE);
								}
								showEndOfList();
							}
						});
					} else {
						// View changes go through runOnUiThread, which runs them at once on the UI
						// thread and posts them otherwise.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								listView.setVisibility(View.VISIBLE);
								emptyView2.setVisibility(View.GONE);
							}
						});
						ArrayList<CommentItem> comments = BookCommentParser
								.parseCommentList(jsonCommentList);
						if (comments != null) {
							// onItemsLoaded gets the size of this page so the base class can track
							// paging.
							appendItems(comments);
							onItemsLoaded(comments.size());
						}
					}
				}
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void requestPage(int pageIndex, OnHttpEventListener listener) {
		// Pages are fetched per book list id; pageIndex comes from the base class.
		new BooklistApi().getBooklistCommentList(bookListId, pageIndex, listener);
	}
}
