/*
 * Shows a cartoon's chapter list and its bookmarks as two swipeable pages, with a sort toggle and
 * a download-manager shortcut. onCreate reads the intent extras, builds the title bar and both
 * pages, then starts a ChapterListLoader whose listener posts app messages; onHandleMessage turns
 * the 910008 and 910009 results into showChapters, which fills the chapter adapter and scrolls to
 * the chapter being read. A per-cartoon sort flag from CartoonHelper decides whether chapter lists
 * are reversed, and both the loader path and the sort button keep the adapter's list in that
 * order. Bookmarks come from DBAdapter, and deleting one or all of them queues their keys with
 * CloudSyncManager before removing them locally. Download events rebind only the matching visible
 * chapter row.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.book3.BookMark;
import cartoon.CartoonTaskListener;
import cartoon.CartoonUtil;
import cartoon.ChapterList;
import cartoon.ChapterListLoader;
import cartoon.ChapterPage;
import app.cartoon.download.CartoonBookmarkAdapter;
import app.cartoon.download.CartoonMessageActivity;
import app.cartoon.download.ChapterListAdapter;
import cloud.dalvetec.CloudSyncManager;
import cloud.dalvetec.SyncUtils;
import app.download2.DownloadEvent;
import app.download2.PendingStore;
import app.util3.StringUtils;

/**
 * 章节列表页
 * 漫画阅读器-章节列表页
 * */
public class ActivityCartoonChapters extends CartoonMessageActivity implements ViewPager.OnPageChangeListener {
	public ZYTitleBar titleBar;

	public ZYViewPager viewPager;
	/**
	 * Created in onCreate before initViews runs, because initViews ends by handing the two page
	 * views to it.
	 */
	public ChapterPagerAdapter pagerAdapter;

	public TextView chaptersLabel;
	public TextView bookmarkLabel;
	public View chaptersIndicator;
	public View bookmarkIndicator;

	public FrameLayout chaptersContainer;
	public FrameLayout bookmarksContainer;
	public ListView chaptersList;
	public ListView bookmarksList;
	public ChapterListAdapter chaptersAdapter;
	public CartoonBookmarkAdapter bookmarksAdapter;

	public Button sortButton;// 顶部 tab 栏右侧的排序按钮
	/**
	 * Holds the two pager pages in tab order: the chapters container at index 0 and the bookmarks
	 * container at index 1, the same indices the tab labels and updateTabSelection use.
	 */
	public ArrayList<View> pageViews;
	/**
	 * Overlay added last to chaptersContainer so it draws over the list; showLoading and
	 * showLoadError both reuse it, and hideLoading hides it once a result arrives.
	 */
	public View loadingView;
	public FrameLayout downloadIcon;
	public String bookName;
	public String cartoonId;
	/**
	 * The pageIndex of the chapter being read, taken from the intent extras; Bundle.getInt yields
	 * 0 when the extra is absent.
	 */
	public int readingChapterId;
	/**
	 * 15 dp converted to pixels for the current screen density in onCreate.
	 */
	public int margin;
	/**
	 * Bookmarks of this cartoon as read from DBAdapter in initViews; re-queried after a single
	 * delete and cleared after a successful delete-all.
	 */
	public List<BookMark> bookmarks;

	// 目录加载回调
	public CartoonTaskListener downloadListener = new CartoonTaskListener() {
		// Maps loader result codes to app messages: 1 sends 910010, 2 sends 910009 and 4 sends
		// 910008, the last two after reloading PendingStore for this cartoon; any other code is
		// dropped. onHandleMessage in this class acts only on 910008 and 910009.
		@Override
		public void onTaskChanged(int what, ChapterList chapters, String extra) {
			switch (what) {
				case 1:
					APP.sendMessage(910010, chapters);
					break;

				case 2:
					PendingStore.getInstance().load(cartoonId);
					APP.sendMessage(910009, chapters);
					break;

				case 4:
					PendingStore.getInstance().load(cartoonId);
					APP.sendMessage(910008, chapters);
					break;

				default:
					break;
			}
		}
	};

