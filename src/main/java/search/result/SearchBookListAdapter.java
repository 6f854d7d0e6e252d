/*
 * Renders mixed search results in a ListView. Each NodeInfo in items has a level, which
 * getItemViewType maps to one of four row layouts. Its parent object holds the model that the
 * matching bind method casts and shows. getView inflates a row only when no recycled view is
 * given, storing a holder in the view's tag, and then always rebinds the row. Callers fill the
 * list with setItems or addItems, set the search keyword with setKey2 and set a label listener
 * with setListener. Covers come from the platform object, and callbacks from the ISBN subscription
 * request return to the main thread through mainHandler.
 */
package search.result;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.search.R;
import com.torbedor.iReader.search.ui.LabelView;
import com.torbedor.iReader.search.ui.SearchContentMarkTextView;
import com.torbedor.iReader.search.ui.general.LabelGroup;
import com.torbedor.iReader.ui.general.RoundRectDrawable;

import java.util.ArrayList;

import app.feature.FeatureSwitch;
import model.BookmarkInfo;
import model.ExtraInfo;
import model.FolderInfo;
import model.ItemInfo;
import model.NodeInfo;
import app.config2.SearchManager;

public class SearchBookListAdapter extends BaseAdapter {

    public static final String TAG = "SearchBookListAdapter";

    /**
     * Values compared with NodeInfo.level. TYPE_NONE and TYPE_UNKNOWN match no case in
     * getItemViewType, so they fall to the blank view like any other unlisted level.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_BOOK = 0;
    public static final int TYPE_AUTHOR = 1;
    public static final int TYPE_ISBN = 2;
    public static final int TYPE_BLANK = 3;
    public static final int TYPE_UNKNOWN = 4;

    /**
     * Layout kinds returned by getItemViewType. ListView requires every returned value to lie in
     * 0..getViewTypeCount()-1, which is why getViewTypeCount returns 4.
     */
    public static final int VIEW_TYPE_BOOK = 0;
    public static final int VIEW_TYPE_AUTHOR = 1;
    public static final int VIEW_TYPE_ISBN = 2;
    public static final int VIEW_TYPE_BLANK = 3;

    /**
     * Rows in display order, indexed by the position passed to every adapter method. The adapter
     * never notifies the ListView itself when this list changes.
     */
    public final ArrayList<NodeInfo> items = new ArrayList<>();
    public Context context;
    /**
     * Search keyword passed to the book title view and to the ISBN highlighting at bind time. A
     * change affects only rows bound afterwards.
     */
    public String key;
    public int selectedPosition;
    public OnLabelClickListener listener;
    /**
     * Bound to the main looper so the subscription callbacks in bindIsbnItem change views and
     * models on the UI thread, whichever thread SearchManager calls them on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public IPlatform platform;

    public SearchBookListAdapter(Context ctxt, IPlatform platform) {
        context = ctxt;
        this.platform = platform;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NodeInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        NodeInfo item = getItem(position);
        // Level 3 (TYPE_BLANK) returns the book layout, and getView binds it as an online
        // ExtraInfo. Every unlisted level, including -1 and 4, gives the plain empty view.
        switch (item.level) {
            case TYPE_BOOK:
                return VIEW_TYPE_BOOK;
            case TYPE_AUTHOR:
                return VIEW_TYPE_AUTHOR;
            case TYPE_ISBN:
                return VIEW_TYPE_ISBN;
            case TYPE_BLANK:
                return VIEW_TYPE_BOOK;
            default:
                return VIEW_TYPE_BLANK;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return; ListView keeps one recycle pool per
        // type.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NodeInfo item = getItem(position);
        View v = convertView;
        // Inflate only for a fresh row. A recycled convertView already carries the matching
        // holder, because ListView recycles views only among rows of the same view type.
        if (convertView == null) {
            int type = getItemViewType(position);
            if (type == VIEW_TYPE_BOOK) {
                v = LayoutInflater.from(context).inflate(R.layout.search_result_main_book_item, parent, false);
                v.setTag(new BookItemHolder(v));
            } else if (type == VIEW_TYPE_AUTHOR) {
                v = LayoutInflater.from(context).inflate(R.layout.search_result_main_author_item, parent, false);
                v.setTag(new AuthorItemHolder(v));
            } else if (type == VIEW_TYPE_ISBN) {
                v = LayoutInflater.from(context).inflate(R.layout.search_result_main_isbn_item, parent, false);
                v.setTag(new IsbnItemHolder(v));
            } else if (type == VIEW_TYPE_BLANK) {
                // Blank rows are a bare View with no tag and no holder.
                v = new View(context);
            }
        }

        int type = getItemViewType(position);
        switch (type) {
            case VIEW_TYPE_BOOK:
                // Within the book layout, level 0 is a local ItemInfo. The only other level that
                // maps here is 3, which is bound as ExtraInfo.
                if (item.level == TYPE_BOOK) {
                    bindBookItem(v, (ItemInfo) item.parent);
                } else {
                    bindOnlineBookItem(v, (ExtraInfo) (item.parent));
                }
                break;
            case VIEW_TYPE_AUTHOR:
                bindAuthorItem(v, (FolderInfo) item.parent);
                break;
            case VIEW_TYPE_ISBN:
                bindIsbnItem(v, (BookmarkInfo) item.parent);
                break;
            case VIEW_TYPE_BLANK:
                // Returns before the holder lookup, because the blank view has no tag and the cast
                // below would give null.
                return v;
        }
        // All three holder types extend ViewHolder, so the divider handling is shared.
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        // Only the last row's divider goes INVISIBLE, which keeps its height. With 5 rows,
        // position 4 hides it and positions 0 to 3 show it.
        if (position == getCount() - 1) {
            viewHolder.splitView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.splitView.setVisibility(View.VISIBLE);
        }
        return v;

    }

    /**
     * Replaces all rows. The caller must call notifyDataSetChanged afterwards, and a null array
     * throws in the loop.
     */
    public void setItems(NodeInfo[] items) {
        this.items.clear();
        for (NodeInfo info : items) {
            this.items.add(info);
        }

    }

