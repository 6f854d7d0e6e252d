/*
 * Shows one book list's detail screen: a scrolling header with covers, avatar, counts and
 * description above a list of its books. onCreate reads bookListId, and loadBooks requests the
 * list; detailListener passes the reply through parseDetailJson into the shared booklist field,
 * then refreshUi fills every view on the UI thread. Collect and like taps, plus the edit and
 * add-book buttons, send their own requests or start other screens, then patch booklist and the
 * matching counters. Covers load one by one into the head view, and the first cover that arrives
 * is also blurred into the background slot; the blurred flag keeps that to one time until it is
 * reset.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.iReader.tools.MD5;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListAddBook;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.BookShelfMenuView;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.iReader.widget.ImageBlur;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.HashMap;

import app.bookcomment.BookCommentParser;
import app.bookcomment.BookItem2;
import app.bookcomment.BookList;
import app.bookcomment.BookListAdapter;
import app.bookcomment.BookshopUtil;
import app.bookcomment.BooklistApi;
import app.http.HttpTask;
import app.launcher.BookListNavigator;
import app.launcher.CommentLauncher;
import app.popup2.GuideController;
import app.util3.BitmapHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDetail extends AbsActivityDetail {
	public static final int REPLENISH_REQUEST = 1;
	/**
	 * Cleared in onCreate and set only after a result with code 65543, so it records whether books
	 * were added during this screen's life.
	 */
	public static boolean addBookChanged;

	/**
	 * Guards the background blur so that only the first cover to arrive is blurred; resetBlurred
	 * clears it before reloading.
	 */
	public boolean blurred;
	public ImageView backIv;
	/**
	 * Starting value only; findViews replaces it with the head view height minus 50dp, and that
	 * value divides the scroll offset when fading the title bar.
	 */
	public int headHeight = Util.dipToPixel(APP.getAppContext(), 130);
	public View titleBar;
	public View introLayout;
	public CircleImageView avatarIv;
	public BookShelfMenuView menuView;

	public LinearLayout menuLayout, addBookLayout, editContainer;

	public ViewHeadDetail headView;
	public TextView hiddenIntroTv;

	/**
	 * True only until super.onCreate returns, so initHeader paints the window background only
	 * while the activity is being created.
	 */
	public boolean needBgColor = true;

	public View divideLine2;

	public ViewReplenishContainer replenishContainer;

	public Button editButton;

	/**
	 * Screen density, filled in onCreate and used by setDrawableTop to scale icons; it stays 0
	 * until then.
	 */
	public float density;
	public TextView deployTv;

	public GuideController optionsPanel;

	/**
	 * Acts only on callbacks with id 5 and a non-null body; parsing runs on the callback thread,
	 * while refreshUi itself posts its work to the UI thread.
	 */
	public OnHttpEventListener detailListener = new OnHttpEventListener() {
		@Override
		public void onHttpEvent(HttpTask task, int id, Object result) {
			if (id == 5) {
				if (result != null) {
					parseDetailJson((String) result);
					refreshUi();
				}
			}
		}
	};

	/**
	 * Each tap is logged with tg 0 when favoriteAble is not "true" and tg 1 otherwise, and this
	 * happens before the offline, repeat-tap and "check"-status guards, so blocked taps are logged
	 * too.
	 */
	private void toggleCollect() {
		if (booklist == null) {
			return;
		}
		if (!"true".equalsIgnoreCase(booklist.favoriteAble)) {
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("tg", "0");
			BEvent.event("bklistCollect", hashMap);
		} else {
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("tg", "1");
			BEvent.event("bklistCollect", hashMap);
		}
		if (BookshopUtil.showNetworkErrorIfOffline()) {
			return;
		}
		// A true result from Util.doubleClickFilter(800) ends the call, so bursts of taps send at
		// most one request.
		if (Util.doubleClickFilter(800)) {
			return;
		}
		if (booklist != null && "check".equalsIgnoreCase(booklist.status)) {
			APP.showToast(R.string.booklist_detail_collect_prompt);
			return;
		}
		// When favoriteAble is not "true", a success decrements favNum and sets favoriteAble to
		// "true"; the else branch does the reverse. This keeps the flag and the count moving
		// together.
		if (!"true".equalsIgnoreCase(booklist.favoriteAble)) {
			BooklistApi req = new BooklistApi();
			req.getBooklistSummary(bookListId, new OnHttpEventListener() {
				@Override
				public void onHttpEvent(HttpTask task, int id, Object result) {
					if (id == 5) {
						if (result != null) {
							String json = (String) result;
							JSONObject obj;
							try {
								obj = new JSONObject(json);
								int code = obj.getInt("code");
								if (code == 0) {// 0代表请求成功

									// Changed on the network callback thread; only the view
									// updates are posted to the UI thread.
									booklist.favNum--;
									booklist.favoriteAble = "true";

									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											titleTv.setText(APP
													.getString(R.string.booklist_detail_collect)
													+ " " + booklist.favNum);
											setDrawableTop(titleTv,
													R.drawable.booklist_collect_normal);
											APP.showToast(R.string.booklist_detail_cancle_collect_sucess);
										}
									});

								} else if (code == 31201 || code == 31202) {
									return;
								} else {
									APP.showToast(obj.getString("msg"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
			});
		}
		else {
			BooklistApi req = new BooklistApi();
			req.deleteBooklist(bookListId, new OnHttpEventListener() {
				@Override
				public void onHttpEvent(HttpTask task, int id, Object result) {
					if (id == 5) {
						if (result != null) {
							String json = (String) result;
							JSONObject obj;
							try {
								obj = new JSONObject(json);
								int code = obj.getInt("code");
								if (code == 0) {// 0代表请求成功

									booklist.favNum++;
									booklist.favoriteAble = "false";

									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											titleTv.setText(APP
													.getString(R.string.booklist_detail_collect)
													+ " " + booklist.favNum);
											setDrawableTop(titleTv,
													R.drawable.booklist_collect_press);
											APP.showToast(R.string.booklist_detail_add_collect_sucess);
										}
									});

								} else if (code == 31201 || code == 31202) {
									return;
								} else {
									APP.showToast(obj.getString("msg"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
			});
		}

	}

	/**
	 * Does nothing unless likable is "true". A success flips likable to "false" and adds one to
	 * likeCount, so a list can be liked only once per loaded state.
	 */
	private void likeBook() {
		BEvent.event("bklistUP");
		if (BookshopUtil.showNetworkErrorIfOffline()) {
			return;
		}
		if (booklist == null) {
			return;
		}
		if (!"true".equalsIgnoreCase(booklist.likable)) {// 已经点赞
			return;
		}
		// do request
		BooklistApi req = new BooklistApi();
		req.getBooklistDetail(bookListId, new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpTask task, int id, Object result) {
				if (id == 5) {
					if (result != null) {
						String json = (String) result;
						JSONObject obj;
						try {
							obj = new JSONObject(json);
							int code = obj.getInt("code");
							if (code == 0) {// 0代表请求成功

								booklist.likable = "false";
								booklist.likeCount++;

								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										setDrawableTop(authorTv,
												R.drawable.booklist_like_press);
										authorTv.setText(APP
												.getString(R.string.booklist_detail_dolike)
												+ " " + booklist.likeCount);
									}
								});

							} else {
								APP.showToast(obj.getString("msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}

	/**
	 * Compares the list owner's userName with the logged-in account's name, ignoring case; returns
	 * false when booklist or its userName is null.
	 */
	private boolean isOwner() {
		if (booklist != null && booklist.userName != null) {
			return booklist.userName.equalsIgnoreCase(Account.getInstance()
					.getUserName());
		}
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (optionsPanel != null && optionsPanel.isShowing()
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			optionsPanel.dismiss();
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	public void initHeader() {
		setContentView(R.layout.booklist_detail);
		// Any failure while painting the decor view's first child is swallowed, so the layout
		// still shows with its default background.
		try {
			if (needBgColor) {
				ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
				rootView.getChildAt(0).setBackgroundColor(
						getResources()
								.getColor(
										R.color.book_list_book_and_replenish_item_bg));
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void finish() {
		if (booklist != null) {
			Intent data = new Intent();
			data.putExtra("collect", booklist.favNum);
			data.putExtra("doLike", booklist.likeCount);
			setResult(RESULT_OK, data);
		}
		super.finish();
	}

	@Override
	public void findViews() {
		super.findViews();
		spacerView = View.inflate(APP.getAppContext(),
				R.layout.booklist_detail_head, null);
		nameTv = (TextView) spacerView
				.findViewById(R.id.booklist_share_num_tv);
		titleTv = (TextView) spacerView
				.findViewById(R.id.booklist_collect_num_tv);
		commentCountTv = (TextView) spacerView
				.findViewById(R.id.booklist_comment_num_tv);
		authorTv = (TextView) spacerView
				.findViewById(R.id.booklist_like_num_tv);
		nickTv = (TextView) spacerView.findViewById(R.id.booklist_tag_tv);
		timeTv = (TextView) spacerView
				.findViewById(R.id.booklist_username_tv);
		bookCountTv = (TextView) spacerView
				.findViewById(R.id.booklist_user_level_tv);
		likeTv = (TextView) spacerView
				.findViewById(R.id.booklist_intruduce_tv);
		deployTv = (TextView) spacerView
				.findViewById(R.id.booklist_intruduce_deploy);
		descTv = (TextView) spacerView.findViewById(R.id.ask_booklist_tv);
		divideLine2 = spacerView
				.findViewById(R.id.self_default_divide_h_line);
		avatarIv = (CircleImageView) spacerView.findViewById(R.id.avatar_iv);
		menuView = (BookShelfMenuView) spacerView
				.findViewById(R.id.intuduce_iv);
		
		// The menu icon is drawn 75dp wide with a 10dp offset, using a bitmap fetched from the
		// loader's resource cache.
		menuView.setMenuParams(Util.dipToPixel(this, 75), Util.dipToPixel(this, 10), VolleyLoader.getInstance()
				.get(this, R.drawable.booklist_intuduce_iv));
		menuLayout = (LinearLayout) spacerView
				.findViewById(R.id.head_intruduce_ll);
		headView = (ViewHeadDetail) spacerView
				.findViewById(R.id.head_view_iv);
		hiddenIntroTv = (TextView) spacerView
				.findViewById(R.id.booklist_intrudcue_hide_tv);
		emptyTipView = (ViewCenterDrawableTV) spacerView
				.findViewById(R.id.replenish_default_tv);

		// Added before refreshUi sets any adapter, so the header is already in place when the book
		// adapter is attached.
		listView.addHeaderView(spacerView);

		introLayout = spacerView.findViewById(R.id.booklist_intruduce_ll);
		// The 50dp subtracted means the title bar reaches full opacity 50dp before the head view
		// has fully scrolled away.
		headHeight = headView.height - Util.dipToPixel(
				APP.getAppContext(), 50); // scroll height

		titleBar = findViewById(R.id.detail_title_bar);
		favTv = (TextView) findViewById(R.id.booklist_name_tv);// 书单标题
		backIv = (ImageView) findViewById(R.id.booklist_detail_back_iv);

		replenishContainer = (ViewReplenishContainer) findViewById(R.id.replenish_container_ll);
		replenishContainer.setVisibility(View.GONE);
	}

	@Override
	public void bindNoNetClick() {
		super.bindNoNetClick();
		titleTv.setOnClickListener(clickListener);
		commentCountTv.setOnClickListener(clickListener);
		authorTv.setOnClickListener(clickListener);
		nameTv.setOnClickListener(clickListener);
		backIv.setOnClickListener(clickListener);
		headView.setOnClickListener(clickListener);
		findViewById(R.id.head_intruduce_ll).setOnClickListener(
				clickListener);
		titleBar.setOnClickListener(clickListener);

		listView.setIOnScrollListener(new ViewLoadMore.ScrollListener() {
			@Override
			public void onScroll() {
				// Errors are swallowed, including a division by zero if headHeight is 0, so a bad
				// layout leaves the bar as it was.
				try {
					int position = listView.getFirstVisiblePosition();
					// Because of the position == 0 check, this is always child 0, the head view
					// still partly on screen.
					View view = listView.getChildAt(position);
					if (view != null && position == 0) {
						// Example: with headHeight 200 and the header scrolled up 100px, alpha =
						// 100*255/200 = 127 and alpha_text = 100*85/200 = 42, giving text color
						// rgb(213,213,213). At 300px, alpha clamps to 255 and alpha_text to 85,
						// which gives rgb(170,170,170) and the darker return icon.
						int alpha = Math.abs(view.getTop()) * 255
								/ getHeadHeight(ActivityDetail.this);
						int alpha_text = Math.abs(view.getTop()) * 85
								/ getHeadHeight(ActivityDetail.this);
						if (alpha > 255) {
							alpha = 255;
						}
						if (alpha_text > 85) {
							getBackView(ActivityDetail.this)
									.setImageResource(
											R.drawable.online_selector_return_button);
							alpha_text = 85;
						} else {
							getBackView(ActivityDetail.this).setImageResource(
									R.drawable.booklist_detail_back);
						}

						// At the very top, the bar uses its drawable background rather than a
						// color with alpha 0.
						if (alpha == 0) {
							getTitleBar(ActivityDetail.this).setBackgroundResource(
									R.drawable.booklist_detail_title_bg);
						} else {
							// 背景颜色渐变与文字颜色渐变不同
							getTitleBar(ActivityDetail.this).setBackgroundColor(
									Color.argb(alpha, 43, 44, 47));// 渐变色
						}
						favTv.setTextColor(Color.rgb(255 - alpha_text,
								255 - alpha_text, 255 - alpha_text));

					}

				} catch (Throwable e) {
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on resultCode, not requestCode. Code 65543 is the same number passed when
		// opening the add-book screen, and it clears the blur flag so reset() can blur a fresh
		// cover.
		switch (resultCode) {
		case REPLENISH_REQUEST:
			replenishContainer.addBookFromIntent(data);
			break;
		case 65543:
			ActivityDetail.addBookChanged = true;
			resetBlurred();
			reset();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Cleared on each creation, so a value left from an earlier instance of this screen does
		// not carry over.
		ActivityDetail.addBookChanged = false;

		// The list id is read before the base class's onCreate, so it is already set for anything
		// that runs during creation.
		bookListId = getIntent().getStringExtra("bookListId");
		super.onCreate(savedInstanceState);
		// From here on, initHeader no longer paints the window background.
		needBgColor = false; // 页面加载完成
		DisplayMetrics dm = APP.getAppContext().getResources().getDisplayMetrics();
		density = dm.density;

	}

	private void resetBlurred() {
		blurred = false;
	}

	public void refreshUi() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A failed parse can leave booklist null; in that case nothing on screen changes.
				if (booklist == null) {
					return;
				}
				ActivityDetail.this.noNetView.setVisibility(View.GONE);

				// 设置补书区状态
				refreshEditState(ActivityDetail.this);

				// load covers bitmap
				if (booklist.books != null) {
					// Up to four covers are requested. setBookCount is called only for one to
					// three books, so for four or more the head view keeps its existing count.
					int size = booklist.books.size();
					if (size == 1) {
						loadBookCover(0);
						headView.setBookCount(1);
					} else if (size == 2) {
						loadBookCover(0);
						loadBookCover(1);
						headView.setBookCount(2);
					} else if (size == 3) {
						loadBookCover(0);
						loadBookCover(1);
						loadBookCover(2);
						headView.setBookCount(3);
					} else if (size >= 4) {
						loadBookCover(0);
						loadBookCover(1);
						loadBookCover(2);
						loadBookCover(3);
					}
				}

				// 设置补书区可见
				if ("yes".equalsIgnoreCase(booklist.meta.canAdd)) {
					getReplenishContainer(ActivityDetail.this).setReplenishVisibility(View.VISIBLE);
				} else {
					getReplenishContainer(ActivityDetail.this).setReplenishVisibility(View.GONE);
				}
				// 设置补书区
				getReplenishContainer(ActivityDetail.this).setBookList(bookListId, booklist.meta.listName);

				// Each successful refresh advances the page counter that the load-more logic
				// shares.
				page++;
				if (booklist.books != null && booklist.books.size() > 0) {
					listView.setVisibility(View.VISIBLE);
					bookAdapter = new BookListAdapter(
							booklist.books, ActivityDetail.this, false, bookListId);
					listView.setAdapter(bookAdapter);
					listView.setILoadMoreListener(loadMoreListener);
					onBooksLoaded(booklist.books.size());
					bookAdapter.setViewMode(booklist.type);
					bookAdapter.notifyDataSetChanged();
				} else {
					TextView view = new TextView(getApplicationContext());
					view.setText(APP
							.getString(R.string.booklist_detail_add_some_book));
					view.setGravity(Gravity.CENTER);
					view.setTextColor(APP.getResources().getColor(R.color.book_list_tag_and_user_name));
					view.setTextSize(15);
					// The empty-state header fills the screen height left after the head view and
					// a 150dp margin; for example, a 1920px display with an 800px head at density
					// 3 gives 1920 - 800 - 450 = 670px.
					AbsListView.LayoutParams p = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
							DeviceInfor.DisplayHeight() - getHeadView(ActivityDetail.this).getTotalHeight() - Util
									.dipToPixel2(getApplicationContext(), 150));
					view.setLayoutParams(p);
					listView.addHeaderView(view);
					listView.setAdapter(null);
					onBooksLoaded(0);
					listView.hideLoadMore();
					listView.setDivider(null);
					getDivideLine(ActivityDetail.this).setVisibility(View.VISIBLE);
				}

				timeTv.setText(booklist.userNick);
				bookCountTv.setText(" / LV" + booklist.userLevel);
				nickTv.setText(APP.getString(R.string.booklist_detail_tag)
						+ booklist.tags);
				commentCountTv
						.setText(APP.getString(R.string.booklist_detail_comment_reduce)
								+ " " + booklist.commentNum); 
				favTv.setText(booklist.meta.listName);

				// Only the pressed icons are set here; the normal icons come from the layout until
				// a toggle changes them.
				if (!"true".equalsIgnoreCase(booklist.favoriteAble)) {
					setDrawableTop(titleTv, R.drawable.booklist_collect_press);
				}
				if (!"true".equalsIgnoreCase(booklist.likable)) {
					setDrawableTop(authorTv, R.drawable.booklist_like_press);
				}

				// need update num
				titleTv.setText(APP.getString(R.string.booklist_detail_collect)
						+ " " + booklist.favNum);
				authorTv.setText(APP.getString(R.string.booklist_detail_dolike)
						+ " " + booklist.likeCount);
				if (TextUtils.isEmpty(booklist.meta.description)) {
					likeTv.setText(APP
							.getString(R.string.booklist_detail_default_tag));
				} else {
					likeTv.setText(booklist.meta.description);
				}
				// The description is measured as one line. When it is wider than the screen minus
				// 75dp, the expand label is shown and the intro row becomes clickable, which opens
				// the full text in hiddenIntroTv.
				if (measureTextWidth(likeTv) > DeviceInfor.DisplayWidth()
						- Util.dipToPixel(ActivityDetail.this, 75)) {

					getDeployTv(ActivityDetail.this).setVisibility(View.VISIBLE);
					getDeployTv(ActivityDetail.this).setText(
							APP.getString(R.string.booklist_detail_deploy));
					getIntroLayout(ActivityDetail.this).setOnClickListener(clickListener);
				} else {
					getDeployTv(ActivityDetail.this).setVisibility(View.GONE);
				}
				// The default avatar shows until the download arrives, so a failed load keeps the
				// placeholder.
				getAvatarView(ActivityDetail.this).setImageResource(R.drawable.profile_default_avatar);
				final String cachePath = PATH.md5CachePath(booklist.avatar);
				VolleyLoader.getInstance().get(booklist.avatar, cachePath,
						
						new ImageListener() {
							@Override
							public void onResponse(ImageContainer container,
									boolean isImmediate) {
								// Drops recycled bitmaps and any response whose cache key is not
								// this avatar's path.
								if (BitmapHelper.isBitmapRecycled(container.bitmap)
										|| !container.cacheKey.equals(cachePath))
									return;
								final ImageContainer avatarContainer = container; // anonymous
																					// inner
																					// class
																					// wrapper
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										getAvatarView(ActivityDetail.this).setImageBitmap(
												avatarContainer.bitmap);
									}
								});
							}

							@Override
							public void onErrorResponse(ErrorVolley error) {
							}
						});
			}
		});
	}

	@Override
	public void onNoNetwork() {
		// Uses the same opaque color as the fully scrolled title bar, since there is no header
		// content to fade over.
		titleBar.setBackgroundColor(Color.argb(255, 43, 44, 47));
	}

	@Override
	public String getSortOrder() {
		return "false";
	}

	@Override
	public void loadBooks() {
		// A single requester is created once and reused for retries from the no-network view.
		if (requester == null) {
			requester = new BooklistApi();
		}
		requester.getBooklistBooksEdit(bookListId, "false",
				detailListener);
	}

	@Override
	public void onHandleMessage(Message msg) {
	}

	/**
	 * booklist is replaced first, so after a reply that is not "OK", or a parse error partway
	 * through, it holds a blank or partly filled object rather than the old data.
	 */
	private void parseDetailJson(String json) {
		booklist = new BookList();
		try {
			JSONObject obj = new JSONObject(json);
			String msg = obj.getString("msg");
			if ("OK".equalsIgnoreCase(msg)) {
				JSONObject body = obj.getJSONObject("body");
				booklist = BookCommentParser.parseBookList(body);
				// A null from parseBookList leaves booklist null, and refreshUi then returns
				// early.
				if (booklist == null) {
					return;
				}
				// Three values come from the same reply: totalCount from meta.bookCount, while
				// meta.total and lastPage both take the "total" of the addition_books object.
				totalCount = booklist.meta.bookCount;
				JSONArray books = body.getJSONArray("books");
				booklist.books = BookCommentParser.parseBookItems(books);

				// 赋值
				JSONObject addBooks = body.getJSONObject("addition_books");
				booklist.meta.total = addBooks.optInt("total");

				JSONArray relatedBooks = addBooks
						.getJSONArray("addition_books");
				lastPage = addBooks.getInt("total");
				booklist.relatedBooks = BookCommentParser.parseBookInfoList(relatedBooks);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Indexes past the end of the book list are ignored, so refreshUi can request four covers
	 * without checking the size.
	 */
	private void loadBookCover(final int index) {
		if (booklist == null || booklist.books == null
				|| index >= booklist.books.size()) {
			return;
		}
		BookItem2 book = (BookItem2) booklist.books.get(index);
		// The cache file name is the MD5 of the book name followed by the id, while the URL comes
		// from bookName2.
		final String imagePath = PATH.getImageSaveDir() + MD5.md5(book.bookName + book.bookId);
		VolleyLoader.getInstance().get(book.bookName2, imagePath,
				new ImageListener() {
					@Override
					public void onResponse(ImageContainer container,
							boolean isImmediate) {
						// As with the avatar, a recycled bitmap or a response for another path is
						// ignored.
						if (BitmapHelper.isBitmapRecycled(container.bitmap)
								|| !container.cacheKey.equals(imagePath))
							return;
						final ImageContainer bookCoverContainer = container; // anonymous
																				// inner
																				// class
																				// wrapper
						getHeadView(ActivityDetail.this).setBookCover(index, new BitmapDrawable(
								bookCoverContainer.bitmap));
						getHeadView(ActivityDetail.this).invalidate();
						// blur background

						if (!isBlurred(ActivityDetail.this)) {
							try {
								Bitmap blurBitmap = ImageBlur
										.doBlurJniBitMapPath(
												APP.getAppContext(),
												imagePath, 13);
								if (blurBitmap != null) {
									getHeadView(ActivityDetail.this).setBookCover(4,
											new BitmapDrawable(blurBitmap));
									setBlurred(ActivityDetail.this, true);
								}
							} catch (Throwable e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onErrorResponse(ErrorVolley error) {
					}
				});

	}

	/**
	 * These static helpers give other classes access to private members and fields; setBlurred
	 * returns the value it stores.
	 */
	public static void loadBookCoverAt(ActivityDetail activityDetail,
			int index) {
		activityDetail.loadBookCover(index);
	}

	public static void applyDetailJson(ActivityDetail activityDetail, String json) {
		activityDetail.parseDetailJson(json);
	}

	public static int getHeadHeight(ActivityDetail activityDetail) {
		return activityDetail.headHeight;
	}

	public static ImageView getBackView(ActivityDetail activityDetail) {
		return activityDetail.backIv;
	}

	public static View getTitleBar(ActivityDetail activityDetail) {
		return activityDetail.titleBar;
	}

	public static boolean isBlurred(ActivityDetail activityDetail) {
		return activityDetail.blurred;
	}

	public static boolean setBlurred(ActivityDetail activityDetail, boolean blurred) {
		activityDetail.blurred = blurred;
		return blurred;
	}

	public static View getIntroLayout(ActivityDetail activityDetail) {
		return activityDetail.introLayout;
	}

	public static ViewHeadDetail getHeadView(ActivityDetail activityDetail) {
		return activityDetail.headView;
	}

	public static View getDivideLine(ActivityDetail activityDetail) {
		return activityDetail.divideLine2;
	}

	public static LinearLayout getMenuLayout(ActivityDetail activityDetail) {
		return activityDetail.menuLayout;
	}

	public static CircleImageView getAvatarView(ActivityDetail activityDetail) {
		return activityDetail.avatarIv;
	}

	public static ViewReplenishContainer getReplenishContainer(ActivityDetail activityDetail) {
		return activityDetail.replenishContainer;
	}

	/**
	 * Uses a fresh Paint with only the text size copied, so typeface and letter spacing are not
	 * counted in the width.
	 */
	public static float measureTextWidth(TextView tv) {
		Paint tp = new Paint();
		tp.setTextSize(tv.getTextSize()); // 设置画笔的字体sizes
		float text_width = tp.measureText(tv.getText().toString());// 得到总体长度
		return text_width;
	}

	public static TextView getDeployTv(ActivityDetail activityDetail) {
		return activityDetail.deployTv;
	}

	public static void refreshEditState(ActivityDetail activityDetail) {
		activityDetail.showEditButtons();
	}

	/**
	 * Owners get the edit container and the replenish area is hidden; everyone else, including
	 * users viewing a list that has not loaded yet, gets the replenish area. The views are looked
	 * up on each call, and the listeners are bound again each time.
	 */
	private void showEditButtons() {
		if (booklist != null && !TextUtils.isEmpty(booklist.userName)
				&& isOwner()) {// 本人的书单
			editContainer = (LinearLayout) findViewById(R.id.detail_edit_container);
			editButton = (Button) findViewById(R.id.booklist_edit_bt);
			addBookLayout = (LinearLayout) findViewById(R.id.detail_edit_add_book);
			editContainer.setVisibility(View.VISIBLE);
			replenishContainer.setVisibility(View.GONE);

			editButton
					.setOnClickListener(new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Editing needs a loaded list with a name, because the name is passed
							// to the edit screen.
							if (booklist == null
									|| TextUtils
											.isEmpty(booklist.meta.listName)) {
								return;
							}
							HashMap<String, String> hashMap = new HashMap<String, String>();
							hashMap.put("bklist", bookListId);
							BEvent.event("bklist_edit", hashMap);
							BookListNavigator
									.openBookListEdit(
											ActivityDetail.this,
											bookListId,
											booklist.meta.listName);
						}
					});

			addBookLayout
					.setOnClickListener(new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							HashMap<String, String> hashMap = new HashMap<String, String>();
							hashMap.put("page", "1");
							BEvent.event("bookAdding", hashMap);
							if (BookshopUtil.showNetworkErrorIfOffline()) {
								return;
							}
							if (booklist == null) {
								APP.showToast(R.string.tip_net_error);
								return;
							}
							Intent intent = new Intent(
									ActivityDetail.this,
									ActivityBookListAddBook.class);
							// A non-numeric bookListId is sent as 0.
							int id = 0;
							try {
								id = Integer.parseInt(bookListId);
							} catch (Exception e) {
							}
							intent.putExtra("BOOK_LIST_ID", id);
							intent.putExtra("FROM_SOURCE", 3);
							intent.putExtra("BOOK_LIST_NAME",
									booklist.meta.listName);
							// Request code 65543 comes back as the result code that
							// onActivityResult uses to reload the list.
							startActivityForResultLogged(ActivityDetail.this,
									intent, 65543);
							Util.overridePendingTransition(
									APP.getCurrActivity(),
									R.anim.push_left_in,
									R.anim.push_left_out);
						}
					});

		} else {
			replenishContainer.setVisibility(View.VISIBLE);

		}
	}

	// Logs the call, then starts the activity; a null intent is ignored.
	private static void startActivityForResultLogged(FragmentActivityBase activity,
			Intent intent, int requestCode) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null) {
			return;
		}
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onLoadMoreClick(View v) {
		if (v == titleTv) {// 收藏点击
			toggleCollect();
		}
		else if (v == nameTv) {// 分享按钮点击
			share();
		}
		else if (v == commentCountTv) {// 评论点击
			// Comments open only once the list has loaded with an id and a name, and its canAdd
			// value is passed along.
			if (booklist == null || TextUtils.isEmpty(bookListId)
					|| TextUtils.isEmpty(booklist.meta.listName)) {
				return;
			}
			CommentLauncher.openComments(ActivityDetail.this, bookListId,
					booklist.meta.listName, booklist.meta.canAdd);
		}
		else if (v == authorTv) {// 点赞
			this.likeBook();
		}
		else if (v == loadMoreLayout) {// 查看更多
			if (booklist == null || TextUtils.isEmpty(bookListId)
					|| TextUtils.isEmpty(booklist.meta.listName)) {
				return;
			}
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("bklist", bookListId);
			BEvent.event("bkAdd_clickMore", hashMap);
			BookListNavigator.openBookListReplenish(APP.getCurrActivity(),
					booklist.meta.total, bookListId, booklist.meta.listName,
					booklist.meta.canAdd);
		} else if (v == backIv) {
			finish();
		} else if (v == noNetView) {
			// A network type of -1 shows a toast instead of retrying.
			int netType = DeviceInfor.getNetType(APP.getAppContext());
			if (netType == -1) {// 没有网络
				APP.showToast(R.string.booklist_nonet_toast);
				return;
			}
			loadBooks();
		} else if (v == headView) {// 点击头部 弹出菜单栏
			// The menu tag moves from null to "true" to "false" and back to "true". Null and
			// "false" both open the menu; "true" closes it and also collapses the expanded intro.
			Object obj = menuView.getTag();
			HashMap<String, String> hashMap = new HashMap<String, String>();
			if (obj == null) {

				hashMap.put("tg", "1");
				BEvent.event("bklistDetail_click", hashMap);
				menuView.setTag("true");
				menuLayout.setVisibility(View.VISIBLE);
				menuView.open();

				Animation anim = AnimationUtils.loadAnimation(
						ActivityDetail.this, R.anim.anim_bookshelf_menu_enter);
				anim.setInterpolator(new OvershootInterpolator(1.5f));
				anim.setDuration(250);
				menuLayout.startAnimation(anim);
			} else {
				if ("true".equalsIgnoreCase((String) obj)) {
					hashMap.put("tg", "0");
					BEvent.event("bklistDetail_click", hashMap);
					menuView.setTag("false");
					menuView.close();
					deployTv.setText(APP
							.getString(R.string.booklist_detail_deploy));
					introLayout.setTag("false");
					hiddenIntroTv.setVisibility(View.GONE);
					Animation anim = AnimationUtils.loadAnimation(
							ActivityDetail.this, R.anim.options_panel_exit);
					anim.setInterpolator(new OvershootInterpolator(1.5f));
					anim.setDuration(250);
					anim.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							// The layout is hidden only after the exit animation ends and is
							// posted through mHandler, so the animation plays out before the view
							// disappears.
							mHandler.post(new Runnable() {

								@Override
								public void run() {
									getMenuLayout(ActivityDetail.this).setVisibility(
											View.GONE);
								}
							});

						}
					});
					menuLayout.startAnimation(anim);
				} else {
					hashMap.put("tg", "1");
					BEvent.event("bklistDetail_click", hashMap);
					menuView.setTag("true");
					menuLayout.setVisibility(View.VISIBLE);
					menuView.open();
					Animation anim = AnimationUtils.loadAnimation(
							ActivityDetail.this,
							R.anim.anim_bookshelf_menu_enter);
					anim.setInterpolator(new OvershootInterpolator(1.5f));
					anim.setDuration(250);
					menuLayout.startAnimation(anim);
				}
			}
		} else if (v == introLayout) {
			// Tracks expansion the same way as the menu: null or "false" expands and copies the
			// description into hiddenIntroTv, and "true" collapses it.
			Object obj = introLayout.getTag();
			if (obj == null) {
				deployTv.setText(APP.getString(R.string.booklist_detail_up));
				introLayout.setTag("true");
				hiddenIntroTv.setVisibility(View.VISIBLE);
				hiddenIntroTv.setText(booklist.meta.description);
			} else {
				if ("true".equalsIgnoreCase((String) obj)) {
					deployTv.setText(APP
							.getString(R.string.booklist_detail_deploy));
					introLayout.setTag("false");
					hiddenIntroTv.setVisibility(View.GONE);
				} else {
					deployTv.setText(APP
							.getString(R.string.booklist_detail_up));
					introLayout.setTag("true");
					hiddenIntroTv.setVisibility(View.VISIBLE);
					hiddenIntroTv.setText(booklist.meta.description);
				}
			}
		}
	}

	/**
	 * The icon bounds are its intrinsic size times density; for example, a 24px icon at density 2
	 * is drawn 48x48. It is set as the top compound drawable, replacing any earlier one.
	 */
	public void setDrawableTop(TextView tv, int drawable) {
		Bitmap icon = VolleyLoader.getInstance().get(APP.getAppContext(), drawable);
		BitmapDrawable iconDrawable = new BitmapDrawable(icon);
		iconDrawable.setBounds(0, 0, (int) (iconDrawable.getIntrinsicWidth() * density),
				(int) (iconDrawable.getIntrinsicHeight() * density));
		tv.setCompoundDrawables(null, iconDrawable, null, null);
	}
}
