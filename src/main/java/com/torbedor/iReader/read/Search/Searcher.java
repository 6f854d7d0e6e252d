/*
 * Drives a full-text search in the native layout engine and turns its callbacks into ordered
 * results. The native side calls NativeSearchCallback, which posts codes 501 to 504 to a Handler.
 * The handler appends hits to SearchResultData at the end or the front depending on direction,
 * marks an edge as reached, and notifies the SearchStateListener. findNext and findPrevious walk
 * the stored hits from the current position and jump to the first one off the current page. If
 * none remains, they start a native search and set pending, so the finish message runs them again
 * over the new hits.
 */
package com.torbedor.iReader.read.Search;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNISearchCallback;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.Random;

/**
 * 书籍全文搜索
 */

public class Searcher {

	public interface SearchStateListener {
		/**
		 * 搜索开始
		 */
		public void onSearchStart();

		/**
		 * 搜索找到某个结果
		 */
		public void onItemFound();

		/**
		 * 搜索一次搜索结束的回调
		 * @param success 此次搜索是执行成功还是取消
		 * @param reachEdge 是否已经搜索到头或者尾
		 */
		public void onSearchFinished(boolean success, boolean reachEdge);
	}

	public static final int SEARCH_NONE = 0;
	public static final int SEARCH_FORWARD = 1;
	public static final int SEARCH_BACK = 2;

	/**
	 * direction holds these values; they equal SEARCH_FORWARD and SEARCH_BACK, which is what the
	 * handler's switches test.
	 */
	public static final int SEARCH_SWITCH_FORWARD = 1;
	public static final int SEARCH_SWITCH_BACK = 2;
	public static final int SEARCH_STATE_DONE = 3;

	public SearchResultData results;
	public NativeSearchCallback nativeCallback;
	public SearchStateListener callback;
	public int direction;
	public boolean pending;
	public String keywords;
	public LayoutCore layoutCore;
	public Handler handler;

	/**
	 * Put in arg1 of the finish messages when the callback saw at least one hit since the last
	 * setLastFlag(false); the listener receives it as reachEdge.
	 */
	public static final int SEARCH_FLAG_LAST = 1111111;