    /**
     * Appends after the existing rows, for example for a further page. The same notification rule
     * as setItems applies.
     */
    public void addItems(NodeInfo[] items) {
        for (NodeInfo info : items) {
            this.items.add(info);
        }
    }


    /**
     * Binds a local book: cover, clickable tag labels and the title panel, all taken from
     * ItemInfo.
     */
    private void bindBookItem(View v, final ItemInfo itemInfo) {
        BookItemHolder bookItemHolder = (BookItemHolder) v.getTag();
        Drawable coverDrawable;
        int resBookCoverDefault = R.drawable.book_cover_default;
        // With the feature switch on and a platform app version of at least 101, the overload that
        // also receives the book name, the current drawable and the target ImageView is used.
        // Otherwise only the default resource and the picture URL are passed.
        if (FeatureSwitch.isNewCoverEnabled() && platform.getAppVersion() >= 101) {
            coverDrawable = platform.getCoverDrawable(context, resBookCoverDefault, itemInfo.bookName, "", itemInfo.picUrl, bookItemHolder.iconView.getDrawable(),
                    bookItemHolder.iconView);
        } else {
            coverDrawable = platform.getCoverDrawable(context, resBookCoverDefault, "", "", itemInfo.picUrl);
        }
        // Both icon views are set every time because the shared ViewHolder layout holds both of
        // them.
        bookItemHolder.iconView.setVisibility(View.VISIBLE);
        bookItemHolder.authorIconView.setVisibility(View.GONE);
        bookItemHolder.iconView.setImageDrawable(coverDrawable);
        BookItemHolder.getLabelGroup(bookItemHolder).setVisibility(View.VISIBLE);
        BookItemHolder.getLabelGroup(bookItemHolder).setLabels(itemInfo.tags);
        // The listener is read when a label is clicked, not when the row is bound, so a later
        // setListener still takes effect. Clicks are dropped while it is null, and the label text
        // comes from the clicked LabelView.
        BookItemHolder.getLabelGroup(bookItemHolder).setOnItemClickLis(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getListener(SearchBookListAdapter.this) != null) {
                    getListener(SearchBookListAdapter.this).onLabelClick(((LabelView) view).getText());
                }

            }
        });
        // The title, author, key and description setters all feed the title view, and refresh is
        // called only after the last of them.
        BookItemHolder.getTitleView(bookItemHolder).setTitle(itemInfo.bookName);
        BookItemHolder.getTitleView(bookItemHolder).setAuthor(itemInfo.itemName);
        BookItemHolder.getTitleView(bookItemHolder).setKey(key);
        LocalSearchBookInfo bookInfo = platform.getLocalBook(itemInfo.bookId, itemInfo.summary);
        int downloadType;
        if (bookInfo != null) {
            downloadType = bookInfo.mDownloadStatus;
        }
        downloadType = itemInfo.itemType;
        // The description line shows the thumbnail field.
        BookItemHolder.getTitleView(bookItemHolder).setDescription(itemInfo.thumbnail);
        BookItemHolder.getTitleView(bookItemHolder).refresh();
    }

    /**
     * Stores the keyword without rebinding, so visible rows keep the old highlight until getView
     * runs for them again.
     */
    public void setKey2(String key) {
        this.key = key;
    }

    /**
     * Binds a level-3 row into the book layout from ExtraInfo. The label group and type icon are
     * hidden because a recycled book row may have shown them for a local book.
     */
    private void bindOnlineBookItem(View v, ExtraInfo info) {
        BookItemHolder bookItemHolder = (BookItemHolder) v.getTag();
        BookItemHolder.getItemView(bookItemHolder).setVisibility(View.VISIBLE);
        Drawable coverDrawable;
        int resBookCoverDefault = R.drawable.book_cover_default;
        if (FeatureSwitch.isNewCoverEnabled() && platform.getAppVersion() >= 101) {
            coverDrawable = platform.getCoverDrawable(context, resBookCoverDefault, info.name, "", info.picUrl, bookItemHolder.iconView.getDrawable(),
                    bookItemHolder.iconView);
        } else {
            coverDrawable = platform.getCoverDrawable(context, resBookCoverDefault, "", "", info.picUrl);
        }

        bookItemHolder.iconView.setVisibility(View.VISIBLE);
        bookItemHolder.iconView.setImageDrawable(coverDrawable);
        bookItemHolder.typeIconView.setVisibility(View.GONE);
        BookItemHolder.getLabelGroup(bookItemHolder).setVisibility(View.GONE);
        BookItemHolder.getTitleView(bookItemHolder).setTitle(info.name);
        BookItemHolder.getTitleView(bookItemHolder).setAuthor(info.author);
        // The description line shows the coverUrl field.
        BookItemHolder.getTitleView(bookItemHolder).setDescription(info.coverUrl);
        BookItemHolder.getTitleView(bookItemHolder).setKey(key);
        BookItemHolder.getTitleView(bookItemHolder).refresh();

    }

    /**
     * Author rows show their picture in authorIconView and make iconView INVISIBLE rather than
     * GONE, so the layout keeps that space.
     */
    private void bindAuthorItem(View v, FolderInfo folderInfo) {
        AuthorItemHolder itemHolder = (AuthorItemHolder) v.getTag();
        Drawable coverDrawable;
        if (FeatureSwitch.isNewCoverEnabled() && platform.getAppVersion() >= 101) {
            coverDrawable = platform.getCoverDrawable(context, R.drawable.search_result_view__author_item_view__icon, folderInfo.title, "", folderInfo.path,
                    itemHolder.iconView.getDrawable(), itemHolder.iconView);
        } else {
            // The default image depends on whether a picture path is set. A null or empty path
            // uses the author icon resource, and a set path uses the blank author picture as the
            // placeholder.
            if (folderInfo.path == null || folderInfo.path.length() == 0) {
                coverDrawable = platform.getCoverDrawable(context, R.drawable.search_result_view__author_item_view__icon, "", "", folderInfo.path);
            } else {
                coverDrawable = platform.getCoverDrawable(context, R.drawable.blank_author_picture, "", "", folderInfo.path);
            }

        }
        itemHolder.authorIconView.setVisibility(View.VISIBLE);
        itemHolder.authorIconView.setImageDrawable(coverDrawable);
        itemHolder.iconView.setVisibility(View.INVISIBLE);
        itemHolder.typeIconView.setVisibility(View.GONE);
        AuthorItemHolder.getAuthorNameView(itemHolder).setText(folderInfo.title);
        // The description text is taken from the cover field.
        String cover = folderInfo.cover;
        AuthorItemHolder.getDescriptionView(itemHolder).setText(cover);
    }

    /**
     * Binds an ISBN match: cover, highlighted name and source, a subscribe button with its status,
     * an optional score and an online status line.
     */
    private void bindIsbnItem(View v, final BookmarkInfo bookmarkInfo) {
        final IsbnItemHolder itemHolder = (IsbnItemHolder) v.getTag();
        int resBookCoverDefault = R.drawable.book_cover_default;
        Drawable coverDrawable;
        if (FeatureSwitch.isNewCoverEnabled() && platform.getAppVersion() >= 101) {
            coverDrawable = platform.getCoverDrawable(context, resBookCoverDefault, bookmarkInfo.bookName, "", bookmarkInfo.picUrl,
                    itemHolder.iconView.getDrawable(), itemHolder.iconView);
        } else {
            coverDrawable = platform.getCoverDrawable(context, resBookCoverDefault, "", "", bookmarkInfo.picUrl);
        }

        itemHolder.iconView.setImageDrawable(coverDrawable);
        itemHolder.typeIconView.setVisibility(View.GONE);
        // Highlights the book name and source with the current key through
        // SearchUtils.highlightKeyword.
        IsbnItemHolder.getNameView(itemHolder).setText(SearchUtils.highlightKeyword(context, bookmarkInfo.bookName, key));
        IsbnItemHolder.getAuthorView(itemHolder).setText(SearchUtils.highlightKeyword(context, bookmarkInfo.source, key));
        final TextView subscriptionStatusView = IsbnItemHolder.getSubscriptionStatusView(itemHolder);
        final TextView noSubscriptionStatusView = IsbnItemHolder.getNoSubscriptionView(itemHolder);
        // Stores the subtitle in the button's tag on every bind. The click handler reads it back
        // as the URL for fetchByUrl.
        noSubscriptionStatusView.setTag(bookmarkInfo.subtitle);
        noSubscriptionStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the subscribed state at once; the error callback switches back.
                subscriptionStatusView.setVisibility(View.VISIBLE);
                noSubscriptionStatusView.setVisibility(View.GONE);
                SearchManager.getInstance().fetchByUrl((String) v.getTag(), new SearchManager.EmptyCallback() {
                    @Override
                    public void onSuccess() {
                        // On success only the model flag changes, because the views already show
                        // the subscribed state. Later binds read visible below.
                        getMainHandler(SearchBookListAdapter.this).post(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("Search", "subscriptionISBNBook Success");
                                bookmarkInfo.visible = true;
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        getMainHandler(SearchBookListAdapter.this).post(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("Search", "subscriptionISBNBook error");
                                subscriptionStatusView.setVisibility(View.GONE);
                                noSubscriptionStatusView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
            }
        });
        // visible decides which of the two status views shows. The hidden one is INVISIBLE, so
        // both keep their space.
        if (bookmarkInfo.visible) {
            subscriptionStatusView.setVisibility(View.VISIBLE);
            noSubscriptionStatusView.setVisibility(View.INVISIBLE);
        } else {
            subscriptionStatusView.setVisibility(View.INVISIBLE);
            noSubscriptionStatusView.setVisibility(View.VISIBLE);
        }
        TextView scoreTextView = IsbnItemHolder.getScoreView(itemHolder);
        // A null or empty uri hides the score. Otherwise uri is inserted as the argument of the
        // score format string.
        if (TextUtils.isEmpty(bookmarkInfo.uri)) {
            scoreTextView.setVisibility(View.GONE);
        } else {
            String scoreStr = String.format(context.getString(R.string.search_result_view__isbn_score), bookmarkInfo.uri);
            scoreTextView.setText(scoreStr);
            scoreTextView.setVisibility(View.VISIBLE);
        }

        // order 1 shows a status string parsed as HTML; any other value shows the plain default
        // string.
        if (bookmarkInfo.order == 1) {
            IsbnItemHolder.getOnlineStatusView(itemHolder).setText(Html.fromHtml(
                    context.getResources().getString(R.string.search_result_view__isbn_offline_status_haspbook)));
        } else {
            IsbnItemHolder.getOnlineStatusView(itemHolder).setText(context.getString(R.string.search_result_view_isbn_online_staus_default));
        }
    }

    /**
     * Views found by id in each inflated row layout. findViewById returns null for an id that a
     * layout lacks.
     */
    public static class ViewHolder {
        public ImageView iconView;
        public ImageView typeIconView;
        public View splitView;
        public ImageView authorIconView;

        public ViewHolder(View view) {
            iconView = (ImageView) view.findViewById(R.id.search_result_book_item_view__icon);
            typeIconView = (ImageView) view.findViewById(R.id.search_result_book_item_view__type_icon);
            splitView = view.findViewById(R.id.search_result_book_item_view__splite);
            authorIconView = (ImageView) view.findViewById(R.id.search_result_book_item_view__author_icon);

        }
    }

    /**
     * Holder for the book layout, used for both local and online book rows.
     */
    public static class BookItemHolder extends ViewHolder {
        public final SearchContentMarkTextView titleView;
        public final LabelGroup labelGroup;
        public final View itemView;

        /**
         * The holder keeps the title panel, the label group and the row view, looked up once per
         * inflated row.
         */
        public BookItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = (SearchContentMarkTextView) itemView.findViewById(R.id.title_info_panel);
            labelGroup = (LabelGroup) this.itemView.findViewById(R.id.search_result_label_group);

        }

        public static View getItemView(BookItemHolder holder) {
            return holder.itemView;
        }

        public static SearchContentMarkTextView getTitleView(BookItemHolder holder) {
            return holder.titleView;
        }

        public static LabelGroup getLabelGroup(BookItemHolder holder) {
            return holder.labelGroup;
        }
    }

    /**
     * Holder for author rows: name and description text views.
     */
    public static class AuthorItemHolder extends ViewHolder {
        public final TextView nameView;
        public final TextView descriptionView;
        public final View itemView;

        public AuthorItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.search_result_book_item_view__author_name);
            descriptionView = (TextView) this.itemView.findViewById(R.id.search_result_book_item_view__author_description);

        }

        public static TextView getDescriptionView(AuthorItemHolder holder) {
            return holder.descriptionView;
        }

        public static TextView getAuthorNameView(AuthorItemHolder holder) {
            return holder.nameView;
        }
    }

    /**
     * Built once per inflated ISBN row, so the frame backgrounds and the pressed selector are
     * created here rather than on each bind.
     */
    public static class IsbnItemHolder extends ViewHolder {
        public View itemView;
        public TextView nameView;
        public TextView authorView;
        public TextView subscriptionStatusView;
        public TextView noSubscriptionStatusView;
        public TextView scoreView;
        public TextView onlineStatusView;

        public IsbnItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.search_result_book_item_view__isbn_name);
            authorView = (TextView) this.itemView.findViewById(R.id.search_result_book_item_view__isbn_author);
            subscriptionStatusView = (TextView) this.itemView.findViewById(R.id.search_result_book_item_view__isbn_subscription_status);

            // The subscribed badge gets one framed RoundRectDrawable, created with argument 0.
            RoundRectDrawable subscriptionStatusViewBg = new RoundRectDrawable(0);
            subscriptionStatusViewBg.setFrameColor(Color.rgb(0x99, 0x99, 0x99));
            subscriptionStatusViewBg.setHasFrame(true);
            subscriptionStatusView.setBackgroundDrawable(subscriptionStatusViewBg);
            noSubscriptionStatusView = (TextView) this.itemView.findViewById(R.id.search_result_book_item_view__isbn_no_subscription_status);
            // The subscribe button gets two framed drawables with different frame colors. They are
            // combined into a selector that shows the second one while the button is pressed.
            RoundRectDrawable noSubscriptionNormalBg = new RoundRectDrawable(0);
            noSubscriptionNormalBg.setFrameColor(Color.rgb(0xff, 0xba, 0x00));
            noSubscriptionNormalBg.setHasFrame(true);
            RoundRectDrawable noSubscriptionPressedBg = new RoundRectDrawable(0);
            noSubscriptionPressedBg.setFrameColor(Color.rgb(0xff, 0x9c, 0));
            noSubscriptionPressedBg.setHasFrame(true);

            noSubscriptionStatusView.setBackgroundDrawable(SearchUtils.createPressedSelector(noSubscriptionNormalBg, noSubscriptionPressedBg));
            scoreView = (TextView) this.itemView.findViewById(R.id.search_result_book_item_view__isbn_score);
            onlineStatusView = (TextView) this.itemView.findViewById(R.id.search_result_book_item_view__isbn_online_status);
        }

        public static TextView getNameView(IsbnItemHolder holder) {
            return holder.nameView;
        }

        public static TextView getOnlineStatusView(IsbnItemHolder holder) {
            return holder.onlineStatusView;
        }

        public static TextView getNoSubscriptionView(IsbnItemHolder holder) {
            return holder.noSubscriptionStatusView;
        }

        public static TextView getAuthorView(IsbnItemHolder holder) {
            return holder.authorView;
        }

        public static TextView getScoreView(IsbnItemHolder holder) {
            return holder.scoreView;
        }

        public static TextView getSubscriptionStatusView(IsbnItemHolder holder) {
            return holder.subscriptionStatusView;
        }
    }

    /**
     * Static accessor used by the anonymous callbacks in bindIsbnItem to reach mainHandler.
     */
    public static Handler getMainHandler(SearchBookListAdapter adapter) {
        return adapter.mainHandler;
    }

    public Spanned fromHtml(String str) {
        return Html.fromHtml(str);
    }

    /**
     * Receives the text of the label clicked in a book row's label group.
     */
    public interface OnLabelClickListener {
        public void onLabelClick(String tag);
    }

    public void setListener(OnLabelClickListener lis) {
        listener = lis;
    }

    /**
     * Read at click time by the label handler in bindBookItem; null means label clicks are
     * ignored.
     */
    public static OnLabelClickListener getListener(SearchBookListAdapter adapter) {
        return adapter.listener;
    }
}
