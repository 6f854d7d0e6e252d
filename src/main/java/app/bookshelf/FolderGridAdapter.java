/*
 * Grid adapter for picking a shelf folder. Cell 0 is a fixed "without category" entry, and each
 * later cell is a folder read from ShelfCursor. For every cell, getView runs a fresh book query:
 * uncategorized books for cell 0 and that folder's books otherwise. It builds holders from at most
 * the first four rows, binds them as cover slots 0 to 3, and closes the query cursor before
 * returning. The ViewGridMoveToFolder argument is accepted but not stored.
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
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageFolderView;
import com.torbedor.iReader.bookshelf.ui.ViewGridMoveToFolder;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.book.CacheKey;
import app.util3.BitmapHelper;

/**
 * 文件夹页
 */
public class FolderGridAdapter extends BaseAdapter {

    public Context context;
    /**
     * 文件夹列表
     */
    public ShelfCursor folderCursor;

    /**
     * Only the cursor is kept, wrapped in a ShelfCursor; the grid view argument is unused.
     */
    public FolderGridAdapter(Context context, ViewGridMoveToFolder gridMoveFolder, Cursor cursor) {
        this.context = context;
        folderCursor = new ShelfCursor(context, cursor);
    }

    @Override
    public int getCount() {
        // One extra cell for the fixed uncategorized entry, so 3 folders give 4 cells.
        return folderCursor.getCountSafe() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookImageFolderView bookImgFolder = null;
        if (null == convertView) {
            LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            bookImgFolder = (BookImageFolderView) inflate.inflate(R.layout.bookshelf_grid_folder_item, null);
            // The folder background is applied only to newly inflated views; recycled views
            // already have it.
            bookImgFolder.setFolderBackground(R.drawable.shape_bg_shelf_folder);
        } else {
            bookImgFolder = (BookImageFolderView) convertView;
        }

        Cursor cursor = null;
        // Position 0 always shows books without a category under the "all" label.
        if( position == 0 )
        {
            cursor = DBAdapter.getInstance().queryAllBookWithoutCategoryCursor();
            bookImgFolder.setFolderName(APP.getString(R.string.bksh_all_class));
            bookImgFolder.setShowClassName(context.getResources().getString(R.string.bookshelf__general__without_category));
            Util.setContentDesc( bookImgFolder, "bookshelf_folder_cover/" + context.getResources().getString(R.string.bookshelf__general__without_category ));
        }
        else
        {
            // Later positions are shifted by one to index the folder list, so position 1 is folder
            // 0.
            ShelfItem shelfItem = folderCursor.getItem(position - 1);
            cursor = DBAdapter.getInstance().queryShelfItemBooks(shelfItem.itemClass,null,null);
            bookImgFolder.setFolderName(shelfItem.itemClass);
            bookImgFolder.setShowClassName(shelfItem.itemClass);
            Util.setContentDesc( bookImgFolder, "bookshelf_folder_cover/" + shelfItem.itemClass );

        }

        // Clears covers left from a recycled view before the new thumbnails are bound.
        bookImgFolder.resetBookCovers();
        bookImgFolder.setFolder(true);



        if (cursor != null) {
            // The query cursor starts before its first row, so each moveToNext takes the next
            // book, up to four.
            for (int i = 0; i < 4; i++) {
                if (cursor.moveToNext()) {
                    // A null holder leaves that slot empty, and the loop still counts it toward
                    // the four.
                    CacheKey holder = DBAdapter.getInstance().creatHolder(cursor);
                    if (holder != null) {
                        // Type-5 books get their resource type, name, id and version from the
                        // catalog table. Errors are ignored, and the catalog cursor is always
                        // closed.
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
                        // For type 12, a stored cover equal to the path-derived cover is replaced
                        // by an empty string.
                        holder.suffix = ((holder.revision == 12)
                                && (PATH.coverJpgOfPath(holder.tag).equals(holder.suffix)))
                                ? ""
                                : holder.suffix;
                        bookImgFolder.addChildHolder(holder);

                        // The loop index chooses the thumbnail slot. The four cases differ only in
                        // the slot number passed to bindBook.
                        switch (i) {
                            case 0:
                                bookImgFolder.bindBook(
                                        context,
                                        0,
                                        BitmapHelper.getDefaultCover(holder.revision),
                                        holder.suffix, holder.cacheable,
                                        false,
                                        holder.forced);
                                break;
                            case 1:
                                bookImgFolder.bindBook(
                                        context,
                                        1,
                                        BitmapHelper.getDefaultCover(holder.revision),
                                        holder.suffix, holder.cacheable,
                                        false,
                                        holder.forced);
                                break;
                            case 2:
                                bookImgFolder.bindBook(
                                        context,
                                        2,
                                        BitmapHelper.getDefaultCover(holder.revision),
                                        holder.suffix, holder.cacheable,
                                        false,
                                        holder.forced);
                                break;
                            case 3:
                                bookImgFolder.bindBook(
                                        context,
                                        3,
                                        BitmapHelper.getDefaultCover(holder.revision),
                                        holder.suffix,
                                        holder.cacheable,
                                        false,
                                        holder.forced);
                                break;

                            default:
                                break;
                        }

                    }
                } else {
                    // Once the query runs out of rows, each remaining slot triggers a redraw of
                    // the folder view.
                    bookImgFolder.postInvalidate();
                }
            }
        }
        if (cursor != null) {
            // Each getView opens and closes its own query, so cursors are not kept between cells.
            cursor.close();
        }


        return bookImgFolder;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are skipped rather than passed to the base adapter's observable, which
        // rejects null.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }


}
