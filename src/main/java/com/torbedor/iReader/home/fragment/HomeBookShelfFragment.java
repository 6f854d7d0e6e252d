package com.torbedor.iReader.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.ActivityUpdateCover;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.bookshelf.ui.BookShelfFrameLayout;
import com.torbedor.iReader.bookshelf.ui.FolderPagerAdapter;
import com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf;
import com.torbedor.iReader.bookshelf.ui.ViewGridFolder;
import com.torbedor.iReader.bookshelf.ui.filter.FilterViewHelper;
import com.torbedor.iReader.local.filelocal.ActivityLocalBook;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.BookshelfFolderLayoutBinding;
import com.torbedor.read.databinding.BookshelfFolderOnlyBinding;
import com.torbedor.read.databinding.HomeShelfLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import app.account.ShelfMessageHandler;
import app.book.CacheKey;
import app.book.CartoonChapter;
import app.ui.ShakeBookOpener;
import cartoon.CartoonUtil;
import app.bookshelf.BookGridAdapter;
import app.bookshelf.BookShelfManager;
import app.bookshelf.BookshelfAdapter;
import app.bookshelf.FolderGridAdapter;
import app.bookshelf.ShelfCursor;
import app.bookshelf.ShelfDialogs;
import app.bookshelf.ShelfItem;
import app.bookshelf.ViewActionCallback;
import app.bookshelf.search.LocalBookSearchDialog;
import app.callback5.BookshelfCallback;
import app.config.ShelfLoadTask;

