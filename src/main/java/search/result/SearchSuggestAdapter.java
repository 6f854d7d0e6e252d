/*
 * Feeds a search suggestion list built from up to five stacked sections in a fixed order:
 * direct-hit items, a local-books header with local books, fold toggle rows, a history header with
 * history entries, and a sites header with site options. getCount, getItem and getItemViewType
 * walk this layout by subtracting each section's length from the position, and the content branch
 * of getView repeats the same walk, so a change to section order must be made in all four places.
 * Setters replace section arrays and call notifyDataSetChanged. Row clicks route through the
 * IPlatform to open books, pages or web views, and history deletion goes through SearchManager.
 */
package search.result;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.Search.ClearInvalidBookListener;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.search.R;
import com.torbedor.iReader.tools.Util;

import app.feature.FeatureSwitch;

import java.util.Arrays;
import java.util.LinkedList;

import app.config2.SearchManager;
import model.DirectItem;
import model.OptionInfo;

public class SearchSuggestAdapter extends BaseAdapter {

    public Context context;
    public IPlatform platform;
    /**
     * Mirror of the history entries, rewritten only by the delete-history click handler and by
     * clearHistory; setAll and setHistoryData replace histories without touching it.
     */
    public LinkedList<String> historyList;

    /**
     * Passed as the first argument of every gaEvent call this adapter makes, for both the show and
     * the click events.
     */
    public static final String SOURCE = "SearchSuggestKeyAdapter";

    //联想词、历史
    public DirectItem[] books;
    /**
     * Installed books matched by the keyword; a non-empty array also adds one header row above
     * them.
     */
    public LocalSearchBookInfo[] localBooks;
    /**
     * One fold row per entry, placed right after the local books; true renders the unfold label
     * and icon, false the fold ones. A null entry would throw when getView unboxes it.
     */
    public Boolean[] folds;
    public String[] histories;
    /**
     * Site options shown last under their own header; setAll drops any whose label duplicates a
     * history entry.
     */
    public OptionInfo[] sites;
    /**
     * Current query text, used to highlight matches and passed to click events; the click handlers
     * read this field when tapped, not when the row was built.
     */
    public String keyword;

    //列表项视图类型
    public static final int TYPE_UNKNOWN = 4;
    public static final int TYPE_BOOK = 2;
    public static final int TYPE_DIRECT = 1;
    public static final int TYPE_TITLE = 3;
    public static final int TYPE_CONTENT = 0;

    /**
     * Every section starts as an empty array rather than null, so getCount, getItem and getView
     * can read lengths before any setter runs.
     */
    public SearchSuggestAdapter(Context context, IPlatform platform) {
        this.historyList = new LinkedList<>();
        this.books = new DirectItem[0];
        this.localBooks = new LocalSearchBookInfo[0];
        this.folds = new Boolean[0];
        this.histories = new String[0];
        this.sites = new OptionInfo[0];
        this.keyword = "";
        this.platform = null;
        this.listener = null;

        this.platform = platform;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Each non-empty local, history or site section adds one header row; folds and books have
        // none. Example: 2 books, 3 local, 1 fold, 2 histories, 1 site gives 2+1+3+1+1+2+1+1 = 12
        // rows.
        return books.length + (localBooks.length > 0 ? 1 : 0) + localBooks.length + folds.length + (histories.length > 0 ? 1 : 0) + histories.length + (sites.length > 0 ? 1 : 0) + sites.length;
    }

    @Override
    public int getViewTypeCount() {
        // One slot per TYPE_ constant, so recycled views are only handed back to rows of the same
        // type.
        return 5;
    }