	// 选项卡点击事件
	public View.OnClickListener tabClickListener = new View.OnClickListener() {
		// Shared by both tab labels and the download icon; tapping a label only pages the
		// ViewPager with smooth scrolling, and onPageSelected then updates the tab state.
		@Override
		public void onClick(View v) {
			if (v == chaptersLabel) {
				viewPager.setCurrentItem(0, true);
			} else if (v == bookmarkLabel) {
				viewPager.setCurrentItem(1, true);
			} else if (v == downloadIcon) {
				// 打开下载管理 activity
				CartoonUtil.openDownloadPage(cartoonId, "", 0);
				BEvent.event("dwnMenu_click");
			}
		}
	};

	/**
	 * Applies the left slide-and-fade transition after finishing, to whatever activity APP reports
	 * as current.
	 */
	@Override
	public void finish() {
		super.finish();
		Util.overridePendingTransition(APP.getCurrActivity(),
				R.anim.from_left_in_alpha, R.anim.to_left_out_alpha);
	}

	/**
	 * Order matters: readIntent must run before initTitleBar and initViews because both read
	 * cartoonId, bookName or readingChapterId, and pagerAdapter must exist before initViews calls
	 * setPages on it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cartoon_chapter_layout);

		margin = Util.dipToPixel2(getApplicationContext(), 15);

		readIntent(getIntent());
		initTitleBar();

		viewPager = (ZYViewPager) findViewById(R.id.cart_down_view_pager);
		pagerAdapter = new ChapterPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		chaptersLabel = (TextView) findViewById(R.id.cart_down_chapters_label);
		bookmarkLabel = (TextView) findViewById(R.id.cart_down_bookmark_label);

		bookmarkLabel.setOnClickListener(tabClickListener);
		chaptersLabel.setOnClickListener(tabClickListener);

		// The chapters tab starts selected; handleTask checks this label's selection to decide
		// whether download events are applied.
		chaptersLabel.setSelected(true);

		chaptersIndicator = findViewById(R.id.cart_down_indicator_chapters);
		bookmarkIndicator = findViewById(R.id.cart_down_indicator_bookmark);
		chaptersIndicator.setSelected(true);

		initViews();

		// The loading overlay stays up until the loader's result reaches showChapters through
		// onHandleMessage; the same LoadOptions are used by the retry in showLoadError.
		showLoading();
		ChapterListLoader loadTask = new ChapterListLoader(
				new ChapterListLoader.LoadOptions(true, false, cartoonId));
		loadTask.setListener(downloadListener);
		loadTask.start();
	}

	@Override
	public void onHandleMessage(Message msg) {
		// Both success codes route into showChapters, which also handles a null list by showing
		// the error prompt.
		super.onHandleMessage(msg);
		switch (msg.what) {
			case 910008:
			case 910009:
				showChapters((ChapterList) msg.obj);
				break;
			default:
				break;
		}
	}

	/**
	 * Re-reads the extras when the activity is reused, marks readingChapterId in the adapter and
	 * scrolls so that position sits a third of the list height from the top; for a 900 px list,
	 * 300 px.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		readIntent(intent);

		chaptersAdapter.setSelectedIndex(readingChapterId);
		chaptersAdapter.notifyDataSetChanged();
		chaptersList.setSelectionFromTop(readingChapterId,
				chaptersList.getMeasuredHeight() / 3);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * Fires for both swipes and tab taps, keeping labels, indicators and the sort button in step
	 * with the visible page.
	 */
	@Override
	public void onPageSelected(int position) {
		updateTabSelection(position);
	}

	/**
	 * Rebinds the chapter rows each time the activity returns to the foreground.
	 */
	@Override
	public void onResume() {
		super.onResume();
		chaptersAdapter.notifyDataSetChanged();
	}

