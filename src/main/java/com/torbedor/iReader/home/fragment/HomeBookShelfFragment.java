package com.torbedor.iReader.home.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.databinding.HomeShelfLayoutBinding;

import app.account.ShelfMessageHandler;
import app.book.CacheKey;
import app.book.CartoonChapter;
import app.bookshelf.BookShelfManager;
import app.bookshelf.BookshelfAdapter;
import app.bookshelf.ShelfItem;
import app.bookshelf.ViewActionCallback;
import app.callback5.BookshelfCallback;
import app.config.ShelfLoadTask;

/**
 * The home screen's shelf tab: the grid of the books and folders on the shelf, read from the
 * database, with the shelf's edit states. Handler messages for the shelf reach it through
 * {@link ShelfMessageHandler}.
 */
public class HomeBookShelfFragment extends BookStoreFragmentBase implements BookshelfCallback {

    /** Height of the shelf's title bar; the grid's drawing starts below it. */
    public static int TOP_BAR_HEIGHT = Util.dipToPixel(APP.getAppContext(), 48);

    /** A book to bring into view when the shelf is next shown (set from the reader). */
    private static CacheKey pendingKey;
    private static HomeBookShelfFragment current;

    public HomeShelfLayoutBinding binding;
    public ViewGridBookShelf gridShelf;
    public BookshelfAdapter adapter;
    public ShelfMessageHandler messageHandler;
    public ShelfLoadTask loadTask;
    public View emptyView;
    public boolean scrolling;

    public static ViewGridBookShelf getRecyclerView(HomeBookShelfFragment fragment) {
        return fragment.gridShelf;
    }

    public static void setScrolling(HomeBookShelfFragment fragment, boolean scrolling) {
        fragment.scrolling = scrolling;
    }

    /** Brings the book of the key (its booklist id) into view on the shelf. */
    public static void openFromCacheKey(CacheKey key) {
        pendingKey = key;
        if (current != null && current.adapter != null) {
            current.showPendingBook();
        }
    }

    public void setMessageHandler(ShelfMessageHandler handler) {
        this.messageHandler = handler;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HomeShelfLayoutBinding.inflate(inflater, container, false);
        gridShelf = binding.gridShelf;
        gridShelf.setShelfListener(this);
        gridShelf.setOnBookItemClickListener(new ViewActionCallback() {
            @Override
            public void onItemAction(View target, int pageIndex, int actionType) {
                if (target instanceof BookImageView) {
                    onBookTap((BookImageView) target);
                }
            }
        });
        adapter = new BookshelfAdapter(getActivity(), ShelfLoadTask.query(), messageHandler);
        gridShelf.setAdapter(adapter);
        current = this;
        updateEmptyView();
        return wrapContentView(binding.getRoot());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (current == this) {
            current = null;
        }
        if (adapter != null) {
            Util.close(adapter.getData().getCursor());
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ShelfLoadTask.MSG_SHELF_LOADED) {
            onRefreshComplete();
        }
    }

    /** Called when the shelf tab is selected again. */
    public void onShelfShown() {
        if (adapter != null) {
            showPendingBook();
        }
    }

    /** Shows the shelf's current rows: the newest loaded ones, else read now. */
    public void refreshShelfView() {
        if (adapter == null) {
            return;
        }
        Cursor cursor = ShelfLoadTask.takeLoaded();
        if (cursor == null) {
            cursor = ShelfLoadTask.query();
        }
        adapter.getData().setCursor(cursor);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /** Reloads the shelf in the background; the result arrives as a shelf-loaded message. */
    public void refresh() {
        loadTask = new ShelfLoadTask(handler, true);
        loadTask.execute();
    }

    public void refreshBookList() {
        refresh();
    }

    private void updateEmptyView() {
        boolean empty = adapter.getData().getCountSafe() == 0;
        if (empty && emptyView == null) {
            emptyView = binding.empty.inflate();
        }
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        gridShelf.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void showPendingBook() {
        CacheKey key = pendingKey;
        if (key == null) {
            return;
        }
        pendingKey = null;
        for (int i = 0; i < adapter.getData().getCountSafe(); i++) {
            ShelfItem item = adapter.getData().getItem(i);
            if (item != null && item.itemId == key.timestamp && item.itemType != 2) {
                gridShelf.smoothScrollToPosition(i);
                return;
            }
        }
    }

    /** A tap on a cell: in edit mode it is handled by the grid; otherwise a book is opened. */
    private void onBookTap(BookImageView view) {
        if (!BookShelfManager.getInstance().isNormal() || view.isFolder) {
            return;
        }
        CacheKey holder = view.getChildHolder(0);
        if (holder == null || holder.tag == null) {
            return;
        }
        Message message = new Message();
        message.what = 110;
        Bundle bundle = new Bundle();
        bundle.putString("BookPathName", holder.tag);
        bundle.putInt("ChapID", 1);
        bundle.putInt("ChapIndex", 0);
        bundle.putBoolean("OnlineRead", holder.inflated > 0);
        bundle.putString("bookId", String.valueOf(holder.inflated));
        message.setData(bundle);
        APP.sendMessage(message);
    }

    // ---------- BookshelfCallback ----------

    @Override
    public boolean isLoading() {
        return loadTask != null && !loadTask.finished;
    }

    @Override
    public boolean isEditable() {
        return !BookShelfManager.getInstance().isShelfNormal();
    }

    @Override
    public void showToast(String message) {
        APP.showToast(message);
    }

    /** Leaves the edit state. */
    @Override
    public void onBack() {
        setEditMode(false);
    }

    @Override
    public void onMessage(Message msg) {
        handleMessage(msg);
    }

    /** A download or operation ended: the covers are bound again to show the new state. */
    @Override
    public void onCancel() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The book of this path changed (new chapters, download finished): its cell is bound again. */
    @Override
    public void setTitleVisible(String title, boolean visible) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setEditMode(boolean editMode) {
        BookShelfManager.getInstance().setShelfState(editMode ? EditMode.Edit_Normal : EditMode.Normal);
        if (binding != null) {
            binding.shelfEditTopBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The shelf has no cartoon chapter list. */
    @Override
    public void onItemClick(CartoonChapter chapter) {
    }

    @Override
    public void bindCover(EditMode editMode, BookImageView bookImageView, BookshelfActionListener bookshelfActionListener) {
        BookShelfManager.getInstance().setShelfState(editMode);
        if (bookImageView != null) {
            bookImageView.setmImageStatus(editMode == EditMode.Normal ? BookImageView.ImageStatus.Normal
                    : BookImageView.ImageStatus.Edit);
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (bookshelfActionListener != null) {
            bookshelfActionListener.onConfirm();
        }
    }

    /** Books can be deleted while some are selected in the edit state. */
    @Override
    public boolean canDelete() {
        return isEditable() && BookShelfManager.getInstance().getBookCount() > 0;
    }

    /** Touches are ignored while the shelf's rows are being reloaded. */
    @Override
    public boolean shouldBlockTouch() {
        return isLoading();
    }

    @Override
    public void showDialog(String title, DialogInterface.OnDismissListener dismissListener) {
        if (getActivity() == null) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(title)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    /** The shelf was loaded again (or changed): shows its current rows. */
    @Override
    public void onRefreshComplete() {
        refreshShelfView();
    }

    /** Opening is reported through the app's open-book message; nothing more is kept here. */
    @Override
    public void onBookOpen(ShelfMessageHandler shelfMessageHandler) {
    }

    @Override
    public String getFragmentName() {
        return "HomeBookShelfFragment";
    }
}
