/*
 * Full-width search dialog over cached cloud books. Every edit of the input runs doSearch, which
 * queries CloudBookCache and hands the results to a NoteListAdapter; when nothing matches, it
 * shows a prompt with the query highlighted. The keyboard is shown by show() and hidden on back,
 * on the search key and when the list starts scrolling. refreshItemState and removeItem let the
 * owner push download-status changes and deletions into the open results.
 */
package app.booknote;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.ui.ActivityCloud;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.read.R;

import java.util.List;

import cloud.dalvetec.CloudBookCache;
import app.download3.DownloadTask;
import app.chapter.download.BookDownloadManager;

import app.book2.BookEntry;
import app.book2.ValueCallback2;

public class SearchDialog extends BaseDialog {
	public ActivityCloud.BookOpenListener cloudListener;
	public EditText searchInput;
	public ListView listView;
	public ImageView backButton;
	public ImageView clearButton;
	public TextView promptView;
	public InputMethodManager inputMethodManager;
	public NoteListAdapter adapter;
	public ValueCallback2 listener;
	public int searchType;

	public SearchDialog(Context context , ValueCallback2 listener
			, ActivityCloud.BookOpenListener cloudListener, int searchType) {
		// Both listeners are passed on to the adapter in initViews; searchType is only stored.
		super(context, R.style.search_Dialog);
		this.listener = listener;
		this.cloudListener = cloudListener;
		this.searchType = searchType;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();

	}

	@Override
	public void show() {
		// super.show() runs onCreate on first display, so searchInput already exists when
		// showKeyboard uses it.
		super.show();
		showKeyboard();
	}

	private void showKeyboard() {
		searchInput.setFocusableInTouchMode(true);
		searchInput.requestFocus();
		// The manager is fetched only here, which is why hideSoftInput and the scroll listener
		// check it for null.
		inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(searchInput, 0);
	}

	private void hideSoftInput() {
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		}
	}

	private void initViews() {
		getWindow().setFormat(PixelFormat.OPAQUE);
		// Asks for the soft keyboard to be visible and pans the window rather than resizing it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		final View searchView = View.inflate(getContext(), R.layout.cloudbook_search_layout, null);
		setContentView(searchView);

		backButton = (ImageView) findViewById(R.id.search_back);
		clearButton = (ImageView) findViewById(R.id.ivDelete);
		searchInput = (EditText) findViewById(R.id.et_search);
		listView = (ListView) findViewById(R.id.cloudBookSearchList);
		promptView = (TextView) findViewById(R.id.tv_prompt);
		promptView.setVisibility(View.GONE);
		clearButton.setVisibility(View.GONE);

		backButton.setOnClickListener(clickListener);
		clearButton.setOnClickListener(clickListener);
		// Row taps in the results are forwarded by the adapter to listener and cloudListener.
		adapter = new NoteListAdapter(getContext());
		adapter.setClickListener(listener);
		adapter.setCloudListener(cloudListener);

		listView.setAdapter(adapter);


		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Dragging or flinging the list hides the keyboard, so it does not cover the
				// results.
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) && inputMethodManager != null) {
					inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});

		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The search already runs on each keystroke, so the search key only closes the
				// keyboard and consumes the action.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					SearchDialog.this.hideSoftInput();

					return true;
				}
				return false;
			}
		});
		searchInput.addTextChangedListener(textWatcher);

		// Width fills the parent, and height comes from Util.getDialogShowHeight for the current
		// activity.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				Util.getDialogShowHeight(APP.getCurrActivity()));
	}

	private void doSearch(String query) {

		// A null or empty query clears the results, the clear button and the prompt.
		if (query != null && query.length() > 0) {
			clearButton.setVisibility(View.VISIBLE);
			List<BookEntry> list = CloudBookCache.getInstance().search(query);
			if (list == null || list.size() <= 0) {
				promptView.setVisibility(View.VISIBLE);
				SpannableStringBuilder s = new SpannableStringBuilder(APP.getString(R.string.search_no_data) + query + APP.getString(R.string.search_no_data_other));
				ForegroundColorSpan textSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.md_text_color));
				// Colours only the query inside the prompt. With a prefix of length p and the
				// query "abc", the span covers p to p+3, leaving the text around it in its default
				// colour.
				s.setSpan(textSpan, APP.getString(R.string.search_no_data).length(), query.length() + APP.getString(R.string.search_no_data).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				promptView.setText(s);
			} else {
				promptView.setVisibility(View.GONE);
			}
			// The cursor is null here because NoteListAdapter only uses the list.
			adapter.loadFromCursor(null, list);
		} else {
			adapter.loadFromCursor(null, null);
			clearButton.setVisibility(View.GONE);
			promptView.setVisibility(View.GONE);

		}
	}

	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == backButton) {
				hideSoftInput();
				SearchDialog.this.dismiss();
			} else if (v == clearButton) {
				// Clearing the text also fires the text watcher, which takes the same empty-query
				// path.
				searchInput.setText("");
				doSearch("");
			}
		}
	};

	public TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Any text change, whether typing or clearing, re-runs the search.
			String text = s == null ? null : s.toString();
			doSearch(text);
		}
	};

	public void refreshItemState(final String path, boolean remove) {
		if (adapter == null) {
			return;
		}
		// The lookup matches any row by getPath.
		BookEntry entry = adapter.findLabelByName(path);
		DownloadTask task = BookDownloadManager.getInstance().lookupTaskInfo(path);
		if (entry != null) {
			// The entry's position becomes 4, or becomes the download task's status when a task
			// exists and the book is not being removed. The entry is the object held in the
			// adapter's list, so the value stays with the data.
			entry.position = 4;
			if (!remove && task != null) {
				entry.position = task.status;
			}
		}


		if (entry == null) {
			return;
		}
		// Only rows currently on screen are redrawn here. The loop needs each row's tag to be a
		// BookEntry and its holder to be stored under R.id.tag_key, and it stops at the first book
		// row with the same path.
		int count = listView.getChildCount();

		for (int i = 0; i < count; i++) {

			View view = listView.getChildAt(i);
			BookEntry tag = (BookEntry) view.getTag();
			if (tag != null && tag.sortIndex == 0 && tag.getPath().equals(path)) {
				CloudBookAdapter.BookViewHolder holder;
				holder = (CloudBookAdapter.BookViewHolder) view.getTag(R.id.tag_key);
				if (holder != null) {
					adapter.updateStatus(holder.statusView, entry);
				}
				break;
			}
		}
	}

	public void removeItem(int bookId) {
		if (adapter != null) {
			// removeItemById does not notify, so the refresh happens here.
			adapter.removeItemById(bookId);
			adapter.notifyDataSetChanged();
		}
	}

}