/**
 * The home screen's shelf tab: the grid of the books and folders on the shelf, read from the
 * database, with the shelf's edit states. A long press or Edit selects books, which the header's
 * delete, move-to and cover icons act on; a folder opens over the shelf; the filter panel narrows
 * the grid; the search icon searches the shelf and the add icon imports local books. Handler
 * messages for the shelf reach it through {@link ShelfMessageHandler} (201/202 delete, 207 move).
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
    public FilterViewHelper filterHelper;
    /** The open folder and the move-to panel, shown over the shelf while set. */
    public BookshelfFolderLayoutBinding folderBinding;
    public FolderPagerAdapter folderAdapter;
    public BookshelfFolderOnlyBinding moveBinding;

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
        gridShelf.setOnBookItemClickListener(bookTapListener);
        adapter = new BookshelfAdapter(getActivity(), ShelfLoadTask.query(), messageHandler);
        gridShelf.setAdapter(adapter);
        binding.headSearchIcon.setOnClickListener(v -> showSearch());
        binding.headAddIcon.setOnClickListener(v -> startActivity(new Intent(getActivity(), ActivityLocalBook.class)));
        binding.headDeleteIcon.setOnClickListener(v -> confirmDelete());
        binding.headMovetoIcon.setOnClickListener(v -> showMoveTo());
        binding.headBookdetailIcon.setOnClickListener(v -> changeCover());
        binding.shelfTopEdit.setOnClickListener(v -> setEditMode(true));
        binding.shelfEditDone.setOnClickListener(v -> setEditMode(false));
        binding.shelfEditSelectAll.setOnClickListener(v -> selectAll());
        binding.shelfTopFilter.setOnClickListener(v -> showFilter());
        binding.shelfTopExitFilter.setOnClickListener(v -> exitFilter());
        filterHelper = new FilterViewHelper(binding.getRoot());
        filterHelper.setFilterListener((type, progress, status, category) -> refreshShelfView());
        current = this;
        updateEmptyView();
        return wrapContentView(binding.getRoot());
    }

    /** Books imported, deleted or changed on another screen show when the shelf comes back. */
    @Override
    public void onResume() {
        super.onResume();
        refreshShelfView();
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

    /** Shows the shelf's current rows (the newest loaded ones, else read now), or the filter's. */
    public void refreshShelfView() {
        if (adapter == null) {
            return;
        }
        Cursor cursor = ShelfLoadTask.takeLoaded();
        if (isFiltering()) {
            Util.close(cursor);
            cursor = DBAdapter.getInstance().execRawQuery(BookSHUtil.buildShelfQuery(filterHelper.getSelectedType().filterItemDes,
                    filterHelper.getSelectedProgress().filterItemDes, filterHelper.getSelectedStatus().filterItemDes,
                    filterHelper.getSelectedCategory().filterItemDes));
        } else if (cursor == null) {
            cursor = ShelfLoadTask.query();
        }
        // The filter's rows have other columns than the shelf's, so the column indices are read anew.
        Util.close(adapter.getData().getCursor());
        adapter.setData(new ShelfCursor(cursor));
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
        boolean empty = adapter.isSingleOrEmpty() && !isFiltering();
        if (empty && emptyView == null) {
            emptyView = binding.empty.inflate();
            emptyView.findViewById(R.id.btn_to_store).setOnClickListener(v -> APP.sendEmptyMessage(1000006));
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

    public final ViewActionCallback bookTapListener = (target, pageIndex, actionType) -> {
        if (target instanceof BookImageView) {
            onBookTap((BookImageView) target);
        }
    };

    /** A tap on a cell: a folder opens; a book is opened, or in edit mode selected or unselected. */
    private void onBookTap(BookImageView view) {
        BookShelfManager manager = BookShelfManager.getInstance();
        if (view.isFolder) {
            openFolder(view.getFolderName());
            return;
        }
        CacheKey holder = view.getChildHolder(0);
        if (holder == null || holder.tag == null) {
            return;
        }
        if (holder.revision == 13) { // the add entry leads to the store
            APP.sendEmptyMessage(1000006);
            return;
        }
        if (!manager.isShelfNormal()) {
            if (manager.containsBook(holder.timestamp)) {
                manager.removeBook(holder.timestamp);
            } else {
                manager.addBook(holder);
            }
            view.setmImageStatus(manager.containsBook(holder.timestamp) ? BookImageView.ImageStatus.Selected
                    : BookImageView.ImageStatus.Edit);
            updateEditViews();
            return;
        }
        openBook(holder);
    }

    private void openBook(CacheKey holder) {
        if (CartoonUtil.isDownloadFlag(holder.nativeHandle)) {
            ShakeBookOpener.openBook(getActivity(), holder); // a downloaded comic's row opens in the comic viewer
            return;
        }
        if (holder.inflated <= 0 && !FILE.isExist(holder.tag)) { // a book of the user's whose file is gone
            APP.showToast(R.string.tip_openbook_fail);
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

    private boolean isFiltering() {
        return BookShelfManager.getInstance().getEditState() == FilterMode.Filter;
    }

    /** The edit bar's count and select-all label, and which header icons act on the selection. */
    private void updateEditViews() {
        int count = BookShelfManager.getInstance().getBookCount();
        binding.shelfEditSelection.setText(getString(R.string.shelf_edit_selected, count));
        binding.shelfEditSelectAll.setText(count > 0 && adapter.isAllSelected() ? R.string.public_cancel_select_all
                : R.string.public_select_all);
        binding.headDeleteIcon.setAlpha(count > 0 ? 1f : 0.3f);
        binding.headMovetoIcon.setAlpha(count > 0 ? 1f : 0.3f);
        binding.headBookdetailIcon.setAlpha(count == 1 ? 1f : 0.3f);
        if (folderBinding != null) {
            folderBinding.folderSelectAll.setVisibility(isEditable() ? View.VISIBLE : View.GONE);
        }
    }

    private void selectAll() {
        BookShelfManager manager = BookShelfManager.getInstance();
        if (adapter.isAllSelected()) {
            manager.clearBooks();
        } else {
            ShelfCursor rows = adapter.getData();
            for (int i = 0; i < rows.getCountSafe(); i++) {
                ShelfItem item = rows.getItem(i);
                if (item != null && item.itemType == 2) {
                    selectFolder(item.itemClass, true);
                } else if (item != null && item.itemType != 5) {
                    manager.addBook(DBAdapter.getInstance().queryBookWithHolder(item.itemId));
                }
            }
        }
        notifyGrids();
    }

    /** Selects (or unselects) every book of the folder. */
    private void selectFolder(String className, boolean select) {
        Cursor c = DBAdapter.getInstance().queryShelfItemBooks(className, null, null);
        while (c.moveToNext()) {
            CacheKey key = DBAdapter.getInstance().creatHolder(c);
            if (select) {
                BookShelfManager.getInstance().addBook(key);
            } else if (key != null) {
                BookShelfManager.getInstance().removeBook(key.timestamp);
            }
        }
        Util.close(c);
    }

    private void notifyGrids() {
        adapter.notifyDataSetChanged();
        if (folderAdapter != null) {
            for (ViewGridFolder folder : folderAdapter.folderViews.values()) {
                ((BaseAdapter) folder.getAdapter()).notifyDataSetChanged();
            }
        }
        updateEditViews();
    }

    private void showSearch() {
        LocalBookSearchDialog dialog = new LocalBookSearchDialog(getActivity(), R.style.search_Dialog);
        dialog.setItemClickCallback(key -> {
            dialog.dismiss();
            openBook(key);
        });
        dialog.show();
    }

    /** Asks before deleting the selected books (and, when ticked, their files); 201/202 report it. */
    private void confirmDelete() {
        final List<CacheKey> books = BookShelfManager.getInstance().getAllBooks();
        if (books.isEmpty()) {
            return;
        }
        ShelfDialogs.getInstance().showConfirmDialog(getActivity(), R.array.alert_btn_d,
                getString(R.string.bookshelf_dialog_delete_book_title), "", (type, value, withFiles, index) -> {
                    if (type != 1 || !Boolean.TRUE.equals(value)) {
                        return;
                    }
                    new Thread(() -> {
                        APP.sendEmptyMessage(201);
                        for (CacheKey book : books) {
                            DBAdapter.getInstance().deleteBook(book.timestamp);
                            if (Boolean.TRUE.equals(withFiles)) {
                                FILE.delete(book.tag);
                            }
                        }
                        APP.sendEmptyMessage(202);
                    }, "ShelfDelete").start();
                });
    }

    /** The folders to move the selected books to: the shelf itself first, then each folder, or a new one. */
    private void showMoveTo() {
        if (BookShelfManager.getInstance().getBookCount() == 0) {
            return;
        }
        moveBinding = BookshelfFolderOnlyBinding.inflate(getLayoutInflater(), binding.getRoot(), true);
        FolderGridAdapter folders = new FolderGridAdapter(getActivity(), moveBinding.folderGrid,
                DBAdapter.getInstance().queryAllShelfFolder());
        moveBinding.folderGrid.setAdapter(folders);
        moveBinding.folderGrid.setOnItemClickListener((parent, view, position, id) ->
                moveSelectedTo(position == 0 ? DBAdapter.SHELF_CLASS : folders.folderCursor.getItem(position - 1).itemClass));
        moveBinding.newCategory.setOnClickListener(v -> ShelfDialogs.getInstance().showInputFolderDialog(getActivity(),
                R.array.alert_btn_d, getString(R.string.shelf_new_folder), (kind, name) -> {
                    if (kind != 1) {
                        return;
                    }
                    if (DBAdapter.isSystemClassName(name) || DBAdapter.getInstance().queryIfExisClassNameFolder(name)) {
                        APP.showToast(R.string.Bookshelf_class_exsit);
                    } else {
                        moveSelectedTo(name);
                    }
                }));
        showOverlay(moveBinding.root);
    }

    /** Moves the selected books into the folder (made when new) or back onto the shelf; 207 reports it. */
    private void moveSelectedTo(final String className) {
        final List<CacheKey> books = BookShelfManager.getInstance().getAllBooks();
        new Thread(() -> {
            DBAdapter db = DBAdapter.getInstance();
            synchronized (db) {
                for (CacheKey book : books) {
                    String from = db.queryBookListClassById(book.tag);
                    db.updateBookClass(book.timestamp, className);
                    if (DBAdapter.isSystemClassName(className)) {
                        db.updateShelfItemAll(book.timestamp, className, -1, db.queryFirstOrder() - 1, 1);
                    } else {
                        if (!db.queryIfExisClassNameFolder(className)) {
                            db.insertShelfItemFolder(className, db.queryFirstOrder() - 1);
                        }
                        db.updateShelfItemAll(book.timestamp, className, db.queryFirstInFolderOrder(className) - 1, -1, 3);
                    }
                    if (!DBAdapter.isSystemClassName(from) && !from.equals(className)) {
                        db.deleteFolderIfIsEmpty(from);
                    }
                }
            }
            APP.sendEmptyMessage(207);
        }, "ShelfMove").start();
    }

    /** The cover screen for the one selected book. */
    private void changeCover() {
        List<CacheKey> books = BookShelfManager.getInstance().getAllBooks();
        if (books.size() != 1) {
            return;
        }
        startActivity(new Intent(getActivity(), ActivityUpdateCover.class).putExtra("BookPath", books.get(0).tag));
        setEditMode(false);
    }

    /** Opens the folder over the shelf: one page per folder, starting at this one. */
    private void openFolder(String className) {
        final ArrayList<String> names = DBAdapter.getInstance().queryShelfItemAllClass();
        folderBinding = BookshelfFolderLayoutBinding.inflate(getLayoutInflater(), binding.getRoot(), true);
        folderAdapter = new FolderPagerAdapter(getActivity(), names, this) {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ViewGridFolder folder = (ViewGridFolder) super.instantiateItem(container, position);
                folder.setOnBookItemClickListener(bookTapListener);
                return folder;
            }
        };
        folderBinding.folderViewPager.setDragGuard(this);
        folderBinding.folderViewPager.setAdapter(folderAdapter);
        folderBinding.folderViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                folderBinding.folderNameText.setText(names.get(position));
            }
        });
        folderBinding.folderViewPager.setCurrentItem(Math.max(0, names.indexOf(className)), false);
        folderBinding.folderNameText.setText(className);
        folderBinding.folderSelectAll.setOnClickListener(v -> {
            String shown = names.get(folderBinding.folderViewPager.getCurrentItem());
            ViewGridFolder page = folderAdapter.folderViews.get(folderBinding.folderViewPager.getCurrentItem());
            selectFolder(shown, page == null || !((BookGridAdapter) page.getAdapter()).areAllSelected());
            notifyGrids();
        });
        showOverlay(folderBinding.root);
        updateEditViews();
    }

    /** Reveals the panel over the shelf; a tap beside its content closes it. */
    private void showOverlay(BookShelfFrameLayout overlay) {
        overlay.setmIClickShadowAreaListener(v -> closeOverlays());
        overlay.startReveal(true, 0, 0, null);
    }

    /** Closes the open folder and the move-to panel. */
    public void closeOverlays() {
        if (folderBinding != null) {
            for (ViewGridFolder folder : folderAdapter.folderViews.values()) {
                Util.close(((BookGridAdapter) folder.getAdapter()).cursor);
            }
            binding.getRoot().removeView(folderBinding.root);
            folderBinding = null;
            folderAdapter = null;
        }
        if (moveBinding != null) {
            Util.close(((FolderGridAdapter) moveBinding.folderGrid.getAdapter()).folderCursor.getCursor());
            binding.getRoot().removeView(moveBinding.root);
            moveBinding = null;
        }
    }

    /** The filter panel opens over the grid, which moves below it; the grid shows the chosen books. */
    private void showFilter() {
        BookShelfManager.getInstance().setEditState(FilterMode.Filter);
        filterHelper.updateCategories(DBAdapter.getInstance().queryShelfTags());
        filterHelper.show(null, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setGridTop(binding.shelfFilterPanel.getHeight());
            }
        });
        binding.shelfTopEdit.setVisibility(View.GONE);
        binding.divBetweenEditFilter.setVisibility(View.GONE);
        binding.shelfTopFilter.setVisibility(View.GONE);
        binding.shelfTopExitFilter.setVisibility(View.VISIBLE);
        refreshShelfView();
    }

    private void exitFilter() {
        filterHelper.hide(null, null);
        setGridTop(0);
        BookShelfManager.getInstance().setEditState(FilterMode.Normal);
        binding.shelfTopEdit.setVisibility(View.VISIBLE);
        binding.divBetweenEditFilter.setVisibility(View.VISIBLE);
        binding.shelfTopFilter.setVisibility(View.VISIBLE);
        binding.shelfTopExitFilter.setVisibility(View.GONE);
        refreshShelfView();
    }

    private void setGridTop(int below) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.pullLayout.getLayoutParams();
        params.topMargin = ((FrameLayout.LayoutParams) binding.shelfFilterPanel.getLayoutParams()).topMargin + below;
        binding.pullLayout.setLayoutParams(params);
    }

    /** Back closes a panel, then leaves the edit state, then the filter. */
    @Override
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (folderBinding != null || moveBinding != null) {
                closeOverlays();
                return true;
            }
            if (isEditable()) {
                setEditMode(false);
                return true;
            }
            if (isFiltering()) {
                exitFilter();
                return true;
            }
        }
        return super.handleBackKey(keyCode, event);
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

    /** Enters or leaves the edit state: the edit bar replaces the sub bar, the header shows the selection's icons. */
    @Override
    public void setEditMode(boolean editMode) {
        if (!editMode) {
            BookShelfManager.getInstance().clearBooks();
            closeOverlays();
            APP.hideProgressDialog();
        }
        BookShelfManager.getInstance().setShelfState(editMode ? EditMode.Edit_Normal : EditMode.Normal);
        if (binding != null) {
            int edit = editMode ? View.VISIBLE : View.GONE;
            int normal = editMode ? View.GONE : View.VISIBLE;
            binding.shelfEditTopBar.setVisibility(edit);
            binding.shelfSubBar.setVisibility(normal);
            binding.headSearchIcon.setVisibility(normal);
            binding.headAddIcon.setVisibility(normal);
            binding.headDeleteIcon.setVisibility(edit);
            binding.headMovetoIcon.setVisibility(edit);
            binding.headBookdetailIcon.setVisibility(edit);
            notifyGrids();
        }
    }

    /** The shelf has no cartoon chapter list. */
    @Override
    public void onItemClick(CartoonChapter chapter) {
    }

    /**
     * A long press in the normal state (the grid passes Edit_Normal and the pressed cell) enters the
     * edit state with that book selected; Normal leaves it (message 202); otherwise the cell is bound again.
     */
    @Override
    public void bindCover(EditMode editMode, BookImageView bookImageView, BookshelfActionListener bookshelfActionListener) {
        if (editMode == EditMode.Normal) {
            setEditMode(false);
        } else if (BookShelfManager.getInstance().isShelfNormal()) {
            if (bookImageView != null && !bookImageView.isFolder && bookImageView.getChildHolder(0) != null) {
                BookShelfManager.getInstance().addBook(bookImageView.getChildHolder(0));
            }
            setEditMode(true);
        } else if (adapter != null) {
            notifyGrids();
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

    /** A shelf operation in progress (201: deleting); leaving the edit state hides it. */
    @Override
    public void showDialog(String title, DialogInterface.OnDismissListener dismissListener) {
        APP.showProgressDialog(title);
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