	/**
	 * Queues one sync key per stored bookmark of this cartoon with CloudSyncManager and returns
	 * the local book id, or 0 when cartoonId is blank or no book row exists. confirmDeleteAll uses
	 * the returned id to delete all bookmarks locally. cartoonId must parse as an int, otherwise
	 * Integer.parseInt throws.
	 */
	private long syncBookmarks(String cartoonId) {
		if (StringUtils.isBlank(cartoonId)) {
			return 0;
		}

		BookItem book = DBAdapter
				.getInstance().queryBookID(Integer.parseInt(cartoonId));
		if (book == null) {
			return 0;
		}

		ArrayList<String> items = new ArrayList<String>();
		ArrayList<BookMark> bookmarks = DBAdapter
				.getInstance().queryBookMarksA(book.mID);
		// A null query result counts as zero bookmarks, so an empty key list is still queued.
		int bookmarkCount = bookmarks == null ? 0 : bookmarks.size();
		for (int index = 0; index < bookmarkCount; ++index) {
			// Each key joins the cartoon id with the bookmark's position, the same form
			// deleteBookmarkRemote builds for a single bookmark.
			String key = SyncUtils.joinBookKey(cartoonId, bookmarks
					.get(index).position);
			items.add(key);
		}

		CloudSyncManager.getInstance().queueItemsByKey(cartoonId,
				1, items);
		return book.mID;
	}