    @Override
    public Object getItem(int position) {

        // Books occupy the first positions with no header.
        if (position < books.length)
            return books[position];

        position -= books.length;

        // Header rows come back as the Integer markers 1001 (local), 1002 (history) and 1003
        // (sites); getItemViewType detects headers by that Integer type and getView picks the
        // title text from the value.
        if (position == 0 && localBooks.length > 0)
            return 1001;
        else if (localBooks.length > 0)
            position--;

        if (position < localBooks.length)
            return localBooks[position];

        position -= localBooks.length;

        // Folds are Boolean, not Integer, so they fall through to TYPE_CONTENT rather than
        // TYPE_TITLE.
        if (position < folds.length)
            return folds[position];

        position -= folds.length;

        // Trace with the 12-row example: getItem(8) becomes 8-2=6, then 5 after the local header,
        // 2 after 3 local books, 1 after 1 fold, 0 after the history header, giving histories[0].
        if (position == 0 && histories.length > 0)
            return 1002;
        else if (histories.length > 0)
            position--;

        if (position < histories.length)
            return histories[position];

        position -= histories.length;

        if (position == 0 && sites.length > 0)
            return 1003;
        else if (sites.length > 0)
            position--;

        // Positions at or past getCount have no section left and index beyond sites, throwing
        // ArrayIndexOutOfBoundsException.
        return sites[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows are inserted above.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_CONTENT;
        // Book rows are typed by their DirectItem.type: 0 is a book, 1 to 3 are rank, channel and
        // category shortcuts, anything else becomes an empty placeholder row.
        if (position < books.length) {
            //0为书籍，1~3为榜单、频道、分类直达
            switch (books[position].type) {
                case 0:
                    type = TYPE_BOOK;
                    break;
                case 1:
                case 2:
                case 3:
                    type = TYPE_DIRECT;
                    break;
                default:
                    type = TYPE_UNKNOWN;
                    break;
            }
        } else {
            // Every other row is either a header marker or a content row for local books, folds,
            // histories or sites, which getView tells apart by position.
            if (getItem(position) instanceof Integer) {
                type = TYPE_TITLE;
            }
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rtnView = null;
        TextView title = null;
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                // A recycled view is only reused if its root id matches the title layout;
                // otherwise a fresh title layout is inflated.
                if ((convertView == null) || (convertView.getId() != R.id.search_result_root_layout)) {

                    rtnView = LayoutInflater.from(context).inflate(R.layout.searching_view_result_title_layout, parent, false);
                } else {
                    rtnView = convertView;
                }
                title = (TextView) rtnView.findViewById(R.id.search_result_title);
                // Unboxes the Integer marker from getItem; 1003 and any other value fall to the
                // online title.
                int titleIndex = (int) getItem(position);
                switch (titleIndex) {
                    case 1001:
                        title.setText(R.string.search_result_local_title_text);
                        break;
                    case 1002:
                        title.setText(R.string.search_result_history_title_text);
                        break;
                    default:
                        title.setText(R.string.search_result_online_title_text);
                }
                break;
            case TYPE_UNKNOWN:
                // Unknown book types render as an empty View so the row still exists without
                // content.
                if (convertView == null)
                    rtnView = new View(context);
                else
                    rtnView = convertView;
                break;
            case TYPE_BOOK:
                // The show event is logged only when a new row is inflated, not when a recycled
                // view is rebound, so it counts created views rather than displays.
                if (convertView == null) {
                    rtnView = LayoutInflater.from(context).inflate(R.layout.search_suggest_address_direct_detail_item, parent, false);
                    platform.gaEvent(SOURCE, "addressbar", "addressbar_show", null);
                } else {
                    rtnView = convertView;
                }

                ImageView cover = (ImageView) rtnView.findViewById(R.id.search_suggest_direct_iv);
                TextView name = (TextView) rtnView.findViewById(R.id.search_suggest_direct_name);
                TextView describe = (TextView) rtnView.findViewById(R.id.search_suggest_direct_describe);
                TextView typeBook = (TextView) rtnView.findViewById(R.id.search_suggest_direct_type_book);
                TextView typeOption = (TextView) rtnView.findViewById(R.id.search_suggest_direct_type_option);
                // Book rows show the option tag, which the direct branch hides; both share one
                // layout, so each branch sets this explicitly.
                typeOption.setVisibility(View.VISIBLE);

                final DirectItem book = books[position];
                Drawable d;
                //支持新封面接口的版本
                if (FeatureSwitch.isNewCoverEnabled() && platform.getAppVersion() >= 101) {

                    d = platform.getCoverDrawable(context, R.drawable.book_cover_default, book.title, "", book.coverUrl, cover.getDrawable(), cover);
                } else
                    d = platform.getCoverDrawable(context, R.drawable.book_cover_default, "", "", books[position].coverUrl);
                cover.setImageDrawable(d);

                name.setText(book.title);
                describe.setText(book.describe);
                // Reset to visible first because a recycled row may still carry INVISIBLE from a
                // previous item with labelType -1.
                typeBook.setVisibility(View.VISIBLE);

                // labelType -1 hides the label, 0 to 3 pick a book-kind string; other values keep
                // the label visible with whatever text it already had.
                switch (book.labelType) {
                    case -1:
                        typeBook.setVisibility(View.INVISIBLE);
                        break;
                    case 0:
                        typeBook.setText(context.getResources().getString(R.string.search_suggest_book_label_public));
                        break;
                    case 1:
                        typeBook.setText(context.getResources().getString(R.string.search_suggest_book_label_comic));
                        break;
                    case 2:
                        typeBook.setText(context.getResources().getString(R.string.search_suggest_book_label_magzine));
                        break;
                    case 3:
                        typeBook.setText(context.getResources().getString(R.string.search_suggest_book_label_net));
                        break;
                }

                // A new listener is attached on every bind, replacing the one a recycled view
                // carried, so the click always refers to this row's book.
                rtnView.setOnClickListener(new View.OnClickListener() {//前往书籍详情页

                    @Override
                    public void onClick(View v) {
                        // The source argument is a fixed prefix followed by the current keyword,
                        // then a separate click event is logged with the same keyword.
                        platform.gotoBookDetail(book.url, book.title, null, book.coverUrl, "\u641c\u7d22_\u641c\u7d22\u4e2d\u95f4\u9875_" + keyword);
                        platform.iEventClick("search", "book_detail", "", keyword);
                    }
                });
                break;
            case TYPE_DIRECT:
                if (convertView == null) {
                    rtnView = LayoutInflater.from(context).inflate(R.layout.search_suggest_address_direct_detail_item, parent, false);
                    platform.gaEvent(SOURCE, "addressbar", "addressbar_show", null);
                } else {
                    rtnView = convertView;
                }

                ImageView direct = (ImageView) rtnView.findViewById(R.id.search_suggest_direct_iv);
                TextView direct_name = (TextView) rtnView.findViewById(R.id.search_suggest_direct_name);
                TextView direct_describe = (TextView) rtnView.findViewById(R.id.search_suggest_direct_describe);
                TextView direct_type_book = (TextView) rtnView.findViewById(R.id.search_suggest_direct_type_book);
                TextView direct_type_option = (TextView) rtnView.findViewById(R.id.search_suggest_direct_type_option);
                // Shortcut rows hide the option tag that book rows show.
                direct_type_option.setVisibility(View.INVISIBLE);


                final DirectItem item = books[position];

                Drawable dr;
                //支持新封面接口的版本
                if (FeatureSwitch.isNewCoverEnabled() && platform.getAppVersion() >= 101) {

                    dr = platform.getCoverDrawable(context, R.drawable.book_cover_default, item.title, "", item.coverUrl, direct.getDrawable(), direct);
                } else
                    dr = platform.getCoverDrawable(context, R.drawable.book_cover_default, "", "", books[position].coverUrl);

                direct.setImageDrawable(dr);

                direct_name.setText(item.title);
                direct_describe.setText(item.describe);
                direct_type_book.setVisibility(View.VISIBLE);

                // For shortcuts the same labelType values map to different strings than for books:
                // 0, 1 and 2 here select the special, active and category labels.
                switch (item.labelType) {
                    case -1:
                        direct_type_book.setVisibility(View.INVISIBLE);
                        break;
                    case 0:
                        direct_type_book.setText(context.getResources().getString(R.string.search_suggest_book_label_special));
                        break;
                    case 1:
                        direct_type_book.setText(context.getResources().getString(R.string.search_suggest_book_label_active));
                        break;
                    case 2:
                        direct_type_book.setText(context.getResources().getString(R.string.search_suggest_book_label_category));
                        break;
                }
                // The click target follows item.type: 1 opens the rank page, 2 the channel, 3 the
                // category, each with the URL passed through appendURLParam and a click event
                // logged first.
                switch (item.type) {
                    case 1:
                        rtnView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                platform.gaEvent(SOURCE, "addressbar", "addressbar_click", null);
                                platform.gotoRank(platform.appendURLParam(item.url));
                            }
                        });
                        break;
                    case 2:
                        rtnView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                platform.gaEvent(SOURCE, "addressbar", "addressbar_click", null);
                                platform.gotoChannel(platform.appendURLParam(item.url));
                            }
                        });
                        break;
                    case 3:
                        rtnView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                platform.gaEvent(SOURCE, "addressbar", "addressbar_click", null);
                                platform.gotoCategory(platform.appendURLParam(item.url));
                            }
                        });
                        break;
                    default:
                        rtnView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                platform.gaEvent(SOURCE, "addressbar", "addressbar_click", null);
                                platform.openWebView2Url(platform.appendURLParam(item.url), -1, null);
                            }
                        });
                }

                break;
            case TYPE_CONTENT:
                // Content rows need their own section index, so the books count is removed first,
                // matching getItem's walk.
                if(books != null && books.length > 0)
                    position -= books.length;

                if (localBooks != null && localBooks.length > 0) {
                    // Skips the local-books header row before testing whether the position lands
                    // in the local section.
                    position--;
                    if (position < localBooks.length) {
                        // Captured as a final copy so the click listener can index localBooks
                        // after position is reused.
                        final int localIndex = position;
                        if (convertView == null || convertView.getId() != R.id.searching_view__content_item_local_view__root) {
                            rtnView = LayoutInflater.from(context)
                                    .inflate(
                                            R.layout.searching_view__content_item_local_view,
                                            parent, false);
                        } else {
                            rtnView = convertView;
                        }

                        ((TextView) rtnView.findViewById(R.id.searching_view__content_item_local_view__title))
                                .setText(SearchUtils.highlightKeyword(context, localBooks[position].mBookName, keyword));
                        ((TextView) rtnView.findViewById(R.id.searching_view__content_item_local_view__author))
                                .setText(localBooks[position].mAuthor);
                        ((ImageView) rtnView.findViewById(R.id.searching_view__content_item_local_view__cover))
                                .setImageDrawable(platform.getCoverDrawable(context, R.drawable.book_cover_default, "", localBooks[position].mCoverPath, ""));
                        // The tag carries the book name so code reading the row's tag can identify
                        // the book.
                        rtnView.setTag(localBooks[position].mBookName);

                        TextView state = (TextView)rtnView.findViewById(R.id.searching_view__content_item_local_view__state);
                        state.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_rect_mdcolor));

                        // Only a download status of 4 gets the read text and an open-book click;
                        // the click is ignored if it repeats within 1000 ms, and if openLocalBook
                        // reports that it cleared an invalid book, the registered Listener is told
                        // to refresh.
                        if (localBooks[position].mDownloadStatus == 4) {
                            //只有已下载完成的才显示去浏览按钮
                            state.setText(R.string.search_local_book_read);
                            View.OnClickListener l = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (SearchUtils.isFastDoubleClick(1000))
                                        return;

                                    platform.iEventClick("search", "open_book", "GID.", keyword);
                                    platform.openLocalBook(localBooks[localIndex], new ClearInvalidBookListener() {
                                        @Override
                                        public void ClearInvalidBookFinish(boolean isClear) {
                                            if (isClear && listener != null)
                                                listener.onChanged();
                                        }

                                    });
                                }
                            };
                            state.setOnClickListener(l);
                            // The same listener is put on both the state badge and the whole row,
                            // so either tap opens the book.
                            rtnView.setOnClickListener(l);
                        } else {
                            // Listeners are cleared explicitly because a recycled row may still
                            // hold the open-book handler of an earlier downloaded book.
                            state.setOnClickListener(null);
                            rtnView.setOnClickListener(null);
                            state.setText(R.string.search_local_book_down);
                        }

                        View blockView = rtnView.findViewById(R.id.searching_view__content_item_local_view__block);
                        // The separator block under local books is hidden whenever fold rows
                        // follow.
                        if (folds != null && folds.length != 0)
                            blockView.setVisibility(View.GONE);
                        else
                            blockView.setVisibility(View.VISIBLE);
                        break;
                    }
                    else
                        position -= localBooks.length;
                }

                // Fold rows reuse a recycled view only if its root id matches the fold layout.
                if (folds != null && folds.length > 0) {
                    if (position < folds.length) {
                        if (convertView == null || convertView.getId() != R.id.searching_view__content_item_local_fold_view__root) {
                            rtnView = LayoutInflater.from(context)
                                    .inflate(
                                            R.layout.searching_view__content_item_local_fold_view,
                                            parent, false);
                        } else {
                            rtnView = convertView;
                        }

                        TextView foldButton = ((TextView) rtnView
                                .findViewById(R.id.searching_view__content_item_local_fold_view__fold));
                        if (folds[position]) {
                            foldButton.setText(
                                    R.string.searching_view__local_book_unfold);
                            Drawable drawable = context.getResources().getDrawable(
                                    R.drawable.searching_view__content_item_local_fold_view__unfold_icon);
                            foldButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        } else {
                            foldButton.setText(
                                    R.string.searching_view__local_book_fold);
                            Drawable drawable = context.getResources().getDrawable(
                                    R.drawable.searching_view__content_item_local_fold_view__fold_icon);
                            foldButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        }
                        break;
                    }
                    else
                        position -= folds.length;
                }

                // Skips the history header when there are histories; with none, no header row
                // exists, and the position goes straight to the sites walk.
                if (histories != null && histories.length > 0)
                    position--;

                // History and site rows share one layout; the id check keeps local or fold layouts
                // from being reused here.
                if (convertView == null || convertView.getId() != R.id.searching_view__content_item_view__root) {
                    rtnView = LayoutInflater.from(context).inflate(
                            R.layout.search_view_content_item_view, parent,
                            false);
                } else {
                    rtnView = convertView;
                }
                final ImageView deleteHistory = ((ImageView) rtnView
                        .findViewById(R.id.searching_view__content_item_view__delete));
                String displayText;
                // Trace with the 12-row example, position 11: minus 2 books, minus 1 local header,
                // minus 3 local, minus 1 fold, minus 1 history header gives 3, which is not below
                // 2 histories, so the site branch handles it.
                if (position < histories.length) {
                    displayText = histories[position];
                    deleteHistory.setVisibility(View.VISIBLE);
                    // The row's history index is stored on the delete icon's tag so the shared
                    // click handler reads the current index at tap time, even after the view is
                    // recycled.
                    deleteHistory.setTag(position);
                    deleteHistory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = (int) v.getTag();
                            String word = histories[index];
                            SearchManager.getInstance().removeHistory(word);
                            // After removing the word, the list is rebuilt from SearchManager's
                            // matches for the current keyword rather than by deleting one entry,
                            // and historyList is refilled to match.
                            histories = SearchManager.getInstance().matchHistory(keyword);
                            historyList.clear();
                            for (int i = 0; i < histories.length; i++) {
                                historyList.add(histories[i]);
                            }
                            deleteHistory.setVisibility(View.GONE);
                            // Refreshing row count and positions is required because every row
                            // after the history section shifts up once one entry is removed.
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    deleteHistory.setVisibility(View.GONE);
                    // Continuing the trace: 3 minus 2 histories gives 1, minus the sites header
                    // gives 0, so sites[0] is shown.
                    position -= histories.length;
                    if (sites != null && sites.length > 0)
                        position--;

                    // Site rows show their label with no delete icon.
                    displayText = sites[position].label;
                    int siteIndex = sites[position].index;
                }
                TextView contentTitle = (TextView) rtnView
                        .findViewById(R.id.searching_view__content_item_view__title);
                contentTitle.setText(SearchUtils.highlightKeyword(context,
                        displayText, keyword));
                // The displayed text is kept on the row's tag, so a history or site row can be
                // identified by its text.
                rtnView.setTag(displayText);
                // Content rows get a fixed 15dp left padding, converted to pixels for the device's
                // density.
                int padding = Util.dipToPixel(context, 15);
                rtnView.setPadding(padding, 0, 0, 0);
                break;
        }
        return rtnView;
    }

    /**
     * Replaces every section in one call; null arguments become empty arrays, and
     * notifyDataSetChanged runs once at the end.
     */
    public void setAll(String word, LocalSearchBookInfo[] locals, Boolean[] folds, String[] histories, OptionInfo[] sites, DirectItem[] books) {
        keyword = word;
        this.books = (books != null) ? books : new DirectItem[0];
        this.localBooks = locals != null ? locals : new LocalSearchBookInfo[0];
        this.folds = folds != null ? folds : new Boolean[0];
        this.histories = histories != null ? histories : new String[0];
        // Sites whose label equals a history entry are dropped, keeping the original order.
        // Example: histories [a, b] and site labels [b, c] leave only the site labelled c.
        if (histories != null && sites != null) {
            OptionInfo[] copy = new OptionInfo[sites.length];
            int index = 0;
            for (int i = 0; i < sites.length; i++) {
                OptionInfo info = sites[i];
                int j;
                // Compares against this.histories, already defaulted, and the inner loop ends with
                // j equal to the length only when no history matched.
                for (j = 0; j < this.histories.length; j++) {
                    if (info.label.equals(this.histories[j])) {
                        break;
                    }
                }
                if (j == this.histories.length) {
                    copy[index++] = info;
                }
            }
            // Trims the copy to the number of sites actually kept.
            sites = Arrays.copyOf(copy, index);
        }
        this.sites = (sites != null) ? sites : new OptionInfo[0];

        notifyDataSetChanged();
    }

    /**
     * Replaces only the local and fold sections and the keyword; histories and sites stay as they
     * were.
     */
    public void setLocalData(String word, LocalSearchBookInfo[] data, Boolean[] folds) {
        keyword = word;
        this.localBooks = (data != null) ? data : new LocalSearchBookInfo[0];
        this.folds = folds != null ? folds : new Boolean[0];
        notifyDataSetChanged();
    }

    /**
     * Replaces only the histories and the keyword; sites are not filtered again against the new
     * histories, and historyList is not updated.
     */
    public void setHistoryData(String word, String[] data) {
        keyword = word;
        this.histories = data != null ? data : new String[0];
        notifyDataSetChanged();
    }

    /**
     * Callback fired when opening a local book finds and clears an invalid entry, so the owner can
     * reload the data.
     */
    public interface Listener {
        void onChanged();
    }

    public Listener listener = null;

    /**
     * Only one listener is held; a new call replaces the previous one, and null disables the
     * callback.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Empties both the history array and its mirror list; the history header disappears with them,
     * while sites stay unchanged.
     */
    public void clearHistory() {
        historyList.clear();
        histories = new String[0];
        notifyDataSetChanged();
    }
}