	public Searcher(LayoutCore layoutCore) {
		results = new SearchResultData();
		nativeCallback = new NativeSearchCallback();
		direction = SEARCH_SWITCH_FORWARD;
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 501:
					if (callback != null) {
						callback.onSearchStart();
					}
					break;
				case 502:
					switch (direction) {
					default:
					case SEARCH_NONE:
						break;
					case SEARCH_FORWARD:
						results.setSearchEnd(true);
						break;
					case SEARCH_BACK:
						results.setSearchFirst(true);
						break;
					}

					// The follow-up navigation runs before the listener hears that the search
					// finished.
					if (pending) {
						continueSearch(true);
					}

					if (callback != null) {
						callback.onSearchFinished(true, msg.arg1 == SEARCH_FLAG_LAST);
					}
					break;
				case 503:
					switch (direction) {
					default:
					case SEARCH_NONE:
						break;
					case SEARCH_FORWARD:
						// Forward hits go to the end; backward hits are inserted at index 0, which
						// also shifts results.position so it keeps its item.
						results.addItem((SearchItem) msg.obj);
						break;
					case SEARCH_BACK:
						results.addItem(0, (SearchItem) msg.obj);
						break;
					}

					if (callback != null) {
						callback.onItemFound();
					}
					break;
				case 504:
					if (pending) {
						continueSearch(false);
					}

					if (callback != null) {
						callback.onSearchFinished(false, msg.arg1 == SEARCH_FLAG_LAST);
					}
					break;
				}
				return true;
			}
		});

		this.layoutCore = layoutCore;
		layoutCore.setSearchCallback(nativeCallback);
	}

	public void setCallback(SearchStateListener callback) {
		this.callback = callback;
	}

	public void reset() {
		nativeCallback.cancel();
		results.reset();
		keywords = "";
	}

	public void exit() {
		layoutCore.exitSearch();
	}

	public void startSearch(String key, String startPosition, boolean forward) {
		pending = false;
		direction = forward ? SEARCH_SWITCH_FORWARD : SEARCH_SWITCH_BACK;
		keywords = key;
		results.setKeyWords(key);
		nativeCallback.setLastFlag(false);
		layoutCore.searchText(key, startPosition, forward ? SEARCH_BACK : SEARCH_FORWARD);
	}

	public void searchFromCurrent(String key, boolean forward) {
		startSearch(key, layoutCore.getPosition(), forward);
	}

	public void search(String startPosition, boolean forward) {
		pending = false;
		direction = forward ? SEARCH_SWITCH_FORWARD : SEARCH_SWITCH_BACK;
		layoutCore.searchText(keywords, startPosition, forward ? 0 : 1);
	}

	public String getKeywords() {
		return keywords;
	}

	public boolean isSearching() {
		return nativeCallback.isActive();
	}

	public boolean findNext() {

		String startPosition = "";
		synchronized (results.getLock()) {
			SearchItem item;
			// Scans from the current hit onward; hits whose start lies on the page already shown
			// are skipped, and each scanned hit's end position becomes the point the next native
			// search starts from.
			for (int i = results.getPosition(); i < results.getSize(); i++) {
				item = results.getItem(i);
				if (item != null && !TextUtils.isEmpty(item.mSearchPositionS) && !layoutCore.isPositionInCurPage(item.mSearchPositionS)) {
					results.setPosition(i);
					layoutCore.onGotoPosition(item.mSearchPositionS);
					return true;
				}

				if (item != null) {
					startPosition = item.mSearchPositionE;
				}
			}
		}

		// startSearch clears pending, so it must be set afterwards; when the finish message
		// arrives, continueSearch calls findNext again over the newly added hits.
		if (!results.isSearchEnd()) {
			startSearch(keywords, startPosition, true);
			pending = true;
		} else {
			APP.showToast(R.string.search_already_last);
		}

		return false;
	}

	public boolean findPrevious() {

		String startPosition = "";
		synchronized (results.getLock()) {
			SearchItem item;
			// Clamped so an out-of-range position starts at the last hit; with no hits i starts at
			// -1 and the loop is skipped, leaving startPosition empty.
			for (int i = Math.min(results.getPosition(), results.getSize() - 1); i >= 0; i--) {
				item = results.getItem(i);
				if (item != null && !TextUtils.isEmpty(item.mSearchPositionS) && !layoutCore.isPositionInCurPage(item.mSearchPositionS)) {
					results.setPosition(i);
					layoutCore.onGotoPosition(item.mSearchPositionS);
					return true;
				}

				if (item != null) {
					// Going backward, the next native search starts at the start of the earliest
					// scanned hit.
					startPosition = item.mSearchPositionS;
				}
			}
		}

		if (!results.isSearchFirst()) {
			startSearch(keywords, startPosition, false);
			pending = true;
		} else {
			APP.showToast(R.string.search_already_first);
		}

		return false;
	}

	private void continueSearch(boolean canceled) {
		pending = false;

		switch (direction) {
		case SEARCH_FORWARD:
			findNext();
			break;
		case SEARCH_BACK:
			findPrevious();
			break;
		default:
			break;
		}
	}

	public SearchResultData getResults() {
		return results;
	}

	public int getDirection() {
		return direction;
	}

	public void setPosition(int searchPosition) {
		results.setPosition(searchPosition);
	}

	public class NativeSearchCallback implements JNISearchCallback {
		public boolean active;
		public boolean lastFlag; // 是否搜索到数据最后一个搜索数据
		public int limit = 0;
		public int foundCount = 0;
		public Random random;

		public NativeSearchCallback() {
		}

		synchronized public boolean isActive() {
			return active;
		}

		@Override
		synchronized public void onFind(String start, String end, String summary) {
			foundCount++;
			SearchItem item = new SearchItem();
			item.mSearchPositionS = start;
			item.mSearchPositionE = end;
			item.mSearchSummary = summary;
			Message msg = new Message();
			msg.what = 503;
			msg.obj = item;

			lastFlag = true;
			if (active) {
				handler.sendMessage(msg);
			} else {
				// When not active, the hit is not posted and any queued hit messages are dropped.
				handler.removeMessages(503);
			}

			// 根据搜索结果数，控制搜索时间
			if (foundCount >= limit) {
				// Stops the native search once the random limit is reached; e.g. nextInt(49)=10
				// gives limit 60, so the 60th hit calls layoutCore.exitSearch.
				exit();
			}
		}

		@Override
		synchronized public void onSearchEnd(boolean canceled) {
			active = false;
			Message msg = handler.obtainMessage();
			// obtainMessage takes a pooled Message; arg1 carries lastFlag to the handler's
			// reachEdge argument.
			msg.arg1 = lastFlag ? SEARCH_FLAG_LAST : 0;
			if (!canceled) {
				msg.what = 502;
			} else {
				msg.what = 504;
			}

			handler.sendMessage(msg);
		}

		@Override
		synchronized public void onSearchStart() {
			foundCount = 0;
			active = true;

			if (random == null)
				random = new Random();
			limit = Math.abs(random.nextInt(49) + 50);// 50 - 98

			handler.sendEmptyMessage(501);
		}

		synchronized public void cancel() {
			active = false;
			// Removing queued hit and finish messages keeps a search that reset cancels from
			// adding items or firing callbacks after results.reset.
			handler.removeMessages(503);
			handler.removeMessages(502);
			handler.removeMessages(504);
		}

		synchronized public void setLastFlag(boolean lastFlag) {
			this.lastFlag = lastFlag;
		}

	}

}
