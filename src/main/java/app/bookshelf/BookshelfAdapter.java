/*
 * Adapter that fills a bookshelf grid with BookImageView cells. Each cell shows either a
 * ShelfCursor row or, in normal shelf mode, a single recommended book from ShelfRecommender. A row
 * can be a single book, a folder with up to four cover slots, or a type 5 entry that is bound like
 * a book. getCount adds the recommendation cells to the cursor rows, and getView tries
 * bindFloatItem first. Otherwise getView shifts positions that lie past the recommendation slot
 * back by one, so cursor rows stay aligned. Selection state is read from the BookShelfManager
 * singleton, and hiddenPosition, set through IndexProvider, turns one cell invisible.
 */
package app.bookshelf;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.collection.ArraySet;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.book.CacheKey;
import app.account.ShelfMessageHandler;
import app.stats.ExposureTracker;
import app.ui.listener.IndexProvider;
import app.callback5.BookshelfCallback;
import app.tracking.ShelfRecommender;
import app.util3.BitmapHelper;
import app.util3.StringUtils;

public class BookshelfAdapter extends BaseAdapter implements IndexProvider {

    public Context context;
    
    /**
     * The starting value of -100 never equals a grid position, so no cell is hidden until setIndex
     * is called.
     */
    public int hiddenPosition = -100;
    
    /**
     * Replaced as a whole by setData, or given a new underlying cursor by swapCursor.
     */
    public ShelfCursor data;

    public final ShelfMessageHandler callback;
    
    /**
     * Holds holder.inflated values that updateLanguageInfo collects during one getView pass, from
     * position 0 up to the last position. It is created lazily on the first book bind.
     */
    public ArraySet<Integer> selectedIds;

    /**
     * Cached on the first folder bind and reused for every later folder cursor, which relies on
     * queryShelfItemBooks always returning the same column layout.
     */
    public int idColumnIndex = -1; // _id 列索引
    
    /**
     * While this is null, getCount, isFloatPosition, getFloatCount and bindFloatItem all behave as
     * if there is no recommendation.
     */
    public ShelfRecommender floatItems;// 悬浮元素

    public BookshelfAdapter(Context context, Cursor data, ShelfMessageHandler callback) {
            this.context = context;
            this.callback = callback;
            // The raw cursor is wrapped so that counts and ShelfItem rows come from ShelfCursor.
            this.data = new ShelfCursor(context, data);
    }

    public ShelfCursor getData() {
            return data;
    }

    @Override
    public int getCount() {
            int count = 0;
            count = data.getCountSafe();

            // Recommendation cells are counted only in normal mode, so edit modes show cursor rows
            // alone. Example: 7 rows and a recommend count of 1 give 8 cells.
            if (BookShelfManager.getInstance().isNormal() && floatItems != null) {
                count += floatItems.getRecommendCount();
            }

            return count;
    }

    @Override
    public long getItemId(int position) {
            // The id is just the position, and getItem returns null, so callers read rows through
            // getData instead of through the adapter.
            return position;
    }

