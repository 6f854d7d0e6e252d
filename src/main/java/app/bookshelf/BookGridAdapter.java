/*
 * Grid adapter that shows one book per cell, reusing the folder item view with a single child
 * holder. For each position it reads the row's _id and reloads the full book record through
 * DBAdapter.queryBookWithHolder. For type-5 books it adds catalog resource fields. It then sets
 * the selection look from BookShelfManager's edit state, decides on the read-progress display and
 * binds the cover. Through IndexProvider, one position can be marked so its cell is drawn
 * invisible. areAllSelected walks the whole cursor and checks each id against the shelf manager's
 * selection.
 */
package app.bookshelf;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageFolderView;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.book.CacheKey;
import app.callback5.BookshelfCallback;
import app.ui.listener.IndexProvider;
import app.util3.BitmapHelper;

/**
 * 书籍页
 */
public class BookGridAdapter extends BaseAdapter implements IndexProvider {

    public Context context;
    public Cursor cursor;
    /**
     * -100 matches no adapter position, so by default every cell is visible.
     */
    public int invisiblePosition = -100;
    /**
     * Resolved lazily on the first getView. changeCursor does not reset it, so a new cursor must
     * keep the same _id column position.
     */
    public int idColumnIndex = -1;

    public BookGridAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
    }

    @Override
    public int getCount() {
        return cursor.getCount();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; the cell contents are loaded by id inside getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookImageFolderView bookImg = null;
        if (null == convertView) {
            LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            bookImg = (BookImageFolderView) inflate.inflate(R.layout.bookshelf_grid_folder_item, null);
        } else {
            bookImg = (BookImageFolderView) convertView;
        }
        // Read before resetBookCovers so the previous book's bookid can be compared with the new
        // one; -1 means the view held no book.
        int oldInflated = bookImg.getChildHolder(0) != null ? bookImg.getChildHolder(0).inflated : -1;
        bookImg.resetBookCovers();
        if (cursor.moveToPosition(position)) {
            // The column lookup runs once and is then reused for every cell.
            if (idColumnIndex == -1) {
                idColumnIndex = cursor.getColumnIndex("_id");
            }
            int id = cursor.getInt(idColumnIndex);
            CacheKey holder = DBAdapter.getInstance().queryBookWithHolder(id);
            if (holder != null) {
                // Type-5 books get their resource type, name, id and version from the catalog
                // table. Lookup errors are ignored, the holder keeps its existing values, and the
                // catalog cursor is always closed.
                if (holder.revision == 5) {
                    Cursor cursorCatalog = null;
                    try {
                        cursorCatalog = DBAdapter.getInstance().queryCatalogItemById(holder.timestamp);
                        if (cursorCatalog.moveToFirst()) {
                            holder.errorCode = cursorCatalog.getInt(cursorCatalog.getColumnIndex("resource_type"));
                            holder.parentKey = cursorCatalog.getString(cursorCatalog.getColumnIndex("resource_name"));
                            holder.retries = cursorCatalog.getInt(cursorCatalog.getColumnIndex("resource_id"));
                            holder.ratio = cursorCatalog.getInt(cursorCatalog.getColumnIndex("resource_version"));
                        }
                    } catch (Exception e) {

                    } finally {
                        Util.close(cursorCatalog);
                    }
                }
                // A recycled view that now shows a book with a different bookid has its cover
                // alphas reset.
                if (holder.inflated != oldInflated) {
                    bookImg.resetCoverAlphas();
                }
                bookImg.setFolderName(holder.importPath);
                // In either edit mode, books already in the manager's selection show as Selected,
                // and the stored entry is refreshed with this newly loaded holder. Other books
                // show as Edit. Outside edit mode every book shows as Normal.
                if (BookShelfManager.getInstance().getShelfState() == BookshelfCallback.EditMode.Edit_Normal ||
                        BookShelfManager.getInstance().getShelfState() == BookshelfCallback.EditMode.Edit_Drag) {
                    if (BookShelfManager.getInstance().containsBook(holder.timestamp)) {
                        bookImg.setmImageStatus(BookImageView.ImageStatus.Selected);
                        BookShelfManager.getInstance().updateBook(holder);
                    } else {
                        bookImg.setmImageStatus(BookImageView.ImageStatus.Edit);
                    }
                } else {
                    bookImg.setmImageStatus(BookImageView.ImageStatus.Normal);
                }

                bookImg.addChildHolder(holder);

                // Types 3, 4 and 13 never show progress. For other types, chars is scaled by
                // 10,000,000, so chars 2,500,000 gives a progress of 0.25.
                if (ConfigMgr.getInstance().getGeneralConfig().showReadProgress) {
                    if (3 == holder.revision ||
                            4 == holder.revision ||
                            13 == holder.revision) {
                        bookImg.setShowReadProgress(false);
                    } else {
                        bookImg.setShowReadProgress(true);
                        bookImg.setReadProgress((float) holder.chars / 10000000f);
                    }
                } else {
                    bookImg.setShowReadProgress(false);
                }

                // For type 12, a stored cover equal to the path-derived cover is replaced by an
                // empty string before binding.
                String custom_path = PATH.coverJpgOfPath(holder.tag);
                holder.suffix = ((holder.revision == 12)
                        && (custom_path.equals(holder.suffix)))
                        ? ""
                        : holder.suffix;
                // The single book is bound to slot 10 of the folder view, with the type's default
                // cover as the fallback.
                bookImg.bindBook(
                        context,
                        10,
                        BitmapHelper.getDefaultCover(holder.revision),
                        holder.suffix,
                        holder.cacheable,
                        false,
                        holder.forced);
                Util.setContentDesc(
                        bookImg,
                        "bookshelf_folder_ebook_cover" +
                                "/" + holder.revision + "/" + holder.prefix);

            }
        }
        // Visibility is set on every call because recycled views may carry the hidden state from
        // another position.
        if (position == this.invisiblePosition) {
            bookImg.setVisibility(View.INVISIBLE);
        } else {
            bookImg.setVisibility(View.VISIBLE);
        }
        return bookImg;
    }

    /**
     * 判断该文件夹中是否全选
     */
    public boolean areAllSelected() {
        // Starts at row 0 and returns false on the first id not in the selection. Any exception
        // while reading also yields false.
        try {
            cursor.moveToPosition(0);
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            boolean is = BookShelfManager.getInstance().containsBook((long) id);
            if (!is) {
                return false;
            }
            // moveToNext continues from row 0, so every later row is checked as well.
            while (cursor.moveToNext()) {
                id = cursor.getInt(cursor.getColumnIndex("_id"));
                is = BookShelfManager.getInstance().containsBook((long) id);
                if (!is) {
                    return false;
                }

            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Swaps the cursor reference and redraws; this method does not close the previous cursor.
     */
    public void changeCursor(Cursor cursor) {
        this.cursor = cursor;
        this.notifyDataSetChanged();
    }


    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are skipped rather than passed to the base adapter's observable, which
        // rejects null.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public void setIndex(int selectedPosition) {
        // The stored position is the one getView renders invisible; any value that is not a
        // position shows every cell.
        this.invisiblePosition = selectedPosition;
    }

    @Override
    public int getIndex() {
        return invisiblePosition;
    }

}