	/**
	 * Sets the title from bookName and adds a right-hand sort button whose label reflects the
	 * per-cartoon sort flag.
	 */
	private void initTitleBar() {
		titleBar = (ZYTitleBar) findViewById(R.id.public_title);
		boolean isOrder = CartoonHelper.isChapterSortEnabled(cartoonId);
		sortButton = titleBar.setTitleText(
				StringUtils.stripBookTitleMarks(bookName)).addRightTextButton(
				R.id.titte_tv_sort, "", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Does nothing until chapters have loaded, so the flag cannot change while
						// there is no list to reorder.
						List<ChapterPage> pages = chaptersAdapter == null ? null : chaptersAdapter.getChapters();
						if ((pages == null) || (pages.size() <= 0)) {
							return;
						}

						// isSort is the flag before toggling; the label set below shows the new
						// state, so a true flag switches the text to the reverse-order string.
						boolean isSort = CartoonHelper.isChapterSortEnabled(cartoonId);

						CartoonHelper.setChapterSortEnabled(cartoonId, !isSort);
						if (isSort) {
							sortButton.setText(R.string.cartoon_chapter_sort_r);
							Util.setContentDesc(sortButton, "reverse_order");
						} else {
							sortButton.setText(R.string.cartoon_chapter_sort);
							Util.setContentDesc(sortButton, "in_order");
						}

						if (pages.size() > 0) {
							// The adapter's list is reversed in place and handed back so the
							// adapter refreshes; showChapters applies the same reversal when the
							// flag is on, keeping both paths consistent.
							Collections.reverse(chaptersAdapter.getChapters());
							chaptersAdapter.setChapters(chaptersAdapter.getChapters());
						}
						HashMap<String, String> data = new HashMap<String, String>();
						data.put("page", "0");
						// Reports the previous state: 0 when the list was reversed before this
						// tap, 1 otherwise.
						data.put("order", isSort ? "0" : "1");
						BEvent.event("order_desc", data);
					}

				});
		sortButton.setTextSize(18);
		sortButton.setBackgroundResource(R.drawable.cartoon_title_right_selector);

		// Same flag-to-label mapping as the click handler: flag on shows the plain sort label with
		// the "in_order" description.
		if (isOrder) {
			sortButton.setText(R.string.cartoon_chapter_sort);
			Util.setContentDesc(sortButton, "in_order");
		} else {
			sortButton.setText(R.string.cartoon_chapter_sort_r);
			Util.setContentDesc(sortButton, "reverse_order");
		}
	}

	/**
	 * 展示目录，或错误信息
	 * @param chapters 要显示的目录列表对象
	 * 
	 */
	private void showChapters(ChapterList chapters) {
		// Hides the loading overlay first on every result, then either fills the list or shows the
		// error prompt, which makes the overlay visible again.
		hideLoading();

		if (chapters != null) {
			if (chapters.bookName != null) {
				// The display name wins when non-empty; the title changes only when the list
				// carries a book name.
				String chapterName = TextUtils.isEmpty(chapters.displayName) ? chapters.bookName : chapters.displayName ;
				titleBar.setTitleText(StringUtils.stripBookTitleMarks(chapterName));
			}
		}

		List<ChapterPage> pages = chapters == null ? null : chapters.getChapters();
		if ((pages != null) && (pages.size() > 0)) {
			// With the sort flag on, the loader's list is reversed before it reaches the adapter,
			// matching the order the sort button produces.
			if (CartoonHelper.isChapterSortEnabled(cartoonId)) {
				Collections.reverse(pages);
			}
			chaptersAdapter.setChapters(pages);
			int pageCount = pages.size();
			int tmepPosition = 0;
			// Finds the first row whose pageIndex equals readingChapterId; when none matches the
			// list opens at row 0. For example, ten chapters of pageIndex 1 to 10 reversed put
			// pageIndex 7 on row 3.
			for (int inx = 0; inx < pageCount; inx++) {
				if (readingChapterId == pages.get(inx).pageIndex) {
					tmepPosition = inx;
					break;
				}
			}

			if (tmepPosition < 0) {
				tmepPosition = 0;
			}

			// The offset is a third of the list's measured height so the reading chapter sits
			// below the top edge; before the list is measured the offset is 0.
			chaptersList.setSelectionFromTop(tmepPosition,
					chaptersList.getMeasuredHeight() / 3);
			// The download shortcut appears only after a non-empty list arrives.
			downloadIcon.setVisibility(View.VISIBLE);

			// For a new user of this version who should still see the chapter download guide,
			// marks the guide as shown half a second later; exceptions are printed and ignored.
			if (GuideUtil.isNewUserCurrentVersion() && CartoonHelper.shouldShowChapterDownloadGuide()) {
				downloadIcon.postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							CartoonHelper.setChapterDownloadGuideShown(true);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 500);
			}

		} else {
			// A null list and an empty chapter list both end here.
			showLoadError();
		}
	}

	/**
	 * 显示提示进度的文字
	 *
	 */
	private void showLoading() {
		// Sets the paging text and the frame-animation image on the shared overlay, starting the
		// animation only when the drawable is an AnimationDrawable.
		loadingView.setVisibility(View.VISIBLE);

		TextView loadingText = (TextView) loadingView
				.findViewById(R.id.loading_anim_txt);
		loadingText.setText(R.string.being_paged);

		ImageView loadingImage = (ImageView) loadingView
				.findViewById(R.id.loading_anim_image);
		loadingImage.setVisibility(View.VISIBLE);
		loadingImage.setImageResource(R.drawable.cartoon_loading_frame);

		Drawable aDrawable = loadingImage.getDrawable();
		if (aDrawable instanceof AnimationDrawable) {
			AnimationDrawable animDrawable = (AnimationDrawable) aDrawable;
			animDrawable.start();
		}
	}

	/**
	 * 加载错误提示
	 *
	 */
	private void showLoadError() {
		// Switches the overlay to the error image and a tappable message; tapping shows the
		// loading state again and starts a new ChapterListLoader with the same options and
		// listener as onCreate.
		ImageView loadingImage = (ImageView) loadingView
				.findViewById(R.id.loading_anim_image);
		TextView loadingText = (TextView) loadingView
				.findViewById(R.id.loading_anim_txt);

		loadingImage.setVisibility(View.VISIBLE);
		loadingImage.setImageResource(R.drawable.cartoon_chapter_error_prompt);

		String cartoon_chapter_load_error = getResources().getString(R.string.cartoon_chapter_load_error);
		SpannableStringBuilder style=new SpannableStringBuilder(cartoon_chapter_load_error);
		// Colours the text from just after the first comma to the end; with a comma at index 5,
		// characters 6 onward. Without a comma indexOf returns -1, so the span starts at 0 and
		// covers the whole string.
		style.setSpan(
				new ForegroundColorSpan(Color.parseColor("#e8554d")),
				cartoon_chapter_load_error.indexOf(',') + 1,
				cartoon_chapter_load_error.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		loadingText.setText(style);

		loadingText.setVisibility(View.VISIBLE);
		loadingText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoading();

				ChapterListLoader loadTask = new ChapterListLoader(
						new ChapterListLoader.LoadOptions(true, false, cartoonId));
				loadTask.setListener(downloadListener);
				loadTask.start();
			}
		});

		loadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏加载的提示信息
	 */
	private void hideLoading() {
		// Only hides the overlay; the text and image last set by showLoading or showLoadError stay
		// for the next time it is shown.
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * Builds both pager pages in code. The chapters page stacks the list, the bottom-end download
	 * icon and the loading overlay in one FrameLayout, in that drawing order. The bookmarks page
	 * gets a list only if the cartoon already has bookmarks, otherwise the empty prompt, so
	 * bookmarksList and bookmarksAdapter exist only when bookmarks were found here.
	 */
	private void initViews() {
		pageViews = new ArrayList<View>();

		chaptersContainer = new FrameLayout(getApplicationContext());
		chaptersList = new ListView(getApplicationContext());
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		loadingView = inflater.inflate(R.layout.loading_anim_layout, null);
		chaptersList.setCacheColorHint(0);
		chaptersList.setSelector(new ColorDrawable(0));
		chaptersList.setCacheColorHint(0);
		chaptersList.setSelector(new ColorDrawable(0));
		chaptersList.setVerticalScrollBarEnabled(false);
		chaptersList.setDivider(new ColorDrawable(getResources().getColor(
				R.color.cartoon_download_devide_line)));
		chaptersList.setDividerHeight(1);
		chaptersList.setVerticalScrollBarEnabled(false);
		chaptersList.setHorizontalScrollBarEnabled(false);
		chaptersList.setScrollingCacheEnabled(false);
		chaptersList.setFadingEdgeLength(0);
		chaptersList.setScrollbarFadingEnabled(false);
		chaptersList.setOverScrollMode(View.OVER_SCROLL_NEVER);

		chaptersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The chapter's filePath is parsed as the int id for openCartoon, so it must hold
				// a decimal number; the activity finishes after reporting the click.
				ChapterPage chapter = chaptersAdapter.getItem(position);
				int chapterId = Integer.parseInt(chapter.filePath);
				CartoonUtil.openCartoon(chapterId,
						chapter.pageIndex,
						1);

				HashMap<String, String> data = new HashMap<String, String>();
				data.put("cid1", String.valueOf(readingChapterId));
				data.put("cid2", String.valueOf(chapter.pageIndex));
				// 网络类型上报：0 无网络，1 类型 3，2 其他
				int netType = DeviceInfor.getNetType(getApplicationContext());
				// Network code: getNetType -1 reports 0, 3 reports 1, any other value reports 2.
				int network = 1;
				if (netType != -1) {
					if (netType != 3) {
						network = 2;
					}
				} else {
					network = 0;
				}
				data.put("network", String.valueOf(network));
				BEvent.event("chapter_click", data);
				finish();
			}
		});

		// The adapter receives readingChapterId, which readIntent has already set.
		chaptersAdapter = new ChapterListAdapter(getApplicationContext(), readingChapterId);
		chaptersList.setAdapter(chaptersAdapter);

		downloadIcon = (FrameLayout) View.inflate(getApplicationContext(),
				R.layout.cartoon_chapter_download_icon, null);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.END;
		downloadIcon.setLayoutParams(params);
		downloadIcon.setOnClickListener(tabClickListener);
		// Hidden until showChapters receives a non-empty chapter list.
		downloadIcon.setVisibility(View.GONE);

		chaptersContainer.addView(chaptersList);
		chaptersContainer.addView(downloadIcon);
		chaptersContainer.addView(loadingView);
		pageViews.add(chaptersContainer);

		// A null cartoonId leaves bookmarks null, which leads to the empty prompt below.
		if (cartoonId != null) {
			BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(cartoonId));
			bookmarks = book == null ? null :
					DBAdapter.getInstance().queryBookMarksA(book.mID);
		}

		bookmarksContainer = new FrameLayout(getApplicationContext());

		if ((bookmarks != null) && (bookmarks.size() > 0)) {
			bookmarksList = new ListView(getApplicationContext());
			bookmarksList.setCacheColorHint(0);
			bookmarksList.setSelector(new ColorDrawable(0));
			bookmarksList.setVerticalScrollBarEnabled(false);
			bookmarksList.setDivider(new ColorDrawable(getResources().getColor(
					R.color.cartoon_download_devide_line)));
			bookmarksList.setDividerHeight(1);
			bookmarksList.setVerticalScrollBarEnabled(false);
			bookmarksList.setHorizontalScrollBarEnabled(false);
			bookmarksList.setScrollingCacheEnabled(false);
			bookmarksList.setFadingEdgeLength(0);
			bookmarksList.setScrollbarFadingEnabled(false);
			bookmarksList.setOverScrollMode(View.OVER_SCROLL_NEVER);

			bookmarksList
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// The BookMark comes from the row view's tag rather than the adapter
							// position; rows without a tag are ignored.
							Object tag = view.getTag(R.id.tag_key);
							BookMark mark = (BookMark) tag;
							if (mark != null) {
								// parseOpenPosition splits the stored position into two ints,
								// passed to openCartoon as its second and third arguments.
								int[] step = CartoonUtil.parseOpenPosition(mark.position);
								CartoonUtil.openCartoon(Integer.parseInt(cartoonId),
										step[0],
										step[1]);
								finish();
							}
						}
					});

			bookmarksList
					.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(AdapterView<?> parent,
								View view, int position, long id) {
							Object tag = view.getTag(R.id.tag_key);
							BookMark mark = (BookMark) tag;
							if (mark != null) {
								showBookmarkMenu(view, mark);
							}
							// Returns true to consume the long press so the item click does not
							// also fire.
							return true;
						}
					});

			bookmarksAdapter = new CartoonBookmarkAdapter(getApplicationContext(),
					cartoonId);
			bookmarksList.setAdapter(bookmarksAdapter);
			bookmarksAdapter.setBookmarks(bookmarks);

			bookmarksContainer.addView(bookmarksList);
		} else {
			showEmptyBookmarks();
		}
		// Index 1 gets the bookmarks container whether it holds the list or the empty prompt.
		pageViews.add(bookmarksContainer);

		pagerAdapter.setPages(pageViews);
	}

	/**
	 * 显示书签为空时的提示
	 */
	private void showEmptyBookmarks() {
		// Replaces whatever the bookmarks container holds with an empty-state view, reusing the
		// loading layout with a bookmark icon and message.
		ViewGroup emptyView = (ViewGroup) LayoutInflater
				.from(getApplicationContext()).inflate(
						R.layout.loading_anim_layout, null);
		ImageView emptyImage = (ImageView) emptyView
				.findViewById(R.id.loading_anim_image);
		TextView emptyText = (TextView) emptyView
				.findViewById(R.id.loading_anim_txt);
		emptyImage.setImageResource(R.drawable.bookmarks_empty_icon);
		emptyText.setText(R.string.tip_book_no_mark);
		bookmarksContainer.removeAllViews();
		bookmarksContainer.addView(emptyView);
	}

	/**
	 * Serves the two prebuilt page views: each view is its own key, instantiateItem attaches it to
	 * the container and destroyItem detaches it. getCount is 0 until setPages has run.
	 */
	public class ChapterPagerAdapter extends PagerAdapter {
		public List<View> pages;

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Positions beyond the current page list are skipped instead of removed.
			if (position < pages.size()) {
				container.removeView(pages.get(position));
			}
		}

		@Override
		public int getCount() {
			return pages == null ? 0 : pages.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View child = pages.get(position);
			container.addView(child);
			return child;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		public void setPages(List<View> pages) {
			this.pages = pages;
			notifyDataSetChanged();
		}
	}

	/**
	 * Update selected tab.
	 * @param index Selected tab index.
	 */
	public void updateTabSelection(int index) {
		// Selects the label and indicator for index 0 or, for any other index, the bookmark ones.
		// Index 0 slides the sort button in from one of its own widths to the right; other indices
		// slide it out that way and set it GONE when the animation ends. fillAfter keeps the
		// button at the animation's final position.
		chaptersLabel.setSelected(index == 0);
		bookmarkLabel.setSelected(!chaptersLabel.isSelected());

		chaptersIndicator.setSelected(index == 0);
		bookmarkIndicator.setSelected(!chaptersIndicator.isSelected());

		if (index == 0) {
			sortButton.setVisibility(View.VISIBLE);
			TranslateAnimation animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
					0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
			animation.setDuration(300);
			animation.setFillAfter(true);
			sortButton.startAnimation(animation);
		} else {
			TranslateAnimation animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
			animation.setDuration(300);
			animation.setFillAfter(true);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					sortButton.setVisibility(View.GONE);
				}
			});
			sortButton.startAnimation(animation);
			// Reported each time the bookmarks page becomes selected.
			BEvent.event("bookmark_view");
		}
	}

	/**
	 * Asks for confirmation; on a true userData it queues sync keys for every bookmark through
	 * syncBookmarks, deletes all bookmarks of the returned book id and, on success, clears the
	 * list and shows the empty prompt. The adapter is refreshed whether or not the delete
	 * succeeded.
	 */
	private void confirmDeleteAll(String message) {

		APP.showDialog_custom(
				APP.getString(R.string.tanks_tip),
				message,
				R.array.alert_btn_d,
				(butId, userData, extra, extraFlag) -> {
					if (userData != null) {
						Boolean allDelete = (Boolean) userData;
						if (allDelete) {
							long bookId = syncBookmarks(cartoonId);
							boolean deleted = DBAdapter.getInstance().deleteBookMarkByBookId(bookId);
							if (deleted) {
								bookmarks.clear();
								showEmptyBookmarks();
							}
							bookmarksAdapter.setBookmarks(bookmarks);
						}
					}
				}, true, null);
	}

	/**
	 * Leaves the current fields untouched when the intent or its extras are null, so an intent
	 * without extras keeps the earlier cartoon.
	 */
	private void readIntent(Intent intent) {
		Bundle args = intent == null ? null : intent.getExtras();
		if (args != null) {
			cartoonId = args.getString("cartoonId");
			bookName = args.getString("bookName");
			readingChapterId = args
					.getInt("readingChapterId");
		}
	}

	/**
	 * Ignored while the bookmarks tab is selected. Only rows currently laid out are scanned; a row
	 * matches when its chapter's pageIndex equals event.type and its filePath equals event.url,
	 * and only that first match is rebound with event.info instead of refreshing the whole list.
	 */
	@Override
	public void handleTask(DownloadEvent event) {
		if ((event == null) || !chaptersLabel.isSelected()) {
			return;
		}

		int count = chaptersList.getChildCount();
		for(int inx = 0; inx<count; inx++) {
			View child = chaptersList.getChildAt(inx);
			ChapterPage chapter = (ChapterPage) child.getTag(R.id.tag_key);
			if ((event.type == chapter.pageIndex)
					&& chapter.filePath.equals(event.url)) {
				chaptersAdapter.bindView(child, chapter, event.info);
				return;
			}
		}
	}

	/**
	 * Opens the bookmark menu anchored at the pressed row. Deleting one bookmark queues its sync
	 * key, removes it from the database, reloads the list and shows the empty prompt when none
	 * remain; the other handled menu id asks to delete all through confirmDeleteAll.
	 */
	public void showBookmarkMenu(View v, final BookMark mark) {
		if (mark == null) {
			return;
		}

		ZYMenuPopWindow pop = new ZYMenuPopWindow(this, IMenu.initMenuMark());
		pop.setOnItemClick(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				if (id == R.string.bookmark_dlete) {
					HashMap<String, String> data = new HashMap<>();
					data.put("set", "delete");
					BEvent.event("bookmark_press", data);
					deleteBookmarkRemote(cartoonId, mark);

					DBAdapter.getInstance().deleteBookMark(mark.id);
					BookItem book = DBAdapter.getInstance().queryBookID(
							Integer.parseInt(cartoonId));
					bookmarks = DBAdapter.getInstance().queryBookMarksA(book.mID);
					if (bookmarks == null || bookmarks.size() < 1) {
						showEmptyBookmarks();
					}
					bookmarksAdapter.setBookmarks(bookmarks);
				} else if (id == 2131821914L) {
					HashMap<String, String> data = new HashMap<>();
					data.put("set", "drop");
					BEvent.event("bookmark_press", data);
					confirmDeleteAll(APP.getString(R.string.tanks_tip_all_delete_mark));
				}
			}
		});
		pop.show(v);
	}

	/**
	 * Queues the single key built from cartoonId and the bookmark's position with
	 * CloudSyncManager; a blank cartoonId queues nothing.
	 */
	private void deleteBookmarkRemote(String cartoonId, BookMark mark) {
		if (StringUtils.isBlank(cartoonId)) {
			return;
		}

		String prefix = SyncUtils.joinBookKey(cartoonId, mark.position);
		ArrayList<String> items = new ArrayList<String>();
		items.add(prefix);
		CloudSyncManager.getInstance().queueItems(1,
				cartoonId, items);
	}
}