    @Override
    public Object getItem(int position) {
            return null;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

            BookImageView layout = null;

            // A recycled view is reused as is. A new one is inflated against parent for its layout
            // params but is not attached to it.
            if (view == null) {

                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    if (inflater != null) {
                        layout = (BookImageView) inflater.inflate(R.layout.bookshelf_grid_item, parent, false);
                    }

            } else {
                layout = (BookImageView) view;
            }
            
            // holder ends up as the last holder bound in this cell, and the visibility step after
            // the switch depends on it. contentDescriptions is built up separately by each row
            // type.
            CacheKey  holder = null;
            String   contentDescriptions = "";

            // A recommendation cell takes precedence, and when it is bound the cursor switch is
            // skipped entirely.
            boolean isFloatItem = bindFloatItem(layout, position);
            if (!isFloatItem) {
                    int position2 = position;

                    // 判断是否是推荐位置
                    if (isFloatPosition(position)) {
                        // One grid slot is taken by the recommendation, so a position beyond it
                        // reads the row before it. Example: position 5 reads cursor row 4.
                        position2 = position - 1;
                    }

                    // 设置常规位置
                    ShelfItem item = data.getItem(position2);
                    int type = item.itemType;
                    int id = item.itemId;

                    // The folder background is set for every row type before the switch, so
                    // recycled views never keep another background.
                    layout.setFolderBackground(R.drawable.shape_bg_shelf_folder);

                switch (type) {
                    case 5:
                        layout.resetCoverAlphas();
                        contentDescriptions = "bookshelf_plus_cover";
                        // 继续按书籍处理
                    case 1:
                    case 3:
                        layout.setDraging(false);

                        // Type 5 has already set its own description, so this default applies only
                        // to types 1 and 3.
                        if (contentDescriptions == null || "".equals(contentDescriptions)) {
                            contentDescriptions = "bookshelf_ebook_cover";
                        }

                        // Remembers the inflated value of the holder this recycled view showed
                        // before, so the check below can reset cover alphas only when a different
                        // book is now bound.
                        int currentTrialInflate = -1;
                        if (layout.getChildHolder(0) != null) {
                            currentTrialInflate = layout.getChildHolder(0).inflated;
                        }
                        layout.resetBookCovers();
                        layout.setFolder(false);
                        // If no holder comes back for this item id, cover binding is skipped and
                        // the description stays without the revision and prefix suffix.
                        holder = DBAdapter.getInstance().queryBookWithHolder(id);

                        updateLanguageInfo(holder, position);

                        if (holder != null) {
                        	
                            // 查询目录资源信息
                            if (holder.revision == 5) {
                                // For revision 5, four holder fields are filled from the catalog
                                // row keyed by holder.timestamp. Any exception is swallowed and
                                // leaves those fields unchanged, and the cursor is always closed
                                // in finally.
                                Cursor c = null;
                                try {
                                    c = DBAdapter.getInstance().queryCatalogItemById(holder.timestamp);
                                    if (c.moveToFirst()) {
                                        holder.errorCode  = c.getInt(c.getColumnIndex("resource_type"));
                                        holder.parentKey  = c.getString(c.getColumnIndex("resource_name"));
                                        holder.retries    = c.getInt(c.getColumnIndex("resource_id"));
                                        holder.ratio      = c.getInt(c.getColumnIndex("resource_version"));
                                    }
                                } catch (Exception e) {
                                } finally {
                                    Util.close(c);
                                }
                            }

                            if (holder.inflated != currentTrialInflate) {
                                layout.resetCoverAlphas();
                            }
                            layout.addChildHolder(holder);

                            // Both edit states show the selection status. A selected book is
                            // passed to updateBook so that the manager keeps the holder just read
                            // from the database.
                            if (BookShelfManager.getInstance().getShelfState() == BookshelfCallback.EditMode.Edit_Normal || BookShelfManager.getInstance().getShelfState() == BookshelfCallback.EditMode.Edit_Drag) {
                                // 编辑模式下显示选择状态
                                if (holder.revision == 13) {
                                    // Revision 13 cells are hidden while editing and made visible
                                    // again in normal mode. The common visibility step at the end
                                    // skips them, so these calls decide their visibility.
                                    layout.setVisibility(View.INVISIBLE);
                                } else {
                                    if (BookShelfManager.getInstance().containsBook(holder.timestamp)) {
                                        BookShelfManager.getInstance().updateBook(holder);
                                        layout.setmImageStatus(BookImageView.ImageStatus.Selected);
                                    } else {
                                        layout.setmImageStatus(BookImageView.ImageStatus.Edit);
                                    }
                                }
                            } else {
                                // 常态下
                                if (holder.revision == 13) {
                                    layout.setVisibility(View.VISIBLE);
                                } else {
                                    layout.setmImageStatus(BookImageView.ImageStatus.Normal);
                                }
                            }

                            // Progress is shown only when the config enables it and the revision
                            // is not 3, 4 or 13. chars is divided by 10000000, so 2500000 gives
                            // 0.25.
                            if (ConfigMgr.getInstance().getGeneralConfig().showReadProgress) {
                                if (3 == holder.revision || 4 == holder.revision || 13 == holder.revision) {
                                    layout.setShowReadProgress(false);
                                } else {
                                    layout.setShowReadProgress(true);
                                    layout.setReadProgress((float) holder.chars / 10000000);
                                }
                            } else {
                                layout.setShowReadProgress(false);
                            }

                            // For revision 12, holder.suffix is used only when it differs from the
                            // default cover path built from holder.tag, and an equal value gives
                            // an empty name. Every other revision uses suffix directly.
                            String filename = PATH.coverJpgOfPath(holder.tag);
                            if (holder.revision == 12) {
                                if (!filename.equals(holder.suffix)) {
                                    filename = holder.suffix;
                                } else {
                                    filename = "";
                                }
                            } else {
                                filename = holder.suffix;
                            }
                            // Single books bind into slot 10, while folders use slots 0 to 3
                            // further down.
                            layout.bindBook(context, 10, BitmapHelper.getDefaultCover(holder.revision), filename, holder.cacheable, false, holder.forced);
                            // Appends the revision and prefix, giving for example
                            // "bookshelf_ebook_cover/7/" followed by the prefix.
                            contentDescriptions = contentDescriptions + "/" + holder.revision + "/" + holder.prefix;
                        }
                        break;
                    case 2:

                        // Uses the same reuse check as the book branch, but here it is compared
                        // against each of the folder's bound holders.
                        int currentTrialInflate2 = -1;
                        if (layout.getChildHolder(0) != null) {
                            currentTrialInflate2 = layout.getChildHolder(0).inflated;
                        }
                        layout.resetBookCovers();
                        layout.setFolder(true);
                        layout.setFolderName(item.itemClass);
                        layout.setShowClassName(item.itemClass);

                        contentDescriptions = "bookshelf_folder_cover/" + item.itemClass;

                        // isHighInfalted stays true only if none of the bound holders matches the
                        // previously shown inflated value, and in that case the cover alphas are
                        // reset after the loop.
                        int selectedBookCounts = 0;// 已选中数量
                        int count = 0;// 已绑定封面数量
                        boolean isHighInfalted = true;
                        Cursor c = DBAdapter.getInstance().queryShelfItemBooks(item.itemClass, null, null);

                        // The _id column index is resolved from the first folder cursor and reused
                        // for later ones.
                        if (idColumnIndex == -1) {
                            idColumnIndex = c.getColumnIndex("_id");
                        }

                        while (c.moveToNext()) {
                            CacheKey rowHolder = null;
                            // Only the first four non-null holders get cover slots 0 to 3, because
                            // count grows only on a non-null holder. Later rows are still scanned
                            // to count selections.
                            if (count < 4) {
                                holder = DBAdapter.getInstance().creatHolder(c);
                                rowHolder = holder;
                                if (holder != null) {
                                    // 查询目录资源信息
                                    if (holder.revision == 5) {
                                        Cursor c1 = null;
                                        try {
                                            c1 = DBAdapter.getInstance().queryCatalogItemById(holder.timestamp);
                                            if (c1.moveToFirst()) {
                                                holder.errorCode  = c1.getInt(c1.getColumnIndex("resource_type"));
                                                holder.parentKey  = c1.getString(c1.getColumnIndex("resource_name"));
                                                holder.retries    = c1.getInt(c1.getColumnIndex("resource_id"));
                                                holder.ratio      = c1.getInt(c1.getColumnIndex("resource_version"));
                                            }
                                        } catch (Exception e) {

                                        } finally {
                                            Util.close(c1);

                                        }
                                    }
                                    String exitFormat;
                                    String suffix = PATH.coverJpgOfPath(holder.tag);
                                    if (holder.revision == 12) {
                                        if (!suffix.equals(holder.suffix)) {
                                            exitFormat = holder.suffix;
                                        } else {
                                            exitFormat = "";
                                        }
                                    } else {
                                        exitFormat = holder.suffix;
                                    }
                                    // The chosen cover name is written back into holder.suffix, so
                                    // the holder added to the layout carries it, as does any copy
                                    // later handed to BookShelfManager.
                                    holder.suffix = exitFormat;
                                    if (currentTrialInflate2 == holder.inflated) {
                                        isHighInfalted = false;
                                    }
                                    layout.addChildHolder(holder);

                                    switch (count) {
                                        case 0:
                                            layout.bindBook(context, 0, BitmapHelper.getDefaultCover(holder.revision), holder.suffix, holder.cacheable, false, holder.forced);
                                            break;
                                        case 1:
                                            layout.bindBook(context, 1, BitmapHelper.getDefaultCover(holder.revision), holder.suffix, holder.cacheable, false, holder.forced);
                                            break;
                                        case 2:
                                            layout.bindBook(context, 2, BitmapHelper.getDefaultCover(holder.revision), holder.suffix, holder.cacheable, false, holder.forced);
                                            break;
                                        case 3:
                                            layout.bindBook(context, 3, BitmapHelper.getDefaultCover(holder.revision), holder.suffix, holder.cacheable, false, holder.forced);
                                            break;
                                        default:
                                            break;
                                    }

                                    count++;
                                }
                            }

                            // The row's _id is read as a long and checked against the selection
                            // set. Each hit raises the folder's selected count.
                            Long timeStamp = Long.valueOf(c.getLong(idColumnIndex));
                            if (BookShelfManager.getInstance().containsBook(timeStamp)) {
                                selectedBookCounts++;
                                // holder is still null only when no cover holder was built from an
                                // earlier row. In that case one is built from this row without
                                // calling updateBook. Otherwise the row's holder, either reused or
                                // freshly built, replaces the manager's copy.
                                if (holder == null) {
                                    holder = DBAdapter.getInstance().creatHolder(c);
                                } else { // 更新选书集合中的holder
                                    if (rowHolder == null) {
                                        rowHolder = DBAdapter.getInstance().creatHolder(c);
                                    }
                                    if (rowHolder != null) {
                                        BookShelfManager.getInstance().updateBook(rowHolder);
                                    }
                                }
                            }
                        }

                        Util.close(c);
                        if (isHighInfalted) {
                            layout.resetCoverAlphas();
                        }
                        // The folder shows how many of its books are currently selected.
                        layout.setFolderSelectedBookCounts(selectedBookCounts);
                        break;
                    default:
                        break;
                }
            }
            

            // 设置无障碍描述
            Util.setContentDesc(layout, contentDescriptions);
            // Applies when the cell holds a holder whose revision is not 13, or when it is a
            // recommendation cell. The cell at hiddenPosition is made invisible and every other
            // cell visible.
            if ((holder != null && holder.revision != 13) || isFloatItem) {
                if (hiddenPosition == position) {
                    layout.setVisibility(View.INVISIBLE);
                } else {
                    layout.setVisibility(View.VISIBLE);
                }
            }

            // API 15 上首项强制重绘
            if (position == 0 && android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
                layout.invalidate();
            return layout;
    }

    // 普通模式下该位置是否位于推荐位之后
    public boolean isFloatPosition(int position) {
        // Always false outside normal mode, and true only when the recommender reports the
        // position as beyond its slot.
        if (BookShelfManager.getInstance().isNormal()) {
            if (floatItems != null && floatItems.isBeyondPosition(position)) {
                return true;
            }
        }
        return false;
    }

    // 是不是只有添加图书
    public boolean isSingleOrEmpty() {
        // Returns true for zero rows, or for a single row of type 5. Example: one row of type 1
        // gives false. Any exception also gives false.
        try {
            if (data.getCount() == 1) {
                return data.getItem(0).itemType == 5;
            }
            return data.getCount() <= 1;
        } catch (Exception e) {
            return false;
        }
    }

    public void setData(ShelfCursor cursor) {
        // Unlike swapCursor, this swaps the wrapper without notifying observers, so the caller
        // must refresh the grid.
        data = cursor;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored, because DataSetObservable throws on null.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    /**
     * Walks every cursor row. A book of type 1 needs its holder timestamp in the selection, and a
     * folder of type 2 needs every _id among its books. Other types are ignored. An empty cursor
     * yields true, and any exception yields false.
     */
    public boolean isAllSelected() {
        try {
            // 遍历书架cursor
            ShelfCursor adapterCursor = getData();
            Cursor cursor = adapterCursor.getCursor();
            int count = cursor.getCount();
            for (int i = 0; i < count; i++) {
                // Rows the cursor cannot move to are skipped rather than counted as unselected.
                if (!cursor.moveToPosition(i)) {
                    continue;
                }
                ShelfItem item = adapterCursor.readShelfItem(cursor);
                // 书籍 判断是否选中
                if (item.itemType == 1) {
                    CacheKey key = DBAdapter.getInstance().queryBookWithHolder(item.itemId);
                    if (BookShelfManager.getInstance().containsBook(key.timestamp)) {
                        continue;
                    } else {
                        return false;
                    }
                } else if (item.itemType == 2) {
                    Cursor cursorFolders = DBAdapter.getInstance().queryShelfItemBooks(item.itemClass, null, null);
                    // 文件夹 判断是否选中
                    if (cursorFolders != null) {
                        cursorFolders.getCount();
                        while (cursorFolders.moveToNext()) {
                            int id = cursorFolders.getInt(cursorFolders.getColumnIndex("_id"));
                            if (BookShelfManager.getInstance().containsBook((long) id)) {
                                continue;
                            } else {
                                return false;
                            }
                        }
                    }
                    Util.close(cursorFolders);
                }
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Collects inflated values of holders that have an empty category and a positive inflated
     * value. The set is cleared when position 0 is bound and sent to updateBooksLanguageInfo when
     * the last position is bound, if it is non-empty. The result depends on getView reaching both
     * of those positions.
     */
    private void updateLanguageInfo(CacheKey holder, int position) {

        if (holder == null) {
            return;
        }

        if (selectedIds == null) {
            // Sized initially to the current cell count.
            selectedIds = new ArraySet<>(getCount());
        }

        if (position == 0) {
            selectedIds.clear();
        }

        if (TextUtils.isEmpty(holder.category) && holder.inflated > 0) {
            selectedIds.add(holder.inflated);
        }

        if (position == getCount() - 1 && selectedIds.size() > 0) {
            DBAdapter.getInstance().updateBooksLanguageInfo(selectedIds);
        }
    }

    /**
     * Returns the recommendation's grid position in normal mode when a recommender is set, and -1
     * otherwise.
     */
    public int getFloatCount() {
        if (BookShelfManager.getInstance().isNormal() && floatItems != null) {
            return floatItems.getPosition();
        } else {
            return -1;
        }
    }

    /**
     * Keeps the same ShelfCursor wrapper, swaps only its cursor, and then notifies observers so
     * the grid redraws.
     */
    public void swapCursor(Cursor cursor) {
        data.setCursor(cursor);
        super.notifyDataSetChanged();
    }

    @Override
    public void setIndex(int index) {
        // getView compares each position with this value to decide which cell to hide.
        hiddenPosition = index;
    }

    @Override
    public int getIndex() {
        return hiddenPosition;
    }

    public void setFloatItems(ShelfRecommender item) {
        floatItems = item;
    }

    /**
     * Exposure tags are cleared on every normal-mode call, even when this cell turns out not to be
     * the recommendation, so a recycled view keeps no stale tags. Returns true only when the cell
     * was bound as the recommendation.
     */
    private boolean bindFloatItem(BookImageView layout, int position) {
        if (!BookShelfManager.getInstance().isNormal() || layout == null || position < 0) {
            return false;
        }

        // 测试数据曝光
        ExposureTracker.Helper.clearTags(layout);

        if (floatItems == null) {
            return false;
        }

        CacheKey holder = floatItems.getBookHolder();

        if (holder == null) {
            return false;
        }

        int realCount = data.getCountSafe();

        // Matches the recommendation's own position. If that position is at or past the real row
        // count, it also matches every position from the row count on. Example: with 6 rows and a
        // recommendation at position 9, position 6 shows the recommendation.
        if (position == floatItems.getPosition() || (floatItems.getPosition() >= realCount && position >= realCount)) {

            layout.setDraging(false);

            layout.resetBookCovers();
            layout.setFolder(false);
            layout.addChildHolder(holder);
            layout.setmImageStatus(BookImageView.ImageStatus.Normal);

            layout.setShowReadProgress(false);

            String filename = PATH.coverJpgOfPath(holder.tag);
            if (holder.revision == 12) {
                if (!filename.equals(holder.suffix)) {
                    filename = holder.suffix;
                } else {
                    filename = "";
                }
            } else {
                filename = holder.suffix;
            }
            layout.bindBook(context, 10, BitmapHelper.getDefaultCover(holder.revision), filename, holder.cacheable, false, holder.forced);

            // 测试内置推荐位上报
            ExposureTracker.Helper.markExposure(layout, "bookshelf_test_expose");
            // Records the title with its marks stripped, the holder's inflated value and the
            // recommender's book id as tracking parameters for this exposure.
            ExposureTracker.Helper.setTrackParams(layout, "book_name", StringUtils.stripBookTitleMarks(holder.prefix), "book_id", String.valueOf(holder.inflated), "bookshelf_test_id", String.valueOf(floatItems.getBookId()));
            return true;
        }
        return false;
    }
}
