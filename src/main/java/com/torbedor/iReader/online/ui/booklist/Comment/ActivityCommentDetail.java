/*
 * Shows one comment with its paged replies and lets the user reply, like the comment or delete
 * their own comment. parseResponse parses the header comment on every page, binds it on the UI
 * thread, sets totalCount to its reply count and appends the replies. ReplyState and the input
 * container's parent id together decide whether new text answers the comment or one reply. A
 * successful post resets that target to the comment and reloads. finish returns the reply count,
 * like count, id and deletion flag, which ActivityComment reads under request code 65540.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.online.ui.booklist.detail.AbsActivityDetailLoadMore;
import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;

import booklist.comment.CommentDetailAdapter;
import booklist.comment.CommentItem;
import booklist.comment.CommentThread;

import app.bookcomment.BaseListAdapter;
import app.bookcomment.BookshopUtil;
import app.bookcomment.BookCommentParser;
import app.bookcomment.BooklistApi;
import app.http.HttpTask;
import app.launcher.BookListNavigator;
import app.util3.BitmapHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCommentDetail extends AbsActivityDetailLoadMore {

	/**
	 * Put into bookListId once the comment is deleted, and passed to the input container in place
	 * of a real id.
	 */
	public static final String INVALIDATE = "invalidate";
	public TextView defaultTextView;
	public CommentItem comment;

	public CircleImageView avatarView;

	public LinearLayout headLayout;
	public LinearLayout headTopLayout;
	/**
	 * Overwritten in onCreate by the "isShowTitle" extra. Only "true" (any case) shows the link
	 * back to the book list, so a missing extra hides it.
	 */
	public String showTitle = "false";
	/**
	 * Set to "true" after a successful delete and sent to the caller as "isDelete".
	 */
	public String deleted = "false";

	public String canAdd;


	public class CommentDetailJsonKeys {
		public final static String NICK_NAME = "nick_name";
		public final static String CMNT_ID = "cmnt_id";
		public final static String AUTHOR = "author";
		public final static String BOOK_NAME = "book_name";
		public final static String BOOK_ID = "book_id";
	}

	/**
	 * Target of the reply being written: the comment itself or one of its replies.
	 */
	public class ReplyState {
		public final static int TYPE_COMMENT = 1;
		public final static int TYPE_REPLY = 2;
		public int type;
		public int position;
		public String parentId;

		public ReplyState() {
			type = TYPE_COMMENT;
		}
		/**
		 * Points the reply back at the outer commentId, so it must run after onCreate has read
		 * that id.
		 */
		public void reset() {
			position = 0;
			parentId = commentId;
			type = TYPE_COMMENT;
		}

	}

	public String commentId;
	public ViewReplenishContainer replenishContainer;
	public ReplyState replyState;
	public String bookListName;
	public TextView fromBookListNameView;
	public TextView nameView;
	public TextView timeView;
	public TextView contentView;
	public TextView replyNumView;
	public TextView likeNumView;

	@Override
	public BaseListAdapter createAdapter() {
		// No data yet; replies are appended page by page from parseResponse.
		adapter = new CommentDetailAdapter(
				ActivityCommentDetail.this, null, "", bookListId);
		return adapter;
	}
	@Override
	public void setContentLayout() {
		setContentView(R.layout.booklist_comment_detail);
		try {
			((ViewGroup) ActivityCommentDetail.this.getWindow().getDecorView())
					.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.book_list__general__fcfcfc));
		} catch (Throwable e) {
		}
		bindViews();
	}

	@Override
	public void finish() {
		// The result is only set once a comment has been parsed, so the caller gets no data if
		// loading failed.
		if (this.comment != null) {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("commentCount", comment.replyCount);
			resultIntent.putExtra("doLike", comment.likeCount);
			resultIntent.putExtra("commentId", comment.commentId);
			resultIntent.putExtra("isDelete", deleted);		
			this.setResult(RESULT_OK, resultIntent);
		}
		super.finish();
	}

	private void bindViews() {
		avatarView = (CircleImageView) this.findViewById(R.id.comment_avatar_iv);
		avatarView.setImageResource(R.drawable.profile_default_avatar);
		nameView = (TextView) this.findViewById(R.id.comment_name_tv);
		timeView = (TextView) this.findViewById(R.id.comment_time_tv);
		contentView = (TextView) this.findViewById(R.id.comment_content_tv);

		replyNumView = (TextView) this.findViewById(R.id.comment_num_tv);
		likeNumView = (TextView) this.findViewById(R.id.comment_like_num_tv);
		fromBookListNameView = (TextView) this.findViewById(R.id.from_booklist_name_tv);

		emptyView = this.findViewById(R.id.booklist_channel_no_net);
		defaultTextView = (TextView) this.findViewById(R.id.default_tv);
		headLayout = (LinearLayout) this.findViewById(R.id.comment_detail_head_ll);
		headTopLayout = (LinearLayout) this.findViewById(R.id.comment_detail_head_top_ll);


		replenishContainer = (ViewReplenishContainer) this.findViewById(R.id.replenish_container_ll);
		// bookListId and bookListName are already set here because onCreate reads them before
		// super.onCreate.
		replenishContainer.setBookList(bookListId, bookListName);
		if ("yes".equalsIgnoreCase(canAdd)) {
			replenishContainer.setReplenishVisibility(View.VISIBLE);
		} else {
			replenishContainer.setReplenishVisibility(View.GONE);
		}
		headLayout.setBackgroundColor(APP.getResources().getColor(R.color.book_list__general__fcfcfc));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 1) {
			replenishContainer.addBookFromIntent(data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// All extras are read before super.onCreate so the setup hooks, such as bindViews, see
		// them.
		commentId = intent.getStringExtra("commentId");
		bookListName = intent.getStringExtra("bookListName");
		bookListId = intent.getStringExtra("bookListId");
		canAdd = intent.getStringExtra("canAdd");
		showTitle = intent.getStringExtra("isShowTitle");
		
		super.onCreate(savedInstanceState);

		titleBar.setTitleText(APP.getString(R.string.booklist_detail_comment));
		replyState = new ReplyState();
		// New input answers the comment itself until replyTo retargets it.
		replyState.parentId = commentId;
		replenishContainer.setParentId(commentId);
		replenishContainer.setISumbitListener(new ViewReplenishContainer.ReplenishCallback() {
			@Override
			public void onSubmitFailed() {
			}

			@Override
			public void onSubmitSucceeded(JSONObject newCommentResult, int flag, JSONArray addedBooks) {
				// Clears the text and hint, and points the input back at the comment before
				// reloading, so the next post does not go to the old reply.
				resetInput();
				replenishContainer.setParentId(commentId);
				reload();
			}
		});
	}

	/**
	 * Unlike resetReplyTarget, this also clears the typed text and restores the default hint.
	 */
	private void resetInput() {
		replyState.reset();
		replenishContainer.setEtvText("");
		replenishContainer.setEditHit(APP.getString(R.string.booklist_detail_input_comment));
	}

	@Override
	public void bindScrollListener() {
		super.bindScrollListener();

		// Tapping the reply count or the header redirects the reply to the comment itself.
		replyNumView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetReplyTarget();
			}

		});
		headTopLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetReplyTarget();
			}

		});
		likeNumView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Event 5 with a body is handled as a completed response; other events are
				// ignored.
				new BooklistApi().likeComment(bookListId, commentId, new OnHttpEventListener() {
					@Override
					public void onHttpEvent(HttpTask task, int ev, Object body) {
						if (ev == 5 && body != null) {
							String strBody = (String) body;
							try {
								JSONObject json = new JSONObject(strBody);
								String msg = json.getString("msg");
								// On "OK", the like count rises by one locally, posted to the
								// view's thread, without refetching. A "31201" code shows the
								// already-liked toast, other codes are silent, and a parse error
								// also shows the already-liked toast.
								if ("OK".equalsIgnoreCase(msg)) {
									APP.showToast(APP.getString(R.string.booklist_detail_do_like_sucess));
									likeNumView.post(new Runnable() {
										@Override
										public void run() {
											if (comment != null) {
												comment.likeCount++;
												likeNumView.setText(comment.likeCount+"");
											}
										}
									});
								} else {
									String code = json.getString("code");
									if (code.equalsIgnoreCase("31201")) {
										APP.showToast(APP.getString(R.string.booklist_detail_has_do_like));
									} else {
										return;
									}
								}
							} catch (Exception e) {
								APP.showToast(APP.getString(R.string.booklist_detail_has_do_like));
							}
						}
					}

				});
			}
		});

		// The delete menu opens only when the comment's author equals the signed-in user's name.
		// The long press is always consumed, even before the comment loads.
		headTopLayout.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {	
				if (comment == null) {
					return true;
				}
				if (BookshopUtil.isNonEmptyAndEqual(comment.authorName, Account.getInstance().getUserName())) {
					showCommentMenu(comment);				
				}	
				return true;
			}


		});

	}

	/**
	 * Retargets the reply at the comment and opens the keyboard, but keeps the typed text and the
	 * hint.
	 */
	private void resetReplyTarget() {
		replenishContainer.showKeyboard();
		replyState.parentId = commentId;
		replenishContainer.setParentId(commentId);
		replyState.type = ReplyState.TYPE_COMMENT;	
	}

	public void showCommentMenu(final CommentItem comment) {
		final ZYContextMenu menu = new ZYContextMenu(this);
		// Only the item whose id is 1 acts, by deleting the comment; other items just close the
		// menu.
		menu.build(IMenu.initAliquotMenuBookListComment() , 19,
				new ListenerSlideText() {
					@Override
					public void onSlideClick(View view) {
						Aliquot aliquot = (Aliquot) view.getTag();
						menu.dismiss();
						if (aliquot.mAliquotId == 1) {
							deleteComment(comment);               
						}
					}
				});
		menu.show();
	}

	/**
	 * Points the next submission at one reply: it stores its id and position, sets the container's
	 * parent id and shows a hint with the reply author's nickname.
	 */
	public void replyTo(CommentThread reply, int pos) {
		replyState.parentId = reply.commentId;
		replyState.type = ReplyState.TYPE_REPLY;
		replyState.position = pos;
		replenishContainer.setParentId(reply.commentId);
		replenishContainer.setEditHit(APP.getString(R.string.booklist_detail_comment_reply)
				+" " + reply.nickName);
		replenishContainer.showKeyboard();
	}

	/**
	 * Each page reparses and rebinds the header comment. A missing "cmnt" leaves comment null and
	 * stops, and any exception is swallowed.
	 */
	@Override
	public void parseResponse(Object body) {
		if (body == null) {
			return;
		}
		String strBody = (String) body;
		JSONObject jsonBody = null;
		try {
			JSONObject json = new JSONObject(strBody);
			String msg = json.getString("msg");
			if (!"OK".equalsIgnoreCase(msg)) {
			} else {
				jsonBody = json.optJSONObject("body");
				comment = BookCommentParser.parseComment(
						jsonBody.optJSONObject("cmnt"));
				if (comment == null) {
					return;
				}
				// Replies are counted by the header's reply count, not by the number of loaded
				// items.
				totalCount = comment.replyCount;
				bindComment(comment);
				JSONArray jsonCommentReplyList = jsonBody.optJSONArray("reply_list");
				if (jsonCommentReplyList != null) {
					// An empty reply_list only marks the end of the list; the header stays shown.
					if (jsonCommentReplyList.length() == 0) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showEndOfList();
							}
						});
					} else {
						// The parser receives the whole body, not just the array, and the adapter
						// keeps the resulting detail before the page's replies are appended.
						CommentThread detail = BookCommentParser.parseReplyDetail(jsonBody);
						ArrayList<CommentThread> replies =  detail.replies;
						CommentDetailAdapter ad = (CommentDetailAdapter) adapter;
						ad.setDetail(detail);
						if (replies != null) {
							appendItems(replies);
							onItemsLoaded(replies.size());
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * All view updates run on the UI thread because parseResponse calls this off it as well.
	 */
	private void bindComment(CommentItem comment) {
		final CommentItem co = comment;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (co != null) {
					if ("true".equalsIgnoreCase(showTitle)) {
						fromBookListNameView.setVisibility(View.VISIBLE);	
						fromBookListNameView.setText(APP.getString(R.string.booklist_detail_from) + ":" + bookListName);				
						fromBookListNameView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								BookListNavigator.openBookListDetailWithoutResult(ActivityCommentDetail.this,bookListId);						
							}

						});					
					}
					nameView.setText(co.nickName);
					timeView.setText(BookshopUtil.toDateString(co.createTime));
					contentView.setText(co.getContentText());
					replyNumView.setText(co.replyCount + "");
					likeNumView.setText(co.likeCount + "");
					String avatarUrl = co.avatarUrl;
					String headImageUrl = avatarUrl;
					// The cache path is the image save directory with the avatar URL string
					// appended.
					final String imagePath = PATH.getImageSaveDir() + headImageUrl;
					VolleyLoader.getInstance().get(headImageUrl, imagePath,
							new ImageListener() {

								@Override
								public void onResponse(ImageContainer response, boolean isImmediate) {
									// The bitmap is set only if it is not recycled and the
									// response's cache key matches this path, so a response for
									// another path never replaces the avatar.
									if (!BitmapHelper.isBitmapRecycled(response.bitmap) && response.cacheKey.equals(imagePath)) {
										avatarView.setImageBitmap(response.bitmap);
									}
								}

								@Override
								public void onErrorResponse(ErrorVolley error) {

								}
							});
				}   
			}
		});
	}

	/**
	 * Deletion goes through the dislikeComment request, and code 0 counts as success. Other codes
	 * show the server's msg, and event 0 or a missing body shows the failure toast.
	 */
	public void deleteComment(CommentItem comment) {
		new BooklistApi().dislikeComment(bookListId, comment.commentId, new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpTask task, int ev, Object body) {
				switch (ev) {
				case 5: 
					if (body != null) {
						try {
							JSONObject json = new JSONObject((String) body);
							if (json.getInt("code") == 0) {
								APP.showToast(APP.getString(R.string.booklist_detail_delete_sucess));
								deleted = "true";
								APP.getCurrHandler().post(new Runnable() {

									@Override
									public void run() {
										// After deletion the header and list are torn down and the
										// input container gets the INVALIDATE id with an empty
										// name.
										bookListId = INVALIDATE;
										bookListName = "";
										headLayout.removeAllViews();
										listView.setAdapter(null);
										listView.setVisibility(View.GONE);
										defaultTextView.setText(APP.getString(R.string.booklist_detail_has_no_comment));
										emptyView.setVisibility(View.VISIBLE);
										replenishContainer.setBookList(bookListId, bookListName);
									}

								});
							} else {
								APP.showToast(json.getString("msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
						}
					} else {
						APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
					}
					break;
				case 0: 
					APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
					break;
				default:
					break;
				}

			}
		});
	}
	
	/**
	 * Lowers the shown reply count by one but never below zero, e.g. 0 stays 0. totalCount is left
	 * unchanged.
	 */
	public void decreaseReplyCount() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (comment != null) {
					comment.replyCount = comment.replyCount -1 < 0 ? 0 : comment.replyCount -1;
					replyNumView.setText(comment.replyCount+"");
				}
			}
			
		});
	}
	

	@Override
	public void requestPage(int pageIndex, OnHttpEventListener listener) {
		// Replies are paged by comment id; the book list id is not sent.
		new BooklistApi().getCommentReplyList(commentId, pageIndex, listener);
	}
}
