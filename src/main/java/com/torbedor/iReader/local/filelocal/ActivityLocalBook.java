/*
 * Screen for importing books from device storage, with two pages in a ViewPager. Page 0 lists
 * books found by a background scan, and page 1 browses folders one level at a time, starting from
 * the storage roots. A tap opens a file in a viewer chosen by its type, or hands PDF and office
 * files to plugins. Long presses and the selection bar add items to the shelf, delete them or
 * rename them, and each change is mirrored onto the entry with the same path on the other page.
 * Background work reports through callbacks that post UI updates to the inherited mHandler, and
 * selection counts arrive as messages in onHandleMessage. The open folder and storage root are
 * saved to preferences on finish and restored in initData.
 */
package com.torbedor.iReader.local.filelocal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.local.fileindex.FileIndexListView;
import com.torbedor.iReader.local.ui.AdapterViewPager;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import bookindex.BookListSearcher;
import app.localsearch.BookScanTask;
import app.localsearch.BookShelfManager;
import app.localsearch.LabelSelectDialog;
import app.localsearch.LetterAdapter;
import app.localsearch.LocalBookSearchDialog;
import app.localsearch.ShelfItem;

import app.storage.FileComparators;
import app.storage.FileListAdapter;
import app.storage.FileListSearcher;
import app.storage.FileScanner;
import app.storage.LocalFileManager;
import app.storage.StoragePaths;
import app.storage.StorageUtil;

import app.book.FileItem;

import app.filebrowser.BookFileFilter;

import app.invite.ShareInviteHelper;

import app.dialog2.LoadingDialog;

import app.bookshelf.PushJumpRouter;

import app.ui.popup.FilePathPopup;

import app.ui.base.BasePopupWindow2;

import app.util3.StringUtils;

import app.crypto.TabLayoutUtil;

import document.wps.WpsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Relies on the inherited mHandler for every UI update from background callbacks and on the
 * inherited mControl to gate menus and key events.
 */
public class ActivityLocalBook extends ActivityBase {

    public static final String TAG = "ActivityLocalBook";


    /**
     * Visible page. 0 is the scanned-book page built on firstPageView and fileIndexList, and 1 is
     * the directory page built on secondPageView and fileLocalList. It starts from the 'tab' extra
     * and follows the pager's page-change listener.
     */
    public int tabIndex;
    public TabLayout tabLayout;
    public ZYViewPager viewPager;
    public View firstPageView;
    public View secondPageView;

    /**
     * Directory page list and its adapter. Their rows are the FileItem objects held in fileList.
     */
    public FileLocalListView fileLocalList;
    public FileListAdapter fileListAdapter;


    /**
     * Scanned-book page list and its adapter. Their rows are the ShelfItem objects held in
     * bookList, including header rows that taps and long presses skip.
     */
    public FileIndexListView fileIndexList;
    public app.localsearch.FileListAdapter bookListAdapter;

    /**
     * Number of selected rows on page 0, set by message 8160 when arg2 is 0. A positive value
     * shows the selection bar while page 0 is visible.
     */
    public int tabZeroSelectedCount;

    public TextView emptyText;

    public LinearLayout fastHeadLayout;
    public TextView localPathText;
    public TextView backView;

    /**
     * File name to scroll to after a folder scan, taken from the 'BookName' extra. An empty value
     * scrolls to the top, and goToParentDirectory clears it, so only the launch folder uses it.
     */
    public String bookName;

    /**
     * Storage root paths that reloadFileList turns into locked rows. When the array is null, that
     * method returns before replacing the list.
     */
    public String[] sdcardRoots;
    /**
     * Directory page position. currentPath is the label text, made of storageCardName followed by
     * a path relative to rootPath. extraPath is the absolute folder being listed, and loaded is
     * true while the roots list is shown with an empty extraPath.
     */
    public StoragePaths currentPathState;
    public ArrayList<ShelfItem> bookList;
    public ArrayList<FileItem> fileList;
    /**
     * Letter jump popups for the two pages. Each is built on first use and set back to null by its
     * dismiss listener, so the next request builds a new one.
     */
    public LabelSelectDialog fileMenuPopup;
    public LabelSelectDialog bookMenuPopup;

    /**
     * Selection bar controls. All four share bottomBarListener, which tells them apart by view id.
     */
    public TextView checkAllView;
    public View deleteView;
    public TextView addView;
    public TextView selectedCountText;
    public View unselectView;

    public String[] tabNames;

    /**
     * Last row tapped or long-pressed on each page. The item menu, rename, message 202 and the
     * resume sync all act on these fields rather than on a row passed in.
     */
    public ShelfItem selectedBook;
    public FileItem selectedFile;

    public ZYTitleBar titleBar;

    /**
     * Set after a book is opened from page 0 or a file from page 1. The next onResume then looks
     * that path up in the database and updates the shelf marks, and each flag is cleared as soon
     * as it is handled.
     */
    public boolean bookOpenPending = false;
    public boolean filePagePending = false;

    /**
     * Book search dialog, or null while it is not shown. A null value also turns off the search
     * branch of syncBookStatusOnResume.
     */
    public LocalBookSearchDialog searchPopup;


    /**
     * Number of selected rows on page 1, set by message 808. It is reset to 0 whenever a folder or
     * the roots list is loaded.
     */
    public int tabOneSelectedCount;
    public TextView loadingText;

    /**
     * Two progress dialogs. loadingDialog, shown by showTipDialog, goes with BookShelfManager
     * work, and deleteDialog, shown by showLoadingDialog, goes with LocalFileManager work. Each
     * has its own dismiss method, so every show must be paired with the matching dismiss.
     */
    public LoadingDialog loadingDialog;
    public LoadingDialog deleteDialog;

    public View searchTopContent;
    public View searchBottomContent;
    /**
     * True while the selection bar replaces the title bar. It stops showSelectionBar and
     * hideSelectionBar from acting twice, and it makes the back key clear selections instead of
     * leaving the screen.
     */
    public boolean searchMode;

    /**
     * Absolute path of the storage root the user entered, set when a locked root row is tapped.
     * Relative labels are computed against it, and an empty value goes with the roots list.
     */
    public String rootPath = "";


    /**
     * Handles the four selection bar buttons. While page 0 is visible, every button is refused
     * during a BookScanTask scan, because bookList is still being rebuilt.
     */
    public View.OnClickListener bottomBarListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (getTabIndex(ActivityLocalBook.this) == 0 && BookScanTask.scanning) {
                APP.showToast(APP.getString(R.string.file_scaning));
                return;
            }

            // Toggles select-all on the visible page's adapter: if every row is already selected
            // it clears the selection, otherwise it selects all rows.
            if (v.getId() == R.id.local_book_check_all) {

                if (getTabIndex(ActivityLocalBook.this) == 0) {
                    if (getBookAdapter(ActivityLocalBook.this).isAllSelected()) {
                        getBookAdapter(ActivityLocalBook.this).clearSelection();
                    } else {
                        getBookAdapter(ActivityLocalBook.this).selectAll();
                    }
                } else {
                    if (getFileListAdapter(ActivityLocalBook.this).isAllSelected()) {
                        getFileListAdapter(ActivityLocalBook.this).clearSelection();
                    } else {
                        getFileListAdapter(ActivityLocalBook.this).selectAll();
                    }
                }

            } else if (v.getId() == R.id.local_book_delete) { 
                // Batch delete
                if (getTabIndex(ActivityLocalBook.this) == 0) {
                    // The trailing false reaches confirmDelete as deleteBooks' deleteLocalFile on
                    // page 0, or as deleteFiles' flag on page 1. The single-row item menu passes
                    // true instead.
                    deleteBooksFor(ActivityLocalBook.this, getBookAdapter(ActivityLocalBook.this).getItems(), false);
                } else {
                    deleteFilesFor(ActivityLocalBook.this, getFileListAdapter(ActivityLocalBook.this).getItems(), false);
                }
            } else if (v.getId() == R.id.local_book_add) { 
                // Batch add to shelf
                if (getTabIndex(ActivityLocalBook.this) == 0) { 
                    // Batch adds reuse the item menu's add paths but pass false, which reaches
                    // addToShelfInBackground or addToShelf as their first flag.
                    addBooksToShelfFor(ActivityLocalBook.this, getBookAdapter(ActivityLocalBook.this).getItems(), false);
                } else {
                    addFilesToShelfFor(ActivityLocalBook.this, getFileListAdapter(ActivityLocalBook.this).getItems(), false);
                }
            } else if (v.getId() == R.id.local_book_unselect) { 
                // Deselect
                getBookAdapter(ActivityLocalBook.this).deselectAll();
                // Clears the selections on both pages at once, then hides the selection bar
                // directly.
                getFileListAdapter(ActivityLocalBook.this).clearAllSelected();
                hideSearchBar(ActivityLocalBook.this);
            }
        }

    };

    /**
     * Title bar icons for search, sort and invite, told apart by view id.
     */
    public View.OnClickListener toolbarClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (R.id.title_search_icon == v.getId()) {
                // Search local books
                BEvent.event("mu0101");
                // Search is refused during a scan whichever page is visible, because the dialog is
                // built from the current bookList.
                if (BookScanTask.scanning) {
                    APP.showToast(APP.getString(R.string.file_scaning));
                    return;
                }
                // Page 0's selection is cleared first, so no selection is left behind while the
                // search dialog works on the same bookList.
                if (getBookAdapter(ActivityLocalBook.this) != null) {
                    getBookAdapter(ActivityLocalBook.this).deselectAll();
                }
                showSearchPopupFor(ActivityLocalBook.this);
            } else if (R.id.title_sort_icon == v.getId()) {
                // Sort local books
                showSortMenuFor(ActivityLocalBook.this);
            } else if (R.id.title_invite_icon == v.getId()) {
                ShareInviteHelper.showImportInvite();
                BEvent.gaEvent("share_load", "share_load", null, null);
            }
        }
    };

    /**
     * Wires every listener. It runs after initViews and initData because the callbacks use the
     * adapters and path state those two create. Both lists follow one scheme: a tap opens, a long
     * press shows the item menu, and a label call opens the letter jump popup.
     */
    private void setListeners() {

        // The scan result is posted to mHandler, so the view changes run on the handler's thread
        // whatever thread reports the scan. The new list replaces bookList, the empty text or the
        // list is shown depending on its size, and the stored page 0 sort type (default 2) is
        // reapplied.
        BookScanTask.setScanListener(list -> mHandler.post(() -> {
            bookList = list;
            if (bookList == null || bookList.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
                fileIndexList.setVisibility(View.INVISIBLE);
            } else {
                emptyText.setVisibility(View.INVISIBLE);
                fileIndexList.setVisibility(View.VISIBLE);
            }
            loadingText.setVisibility(View.INVISIBLE);
            bookListAdapter.setItems(bookList);
            fileIndexList.setSelection(0);
            int sortType = SPHelper.getInstance().getInt("fileSortTypeIndex", 2);
            fileIndexList.setSortType(sortType);
        }));
        viewPager.addOnPageChangeListener(null);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // tabIndex is updated before the refresh, because refreshSelectionStatus picks
                // which page's bar to draw from it.
                tabIndex = position;
                refreshSelectionOnPage(ActivityLocalBook.this);
                getViewPager(ActivityLocalBook.this).setScrollIndex(getTabIndex(ActivityLocalBook.this));
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });

        // TabLayoutUtil links the tabs to the pager. The listener below also moves the pager when
        // a tab is tapped and rewrites the accessibility descriptions of both tabs.
        TabLayoutUtil.bindViewPager(tabLayout, viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                ActivityLocalBook.getViewPager(ActivityLocalBook.this).setCurrentItem(index);
                if (index == 0) {
                    // Tab views are reached as children of the tab strip's first child. Index 0
                    // marks the first tab on and the second off, and index 1 does the reverse.
                    Util.setContentDesc(((ViewGroup) getTabLayout(ActivityLocalBook.this).
                            getChildAt(0)).getChildAt(0), "my_directory/" + "on");
                    Util.setContentDesc(((ViewGroup) getTabLayout(ActivityLocalBook.this).
                            getChildAt(0)).getChildAt(1), "smart_import/" + "off");
                } else if (index == 1) {
                    Util.setContentDesc(((ViewGroup) getTabLayout(ActivityLocalBook.this).
                            getChildAt(0)).getChildAt(0), "my_directory/" + "off");
                    Util.setContentDesc(((ViewGroup) getTabLayout(ActivityLocalBook.this).
                            getChildAt(0)).getChildAt(1), "smart_import/" + "on");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The on-screen back arrow only climbs one folder, unlike the hardware back key, which
        // finishes the screen.
        backView.setOnClickListener(v -> {
            BEvent.event("mu0102");
            goToParentDirectory();
        });

        // Tapping the path label opens the folder tree popup.
        localPathText.setOnClickListener(v -> showPathTree());

        // Directory page tap. A locked row is a storage root built by reloadFileList, so tapping
        // it makes its path the new rootPath, and later relative labels are measured from there.
        // The row is then handled as an idle row, a folder to enter or a file to open.
        fileLocalList.setOnItemClickListener((parent, view, position, id) -> {

            // The tap is ignored whenever Util.doubleClickFilter returns true.
            if (Util.doubleClickFilter(0)) {
                return;
            }

            FileItem item = ((FileListAdapter) fileLocalList.getAdapter()).getItem(position);
            selectedFile = item;
            if (selectedFile.locked) {
                rootPath = selectedFile.file.getAbsolutePath();
            }
            // An idle row does not navigate; it only calls the list's label listener, when one is
            // set.
            if (selectedFile.isIdle()) {
                if (fileLocalList.labelListener != null)
                    fileLocalList.labelListener.onComplete();
            } else if (selectedFile.isDirectory()) {
                // An unreadable folder is refused with a toast, and the path state is left as it
                // was.
                if (!StorageUtil.isReadableDir(selectedFile.getAbsolutePath())) {
                    APP.showToast(APP.getString(R.string.file_no_can_read_dir));
                    return;
                }
                // Entering a folder: the label becomes storageCardName plus the path relative to
                // rootPath, extraPath holds the absolute folder, and loaded false marks a real
                // folder. loadFileList(true) then scans it.
                String newPath = StorageUtil.getRelativePath(rootPath, selectedFile.getAbsolutePath());
                currentPathState.currentPath = StoragePaths.storageCardName + newPath;
                currentPathState.extraPath = selectedFile.getAbsolutePath();
                currentPathState.loaded = false;
                loadFileList(true);
            } else if (selectedFile.isFile()) {
                // Opening stops here whenever toastSdcard() returns true.
                if (toastSdcard())
                    return;
                Class<?> cls = null;
                if (selectedFile.isChm()) {
                    cls = Activity_BookBrowser_HTML.class;
                } else if (selectedFile.isPdf()) {
                    if (!PluginManager.isInstall("pluginwebdiff_pdf")) { // PDF plugin check
                        // Without the plugin the user is asked to download it, and the file is
                        // still added to the shelf, but nothing opens.
                        LocalFileManager.getInstance().confirmPdfDownload(ActivityLocalBook.this);
                        addFileToShelf(selectedFile);
                        return;
                    } else {
                        try {
                            // With the plugin installed, its newest version is loaded and the
                            // viewer class is looked up by name through the application class
                            // loader. Any failure is printed and the tap is abandoned.
                            PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
                            cls = IreaderApplication.getInstance().getClassLoader().loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                } else if (selectedFile.isOffice()) {
                    // Office files never reach openLocalFile. With the plugin they go to
                    // WpsHelper, and without it a plugin dialog is shown. filePagePending is set
                    // only after an open attempt, so onResume syncs only in that case.
                    if (!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {
                        PushJumpRouter.showOfficePluginDialog();
                    } else {
                        if (!WpsHelper.openDocument(selectedFile.file.getAbsolutePath())) {
                            APP.showToast(R.string.tip_openbook_fail);
                        }
                        filePagePending = true;
                    }
                    return;
                } else {
                    cls = Activity_BookBrowser_TXT.class;
                }

                // cls is non-null on every path that reaches here, because each branch either sets
                // it or returns. The viewer is started with the file's type and absolute path.
                LocalFileManager.getInstance().openLocalFile(ActivityLocalBook.this, selectedFile.type, selectedFile.getAbsolutePath(), (Class<? extends android.app.Activity>) cls);

                // Marks the open, so onResume checks the database and shows the file as on the
                // shelf if a record now exists.
                filePagePending = true;

                trackFileOpen(selectedFile);
            }

        });

        fileLocalList.setOnItemLongClickListener((parent, view, position, id) -> {

            FileItem item = ((FileListAdapter) fileLocalList.getAdapter()).getItem(position);
            selectedFile = item;
            // A long press on a null, isIdle or locked row is consumed and shows no menu.
            if (selectedFile == null || selectedFile.isIdle() || selectedFile.locked || selectedFile.isIdle())
                return true;

            // The add entry is offered only when the file is not pinned and isLoading() returns
            // true.
            showItemMenu(view, false, selectedFile.pinned == false && selectedFile.isLoading());

            return true;
        });

        // Opens the letter jump popup for the directory page. A call made while it is already
        // showing is ignored.
        fileLocalList.setListenerLabelCall(() -> {
            if (fileMenuPopup != null && fileMenuPopup.isShowing()) {
                return;
            }

            if (fileMenuPopup == null) {
                // A picked letter is mapped to a list position by the adapter's findIndex, and the
                // list scrolls there before the popup closes.
                fileMenuPopup = new LabelSelectDialog(ActivityLocalBook.this, (parent, view, position, id) -> {
                    if (Util.doubleClickFilter(0)) {
                        return;
                    }
                    LetterAdapter adapter = fileMenuPopup.getAdapter();
                    String text = (String) adapter.getItem(position);
                    int index = adapter.findIndex(text);
                    fileLocalList.setSelection(index);
                    fileMenuPopup.dismiss();
                });
                fileMenuPopup.setOnDismissListener(dialog -> fileMenuPopup = null);
            }

            // Each call wraps the current fileListAdapter in a new FileListSearcher, so the
            // letters match the list as it is now, even when the popup object is reused.
            FileListSearcher fileAdapter = new FileListSearcher(APP.getAppContext());
            fileAdapter.setAdapter(fileListAdapter);

            fileMenuPopup.setAdapter(fileAdapter);

            fileMenuPopup.show();
        });

        // Scanned-book page tap. Header rows open nothing, and the other rows pick a viewer by
        // type, much as the directory page does.
        fileIndexList.setOnItemClickListener((parent, view, position, id) -> {
            if (Util.doubleClickFilter(0)) {
                return;
            }

            app.localsearch.FileListAdapter adapter = (app.localsearch.FileListAdapter) fileIndexList.getAdapter();
            selectedBook = adapter.getItem(position);

            if (selectedBook.isHeader()) {
                // A header tap opens the letter popup only when the page is in sort type 1; in any
                // other sort type it is ignored.
                if (fileIndexList.labelListener != null && fileIndexList.getSortType() == 1) {
                    fileIndexList.labelListener.onComplete();
                }
                return;
            }

            if (toastSdcard())
                return;

            Class<?> cls = null;
            // isTypeTwo and isTypeThree go to the HTML viewer, isTypeTwelve takes the PDF plugin
            // path and isTypeInRange the office path; every other row opens in the TXT viewer.
            // trackBookOpen tests the same flags when it chooses its label.
            if (selectedBook.isTypeTwo() || selectedBook.isTypeThree()) {
                cls = Activity_BookBrowser_HTML.class;
            } else if (selectedBook.isTypeTwelve()) {
                if (!PluginManager.isInstall("pluginwebdiff_pdf")) { // PDF plugin check
                    LocalFileManager.getInstance().confirmPdfDownload(ActivityLocalBook.this);
                    addBookToShelf(selectedBook);
                    return;
                } else {
                    try {
                        PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
                        cls = IreaderApplication.getInstance().getClassLoader().loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return;
                    }
                }
            } else if (selectedBook.isTypeInRange()) {
                // Unlike the directory page, a missing office plugin returns here at once. On both
                // pages the pending flag is set only after WpsHelper was tried.
                if (!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {
                    PushJumpRouter.showOfficePluginDialog();
                    return;
                } else {
                    if (!WpsHelper.openDocument(selectedBook.path)) {
                        APP.showToast(R.string.tip_openbook_fail);
                    }
                    bookOpenPending = true;
                }

                return;
            } else {
                cls = Activity_BookBrowser_TXT.class;
            }

            // bookOpenPending makes the next onResume look this path up in the database and update
            // the shelf marks on both pages.
            LocalFileManager.getInstance().openLocalFile(ActivityLocalBook.this, selectedBook.type, selectedBook.path, (Class<? extends android.app.Activity>) cls);

            bookOpenPending = true;
            trackBookOpen(selectedBook);

        });
        // Long press on the scanned-book page. It is refused during a scan, null and header rows
        // are consumed without a menu, and every path returns true.
        fileIndexList.setOnItemLongClickListener((parent, view, position, id) -> {
            if (BookScanTask.scanning) {
                APP.showToast(APP.getString(R.string.file_scaning));
                return true;
            }
            app.localsearch.FileListAdapter adapter = (app.localsearch.FileListAdapter) fileIndexList.getAdapter();
            selectedBook = adapter.getItem(position);
            if (selectedBook == null) {
                return true;
            }
            if (selectedBook.isHeader()) {
                return true;
            }
            // Add is offered only for a book that is not on the shelf and whose mapToSortIndex()
            // is not 11. onCreateContextMenu uses the same test.
            showItemMenu(view, true, selectedBook.onShelf == false && selectedBook.mapToSortIndex() != 11);
            return true;
        });
        // Letter jump popup for the scanned-book page, blocked during a scan like the other page 0
        // actions.
        fileIndexList.setListenerLabelCall(() -> {
            if (BookScanTask.scanning) {
                APP.showToast(APP.getString(R.string.file_scaning));
                return;
            }
            if (bookMenuPopup != null && bookMenuPopup.isShowing()) {
                return;
            }
            if (bookMenuPopup == null) {
                bookMenuPopup = new LabelSelectDialog(ActivityLocalBook.this, (parent, view, position, id) -> {
                    if (Util.doubleClickFilter(0)) {
                        return;
                    }
                    LetterAdapter adapter = bookMenuPopup.getAdapter();
                    String letter = (String) adapter.getItem(position);
                    int newPosition = adapter.findIndex(letter);
                    bookMenuPopup.dismiss();
                    fileIndexList.setSelection(newPosition);
                });
                bookMenuPopup.setOnDismissListener(dialog -> bookMenuPopup = null);
            }
            // Each call wraps the current bookListAdapter in a new BookListSearcher.
            BookListSearcher adapter = new BookListSearcher(IreaderApplication.getInstance());
            adapter.setAdapter(bookListAdapter);
            bookMenuPopup.setAdapter(adapter);
            bookMenuPopup.show();
        });
    }

    /**
     * Builds a new search dialog on every call, over the current bookList and with a
     * BookListCallback, so deletes, adds and renames made inside it are mirrored onto both pages.
     * Its height comes from Util.getDialogShowHeight.
     */
    private void showSearchPopup() {

        searchPopup = new LocalBookSearchDialog(ActivityLocalBook.this, R.style.search_Dialog, bookList, mHandler, new BookListCallback(), Util.getDialogShowHeight(ActivityLocalBook.this));
        // Clearing the field on dismiss keeps syncBookStatusOnResume from reading a closed dialog.
        searchPopup.setOnDismissListener(dialog -> {
            searchPopup = null;
        });
        searchPopup.show();
    }

    /**
     * Sort chooser for the visible page. mControl decides whether a menu may open; when
     * canShowMenu() is false, mControl is told to dismiss and no menu opens.
     */
    private void showSortMenu() {
        if (!mControl.canShowMenu()) {
            mControl.dissmiss(900000000);
            return;
        }
        if (!mControl.canOpenMenu())
            return;
        // indexPage is captured here. The choice therefore applies to the page that was visible
        // when the menu opened, even if the page changes before an entry is tapped.
        boolean indexPage = tabIndex == 0;
        ArrayList aliquotMenu = indexPage ? IMenu.initBookSortPageLeft() : IMenu.initBookSortPageRight();

        ZYContextMenu optionsMenu = new ZYContextMenu(this);


        optionsMenu.setTitle(R.string.dialog_menu_sort);

        if (optionsMenu.getTitleBar() != null)
            optionsMenu.getTitleBar().setVisibility(View.GONE);

        if (optionsMenu.getButtonLayout() != null) {
            ((TextView) optionsMenu.getButtonLayout().getChildAt(0)).setPadding(0, 0, 0, Util.dipToPixel(APP.getAppContext(), 8));
        }
        // 19: left aligned, vertically centered
        optionsMenu.build(aliquotMenu, 19, v -> {
            optionsMenu.dismiss();
            HashMap<String, String> trackData = new HashMap<>();
            // Entry ids 1 to 3 are passed straight through as the sort type to both the list view
            // and its adapter, and the list scrolls to the top. Any other id changes nothing.
            int menuId = ((Aliquot) v.getTag()).mAliquotId;
            if (indexPage) {
                switch (menuId) {
                    case 1:
                        fileIndexList.setSortType(1);
                        if (bookListAdapter != null) {
                            bookListAdapter.sortBy(1);
                            fileIndexList.setSelection(0);
                        }
                        break;
                    case 2:
                        fileIndexList.setSortType(2);
                        if (bookListAdapter != null) {
                            bookListAdapter.sortBy(2);
                            fileIndexList.setSelection(0);
                        }
                        break;
                    case 3:
                        fileIndexList.setSortType(3);
                        if (bookListAdapter != null) {
                            bookListAdapter.sortBy(3);
                            fileIndexList.setSelection(0);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                switch (menuId) {
                    case 1:
                        fileLocalList.setSortType(1);
                        if (fileListAdapter != null) {
                            fileListAdapter.sortItems(1);
                            fileLocalList.setSelection(0);
                        }
                        break;
                    case 2:
                        fileLocalList.setSortType(2);
                        if (fileListAdapter != null) {
                            fileListAdapter.sortItems(2);
                            fileLocalList.setSelection(0);
                        }
                        break;
                    case 3:
                        fileLocalList.setSortType(3);
                        if (fileListAdapter != null) {
                            fileListAdapter.sortItems(3);
                            fileLocalList.setSelection(0);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sets the title and adds the search and sort icons, both routed to toolbarClickListener. The
     * left icon finishes the screen from page 0 but climbs one folder from page 1.
     */
    private void initTitleBar() {
        // title bar
        titleBar = (ZYTitleBar) (findViewById(R.id.public_top));
        String title = getResources().getString(R.string.file_import_book);
        titleBar.setTitleText(title).addIcon(R.id.title_search_icon, R.drawable.icon_search_black, toolbarClickListener).addIcon(R.id.title_sort_icon, R.drawable.icon_sort_black, toolbarClickListener).setIconOnClickListener(v -> {
            BEvent.event("mu0102");
            if (tabIndex == 0) {
                finish();
            } else {
                goToParentDirectory();
            }
        });
        Util.setContentDesc(titleBar.getTitleView(), "import_books");
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
    }

    /**
     * Inflates both pages, finds their lists and the shared selection bar, and registers both
     * lists for context menus. It must run before initData, which fills the views looked up here.
     */
    private void initViews() {

        initTitleBar();

        viewPager = (ZYViewPager) findViewById(R.id.viewpager);

        firstPageView = View.inflate(this, R.layout.file_browser_one, null);
        secondPageView = View.inflate(this, R.layout.file_browser_two, null);

        tabLayout = (TabLayout) findViewById(R.id.public_tablayout);
        LOG.I("tabTest", "mPageTab\uff1a" + tabIndex);

        // Tabs are built from IMenu.initLocalFileTab() and the start tab is selected before the
        // pager has an adapter. initData selects the tab again once the pager is set up.
        initTabs(IMenu.initLocalFileTab(), tabIndex);

        fileLocalList = (FileLocalListView) secondPageView.findViewById(R.id.file_browser_list_id);
        // Both lists use single choice mode with smooth and fast scrolling enabled.
        fileLocalList.setChoiceMode(FileLocalListView.CHOICE_MODE_SINGLE);
        fileLocalList.setSmoothScrollbarEnabled(true);
        fileLocalList.setFastScrollEnabled(true);

        // emptyText and loadingText belong to page 0 only; the directory page has no empty state.
        emptyText = (TextView) firstPageView.findViewById(R.id.tvNotData);
        emptyText.setVisibility(View.INVISIBLE);

        fastHeadLayout = (LinearLayout) secondPageView.findViewById(R.id.file_local_head_fast);
        localPathText = (TextView) secondPageView.findViewById(R.id.local_path);
        backView = (TextView) secondPageView.findViewById(R.id.local_back);

        fileIndexList = (FileIndexListView) firstPageView.findViewById(R.id.file_browser_list_id);
        fileIndexList.setChoiceMode(FileIndexListView.CHOICE_MODE_SINGLE);
        fileIndexList.setSmoothScrollbarEnabled(true);
        fileIndexList.setFastScrollEnabled(true);

        loadingText = (TextView) firstPageView.findViewById(R.id.tvLoading);

        checkAllView = (TextView) findViewById(R.id.local_book_check_all);
        deleteView = findViewById(R.id.local_book_delete);
        addView = (TextView) findViewById(R.id.local_book_add);
        selectedCountText = (TextView) findViewById(R.id.local_book_num);
        unselectView = findViewById(R.id.local_book_unselect);
        searchTopContent = findViewById(R.id.search_edit_top_content);
        searchBottomContent = findViewById(R.id.search_edit_bottom_content);

        checkAllView.setOnClickListener(bottomBarListener);
        deleteView.setOnClickListener(bottomBarListener);
        addView.setOnClickListener(bottomBarListener);
        unselectView.setOnClickListener(bottomBarListener);

        // Both lists get context menus. onCreateContextMenu decides what to show from tabIndex and
        // the last selected row, not from the view passed in.
        registerForContextMenu(fileLocalList);
        registerForContextMenu(fileIndexList);

    }

    /**
     * Restores the directory page position from preferences, then sets up the pager and both
     * adapters. The saved folder comes from 'LastlocalNewPath' (default PATH.booksDir()), which
     * onCreate may have just overwritten with the 'Path' extra.
     */
    private void initData() {

        sdcardRoots = StorageUtil.getStoragePaths();

        currentPathState = new StoragePaths();
        String path = SPHelper.getInstance().getString("LastlocalNewPath", PATH.booksDir());
        rootPath = SPHelper.getInstance().getString("LastlocalRootPath", SDCARD.resolveStorageDir());
        // A readable saved folder is reopened, and an empty saved root is replaced by
        // SDCARD.resolveStorageDir(). Otherwise the page starts on the storage roots list with
        // rootPath cleared.
        if (StorageUtil.isReadableDir(path)) {
            if (TextUtils.isEmpty(rootPath)) {
                rootPath = SDCARD.resolveStorageDir();
            }
            String newPath = StorageUtil.getRelativePath(rootPath, path);
            currentPathState.currentPath = StoragePaths.storageCardName + newPath;
            currentPathState.loaded = false;
            currentPathState.extraPath = path;
        } else {
            currentPathState.currentPath = StoragePaths.storageCardName + File.separator;
            currentPathState.loaded = true;
            currentPathState.extraPath = "";
            rootPath = "";
        }
        localPathText.setText(currentPathState.currentPath);


        if (tabNames == null || tabNames.length <= 0) {
            tabNames = BookFileFilter.BOOK_EXTENSIONS;
        }


        // The order here defines the page indices: firstPageView is page 0 and secondPageView is
        // page 1.
        ArrayList<View> mLists = new ArrayList<>();
        mLists.add(firstPageView);
        mLists.add(secondPageView);
        AdapterViewPager viewPagerAdapter = new AdapterViewPager(mLists);
        viewPager.setAdapter(viewPagerAdapter);
        // An offscreen limit of 2 keeps both pages alive, so each list keeps its state while the
        // other page is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(tabIndex);
        viewPager.setScrollIndex(tabIndex);

        TabLayoutUtil.selectTab(tabLayout, tabIndex);

        // Both adapters start with no items and are given mHandler; the directory adapter also
        // receives bookName.
        fileListAdapter = new FileListAdapter(mHandler, null, bookName);
        fileLocalList.setAdapter(fileListAdapter);

        bookListAdapter = new app.localsearch.FileListAdapter(null, mHandler, 0);
        fileIndexList.setAdapter(bookListAdapter);
    }

    /**
     * Reads the start tab, an optional folder and a book name from the intent, then runs
     * initViews, initData and setListeners in that order. Page 0 either waits for a running scan,
     * whose listener will fill the list, or starts a new indexing pass. Page 1 shows the roots
     * list or scans the restored folder.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_browser_list_search);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                tabIndex = bundle.getInt("tab", 0);
                String tmpPath = intent.getStringExtra("Path");
                if (!TextUtils.isEmpty(tmpPath)) {
                    // Writing the extra into preferences is how the folder reaches initData, which
                    // reads only the preference.
                    SPHelper.getInstance().setString("LastlocalNewPath", tmpPath);
                }
                bookName = intent.getStringExtra("BookName");
                if (TextUtils.isEmpty(bookName))
                    bookName = "";
            }
        }

        initViews();
        initData();
        setListeners();

        // When a scan is already running, no new one is started, and the loading text stays until
        // the scan listener reports.
        if (BookScanTask.scanning) {
            loadingText.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
            fileIndexList.setVisibility(View.INVISIBLE);
        } else {
            showInitialLoading();
        }

        if (currentPathState.loaded) {
            reloadFileList();
        } else {
            loadFileList(false);
        }
    }

    /**
     * Empties page 0 and its selection count, shows the loading text, then starts indexing. The
     * results arrive through the scan listener, so setListeners must have run first, as it does in
     * onCreate.
     */
    private void showInitialLoading() {
        loadingText.setVisibility(View.VISIBLE);
        fileIndexList.setVisibility(View.INVISIBLE);
        emptyText.setVisibility(View.INVISIBLE);
        bookList = null;
        bookListAdapter.setItems(null);
        tabZeroSelectedCount = 0;
        refreshSelectionStatus();
        BookShelfManager.getInstance().startIndexing();
    }

    /**
     * Scans currentPathState.extraPath for page 1. The selection count and the label are updated
     * before the scan starts, and the results replace fileList in onScanFinished. keepPrevious is
     * passed straight to scanDirectory.
     */
    private void loadFileList(boolean keepPrevious) {
        this.tabOneSelectedCount = 0;
        refreshSelectionStatus();

        localPathText.setText(currentPathState.currentPath);

        LocalFileManager.getInstance().scanDirectory(currentPathState.extraPath, mHandler, new FileScanner.ScanListener() {

            @Override
            public void onScanStarted(final boolean showProgress) {
                // The progress dialog is deleteDialog, shown only when the scanner asks for
                // progress and closed in onScanFinished.
                mHandler.post(() -> {
                    if (showProgress) {
                        String msg = APP.getString(R.string.tip_serch_book);
                        showLoadingTip(ActivityLocalBook.this, msg);
                    }
                });
            }

            @Override
            public void onFileFound(FileItem file, int totalCount) {

            }

            @Override
            public void onScanFinished(final ArrayList<FileItem> list, final boolean showProgress) {
                mHandler.post(() -> {
                    dismissDeleteDialogFor(ActivityLocalBook.this);

                    setFileList(ActivityLocalBook.this, list);

                    getFileListAdapter(ActivityLocalBook.this).setItems(getFileList(ActivityLocalBook.this));

                    // The directory page sort type comes from 'fileSortType', default 1.
                    int sortType = SPHelper.getInstance().getInt("fileSortType", 1);
                    getFileLocalList(ActivityLocalBook.this).setSortType(sortType);
                    // With a book name set, the list selects the row one before the first matching
                    // file name; a match at index 5, for example, selects row 4. Without a book
                    // name it selects the top row.
                    if (!StringUtils.isNullText(getBookName(ActivityLocalBook.this))) {
                        int size = getFileList(ActivityLocalBook.this) == null ? 0 : getFileList(ActivityLocalBook.this).size();
                        for (int i = 0; i < size; i++) {
                            File file = ((FileItem) getFileList(ActivityLocalBook.this).get(i)).file;
                            if (file != null && file.getName().equals(getBookName(ActivityLocalBook.this))) {
                                getFileLocalList(ActivityLocalBook.this).setSelection(i - 1);
                                break;
                            }
                        }
                    } else {
                        getFileLocalList(ActivityLocalBook.this).setSelection(0);
                    }
                });
            }
        }, keepPrevious);
    }

    /**
     * Shows the storage roots list on page 1. Each entry of sdcardRoots becomes a locked row,
     * which the tap handler uses to set rootPath when that root is entered. The rows are sorted
     * with the stored 'fileSortType' comparator and, for type 1, given section headers before they
     * reach the adapter.
     */
    private void reloadFileList() {
        tabOneSelectedCount = 0;
        refreshSelectionStatus();

        localPathText.setText(currentPathState.currentPath);

        ArrayList<FileItem> list = new ArrayList<>();
        // With no roots the method returns after resetting the count and the label, so the old
        // rows stay on screen.
        if (sdcardRoots == null)
            return;
        for (int i = 0; i < sdcardRoots.length; i++) {
            FileItem item = new FileItem(new File(sdcardRoots[i]));
            item.locked = true;
            list.add(item);
        }
        fileList = list;


        int sortType = SPHelper.getInstance().getInt("fileSortType", 1);
        // Sorting is skipped when the comparator is null or the list is empty, and section headers
        // are inserted only after a sort in type 1.
        Comparator comparator = FileComparators.createComparator(sortType, false);
        if (fileList != null && !fileList.isEmpty() && comparator != null) {
            Collections.sort(list, comparator);
            if (sortType == 1) {
                LocalFileManager.getInstance().insertSectionHeaders(fileList);
            }
        }
        fileListAdapter.setItems(fileList);
        fileLocalList.setSortType(sortType);

    }

    /**
     * Climbs one folder on page 1, or finishes the screen on the roots list or at '/'. Example:
     * with rootPath '/a' and extraPath '/a/b', the parent '/a' is readable and '/a/b' differs from
     * rootPath, so '/a' is loaded. A second call at '/a' equals rootPath and falls through to the
     * roots list. An unreadable parent also leads to the roots list, while a failing relative path
     * finishes the screen.
     */
    private void goToParentDirectory() {
        if (currentPathState != null && !currentPathState.loaded) {
            // bookName and the adapter's filter text are cleared before leaving the folder.
            bookName = null;
            fileListAdapter.setFilterText(null);
            String newPath = currentPathState.extraPath;
            if (TextUtils.isEmpty(newPath)) {
                finish();
                return;
            } else if (newPath.equals("/")) {
                finish();
                return;
            }
            File parentFile = new File(newPath);
            parentFile = parentFile.getParentFile();
            if (parentFile != null && parentFile.exists() && parentFile.canRead()) {
                if (!newPath.equals(rootPath)) {
                    String newPathState = null;
                    try {
                        newPathState = StorageUtil.getRelativePath(rootPath, parentFile.getAbsolutePath());
                    } catch (Exception e) {
                        finish();
                        return;
                    }
                    currentPathState.currentPath = StoragePaths.storageCardName + newPathState;
                    currentPathState.extraPath = parentFile.getAbsolutePath();
                    currentPathState.loaded = false;
                    loadFileList(true);
                    return;
                }
            }
            currentPathState.currentPath = StoragePaths.storageCardName + File.separator;
            currentPathState.extraPath = "";
            currentPathState.loaded = true;
            rootPath = "";
            reloadFileList();
            return;
        } else {
            finish();
            return;
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 202:
                // a book's shelf state was reset
                refreshAfterScan();
                break;
            case 808:
                // selection count of the directory page
                tabOneSelectedCount = msg.arg1;
                refreshSelectionStatus();
                break;
            case 8160:
                // selection count; arg2 tells whether it comes from the index page or the search dialog
                int selectedCount = msg.arg1;
                // This local tabIndex hides the field; the check after the switch uses
                // this.tabIndex, the visible page.
                int tabIndex = msg.arg2;

                if (tabIndex == 0) {
                    tabZeroSelectedCount = selectedCount;
                    refreshSelectionStatus();
                } else if (tabIndex == 1) {
                    if (searchPopup != null) {
                        searchPopup.setAddedCount(selectedCount);
                    }
                }
                break;
        }

        // Example: with tabZeroSelectedCount 3 the bar shows on page 0, but on page 1 with
        // tabOneSelectedCount 0 the next message hides it.
        if ((tabZeroSelectedCount > 0 && this.tabIndex == 0) || (tabOneSelectedCount > 0 && this.tabIndex == 1)) {
            showSelectionBar();
        } else {
            hideSelectionBar();
        }
    }

    /**
     * Handles message 202 using the last selected row of the visible page. On page 0, the file row
     * with selectedBook's path loses its pinned and initialized marks, and selectedBook is marked
     * off the shelf and unselected. On page 1, the ShelfItem with selectedFile's path and
     * selectedFile itself are reset the same way. Both adapters are then redrawn.
     */
    private void refreshAfterScan() {
        if (selectedBook != null && fileList != null && this.tabIndex == 0) {
            for (FileItem item : fileList) {
                if (!item.isIdle() && !item.isDirectory()) {
                    String path = item.getAbsolutePath();
                    if (path != null && path.equals(selectedBook.path)) {
                        item.pinned = false;
                        item.initialized = false;
                        break;
                    }
                }
            }
            selectedBook.onShelf = false;
            selectedBook.selected = false;
        }
        if (selectedFile != null && bookList != null && this.tabIndex == 1) {
            String path = selectedFile.getAbsolutePath();
            for (ShelfItem item : bookList) {
                if (item.path.equals(path)) {
                    item.onShelf = false;
                    item.selected = false;
                    break;
                }
            }
            selectedFile.pinned = false;
            selectedFile.initialized = false;
        }
        bookListAdapter.notifyDataSetChanged();
        fileListAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the selection bar for the visible page only. The other page's count is drawn when
     * the pager switches to it.
     */
    private void refreshSelectionStatus() {
        switch (tabIndex) {
            case 0:
                refreshFileSelection();
                break;
            case 1:
                refreshBookSelection();
                break;
            default:
                break;
        }
    }

    /**
     * Draws page 0's state from tabZeroSelectedCount and bookListAdapter. While any row is
     * selected, delete and add are enabled, the count is shown, the tabs are hidden and paging is
     * disabled, so the user cannot switch pages with a selection pending.
     */
    private void refreshFileSelection() {
        selectedCountText.setText(String.format(getResources().getString(R.string.file_add_num), tabZeroSelectedCount));
        if (tabZeroSelectedCount > 0) {
            deleteView.setEnabled(true);
            addView.setEnabled(true);
            selectedCountText.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setPagerIsEnable(false);
        } else {
            deleteView.setEnabled(false);
            addView.setEnabled(false);
            selectedCountText.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setPagerIsEnable(true);
        }

        // The select-all label is updated only while the button is visible, and it changes to the
        // cancel text once every row is selected.
        if (checkAllView.getVisibility() == View.VISIBLE) {
            if (bookListAdapter.isAllSelected()) {
                checkAllView.setText(R.string.public_cancel_select_all);
            } else {
                checkAllView.setText(R.string.public_select_all);
            }
        }
    }

    /**
     * Same layout rules as refreshFileSelection, applied to page 1 with tabOneSelectedCount and
     * fileListAdapter.
     */
    private void refreshBookSelection() {
        selectedCountText.setText(String.format(getResources().getString(R.string.file_add_num), tabOneSelectedCount));
        if (tabOneSelectedCount > 0) {
            deleteView.setEnabled(true);
            addView.setEnabled(true);
            selectedCountText.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setPagerIsEnable(false);
        } else {
            deleteView.setEnabled(false);
            addView.setEnabled(false);
            selectedCountText.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setPagerIsEnable(true);
        }

        if (checkAllView.getVisibility() == View.VISIBLE) {
            if (fileListAdapter.isAllSelected()) {
                checkAllView.setText(R.string.public_cancel_select_all);
            } else {
                checkAllView.setText(R.string.public_select_all);
            }
        }
    }

    @Override
    public void openOptionsMenu() {
        super.openOptionsMenu();
    }

    /**
     * A single placeholder item gives the activity an options menu to open. onMenuOpened shows the
     * sort menu in its place and returns false.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        showSortMenu();
        return false;
    }

    /**
     * Stores the visible page under the same 'tab' key that onCreate reads from the intent extras.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null)
            outState.putInt("tab", tabIndex);
    }

    @Override
    public void onPause() {

        super.onPause();

        // Ends the page-tracking session that onResume starts.
        BEvent.umOnPageEnd("bookself_import_native_page");
        BEvent.umOnPagePause(this);
    }

    /**
     * Starts page tracking, then reconciles state that may have changed while the screen was away:
     * storage availability and books opened from this screen. Any exception is printed and the
     * resume carries on.
     */
    @Override
    public void onResume() {

        super.onResume();

        BEvent.umOnPageStart("bookself_import_native_page");
        BEvent.umOnPageResume(this);

        try {
            // When Util.getSDCardState() returns false, both lists are emptied; when
            // SDCARD.isMounted() returns false, both selection counts are reset.
            if (!Util.getSDCardState()) {
                fileListAdapter.replaceItems(null);
                fileListAdapter.notifyDataSetChanged();
                bookListAdapter.setItems(null);
            }
            if (!SDCARD.isMounted()) {
                tabZeroSelectedCount = 0;
                tabOneSelectedCount = 0;
                refreshSelectionStatus();
            }
            syncBookStatusOnResume();
            BEvent.gaSendScreen(TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reconciles shelf marks after returning from a viewer. Only one source is handled per resume,
     * checked in order: a book opened from page 0, a file opened from page 1, then a book opened
     * from a showing search dialog. Each looks its path up with DBAdapter.queryBook. When a record
     * exists, the row is marked on the shelf in every list that holds the path, and a selected row
     * is unselected and taken off its adapter's count.
     */
    private void syncBookStatusOnResume() {
        if (bookOpenPending) {
            bookOpenPending = false;
            BookItem book = null;
            if (selectedBook != null) {
                book = DBAdapter.getInstance().queryBook(selectedBook.path);
            }
            if (book != null) {
                // In this branch the shelf flag follows the record, so onShelf is true only when
                // mAddToShelf is 0. The other branches set it to true outright.
                selectedBook.onShelf = book.mAddToShelf == 0;
                boolean mark = selectedBook.selected ? true : false;
                selectedBook.selected = false;
                if (bookListAdapter != null) {
                    // The count drops only if the row was selected: a selected row gives
                    // subtractSelected(1) and an unselected one subtractSelected(0).
                    bookListAdapter.subtractSelected(mark ? 1 : 0);
                    bookListAdapter.notifyDataSetChanged();
                }
                if (fileList != null && fileList.size() > 0) {
                    for (FileItem item : fileList) {
                        // Idle and folder rows are skipped. pinned marks the file as on the shelf,
                        // and a cleared initialized mark is counted off the adapter's selection.
                        if (!item.isIdle() && !item.isDirectory()) {
                            String path = item.getAbsolutePath();
                            if (path != null && path.equals(book.mFile)) {
                                item.pinned = true;
                                boolean marked = item.initialized ? true : false;
                                item.initialized = false;
                                if (fileListAdapter != null) {
                                    fileListAdapter.decreaseSelected(marked ? 1 : 0);
                                    fileListAdapter.notifyDataSetChanged();
                                }
                                break;
                            }
                        }
                    }
                }
            }
        } else if (filePagePending) {
            filePagePending = false;
            BookItem book = null;
            if (selectedFile != null) {
                book = DBAdapter.getInstance().queryBook(selectedFile.getAbsolutePath());
            }
            if (book != null) {
                selectedFile.pinned = true;
                boolean mark = selectedFile.initialized ? true : false;
                selectedFile.initialized = false;
                if (fileListAdapter != null) {
                    fileListAdapter.decreaseSelected(mark ? 1 : 0);
                    fileListAdapter.notifyDataSetChanged();
                }
                if (bookList != null && bookList.size() > 0) {
                    for (ShelfItem item : bookList) {
                        // Header rows have no book path and are skipped.
                        if (item.isHeader())
                            continue;
                        String path = item.path;
                        if (path != null && path.equals(book.mFile)) {
                            item.onShelf = true;
                            boolean selected = item.selected;
                            item.selected = false;
                            if (bookListAdapter != null) {
                                bookListAdapter.subtractSelected(selected ? 1 : 0);
                                bookListAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
            }
        } else if (this.searchPopup != null && this.searchPopup.isShowing()) {
            // The search dialog keeps its own opened flag and selected item. The book is updated
            // in the dialog's list, in bookList and in the directory list.
            ShelfItem item = searchPopup.selectedItem;
            if (searchPopup.bookOpened) {
                searchPopup.bookOpened = false;
                BookItem book = null;
                if (item != null) {
                    book = DBAdapter.getInstance().queryBook(item.path);
                }
                if (book != null) {
                    item.onShelf = true;
                    boolean mark = item.selected ? true : false;
                    item.selected = false;
                    if (searchPopup.listAdapter != null) {
                        searchPopup.listAdapter.subtractSelected(mark ? 1 : 0);
                        searchPopup.listAdapter.notifyDataSetChanged();
                    }
                    if (bookList != null && bookList.size() > 0) {
                        for (ShelfItem item2 : bookList) {
                            if (item2.isHeader())
                                continue;
                            String path = item2.path;
                            if (path != null && path.equals(book.mFile)) {
                                item2.onShelf = true;
                                boolean selected = item2.selected;
                                item2.selected = false;
                                if (bookListAdapter != null) {
                                    bookListAdapter.subtractSelected(selected ? 1 : 0);
                                    bookListAdapter.notifyDataSetChanged();
                                }
                                break;
                            }
                        }
                    }
                    if (fileList != null && fileList.size() > 0) {
                        for (FileItem item3 : fileList) {
                            if (!item3.isIdle() && !item3.isDirectory()) {
                                String path = item3.getAbsolutePath();
                                if (path != null && path.equals(book.mFile)) {
                                    item3.pinned = true;
                                    boolean marked = item3.initialized ? true : false;
                                    item3.initialized = false;
                                    if (fileListAdapter != null) {
                                        fileListAdapter.decreaseSelected(marked ? 1 : 0);
                                        fileListAdapter.notifyDataSetChanged();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Replaces the title bar with the search top and bottom content. A call made while searchMode
     * is already set does nothing.
     */
    private void showSelectionBar() {
        if (searchMode) {
            return;
        }
        searchMode = true;
        searchTopContent.setVisibility(View.VISIBLE);
        searchBottomContent.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.GONE);
    }

    /**
     * Reverses showSelectionBar. It does not clear the adapters' selections, which callers do
     * themselves.
     */
    private void hideSelectionBar() {
        if (!searchMode) {
            return;
        }
        searchMode = false;
        searchTopContent.setVisibility(View.GONE);
        searchBottomContent.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the row remembered by the last tap or long press rather than menuInfo. On page 0 it
     * shows the item menu for a non-header book. On page 1 a folder is passed to
     * LocalFileManager.setLocalPath, and a file gets the item menu.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        switch (tabIndex) {
            case 0:
                if (selectedBook == null) {
                    return;
                } else if (selectedBook.isHeader()) {
                    return;
                }
                showItemMenu(v, true, selectedBook.onShelf == false && selectedBook.mapToSortIndex() != 11);
                break;
            case 1:
                if (selectedFile == null)
                    return;
                else if (selectedFile.isIdle())
                    return;
                else if (selectedFile.isDirectory())
                    LocalFileManager.getInstance().setLocalPath(ActivityLocalBook.this, selectedFile.getAbsolutePath());
                else {
                    showItemMenu(v, false, selectedFile.pinned == false && selectedFile.isLoading());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Renames the selected scanned book through BookShelfManager. The directory list then follows
     * the new path through updateFilePath, and the page 0 adapter updates that row.
     */
    private void sendBook() {
        BookShelfManager.getInstance().showRenameDialog(ActivityLocalBook.this, selectedBook, (item, newPath) -> {
            if (item != null) {
                updateFilePath(item.path, newPath);
            }
            if (bookListAdapter != null) {
                bookListAdapter.updateItemPath(item, newPath);
            }
        });
    }

    /**
     * Builds a popup of the folders from the current one up to, but not including, rootPath,
     * stopping early at '/' or at an unreadable folder. Choosing an entry loads that folder, or
     * the books folder if it no longer exists. If the choice cannot be read, or no root is set,
     * the roots list is shown instead.
     */
    private void showPathTree() {
        View view = BasePopupWindow2.inflateView(getApplicationContext(), R.layout.file_local_path_tree);
        FilePathPopup popup = new FilePathPopup(view, null, getApplication(), false);

        File file = new File(currentPathState.extraPath);
        boolean stateFlag = file.exists();
        int offset = 0;
        int level = 1;

        // Each step up gets a level one lower than the folder below it, starting at 1. With two
        // folders added, the levels are 1 and 0, and offset ends at -1, the last level minus one,
        // which becomes the popup's scroll offset.
        while (stateFlag) {
            String p = file.getAbsolutePath();

            stateFlag = StorageUtil.isReadableDir(p);
            if (p.equals("/") || stateFlag == false) {
                break;
            }
            if (p.equals(rootPath)) {
                break;
            }

            FilePathPopup.FilePathItem item = new FilePathPopup.FilePathItem();
            item.isRoot = false;
            item.title = file.getName();
            item.level = level;
            item.path = p;

            popup.addPath(item, true);

            file = file.getParentFile();
            stateFlag = (file != null && file.exists());
            offset = level - 1;
            level = offset;
        }

        popup.setOnPathSelectListener(item -> {
            popup.dismiss();
            String fullpath = null;
            File selFolder = new File(item.path);
            if (selFolder.exists()) {
                fullpath = item.path;
            } else {
                fullpath = PATH.booksDir();
            }
            currentPathState.extraPath = fullpath;
            // When the chosen folder is the books folder, including the fallback, rootPath is
            // reset to SDCARD.resolveStorageDir(), so the relative label is computed from there.
            if (fullpath.equals(PATH.booksDir())) {
                rootPath = SDCARD.resolveStorageDir();
            }
            if (!StorageUtil.isReadableDir(fullpath)) {
                currentPathState.currentPath = StoragePaths.storageCardName + File.separator;
                currentPathState.extraPath = "";
                currentPathState.loaded = true;
                rootPath = "";
                localPathText.setText(currentPathState.currentPath);
                reloadFileList();
            } else {
                // With no root set, no relative label can be built, so the roots list is shown
                // instead.
                if ("".equalsIgnoreCase(rootPath)) {
                    currentPathState.currentPath = StoragePaths.storageCardName + File.separator;
                    currentPathState.extraPath = "";
                    currentPathState.loaded = true;
                    rootPath = "";
                    localPathText.setText(currentPathState.currentPath);
                    reloadFileList();
                } else {
                    String newPath = StorageUtil.getRelativePath(rootPath, fullpath);
                    currentPathState.currentPath = StoragePaths.storageCardName + newPath;
                    currentPathState.extraPath = fullpath;
                    currentPathState.loaded = false;
                    localPathText.setText(currentPathState.currentPath);
                    loadFileList(true);
                }
            }
        });
        popup.loadPaths();
        popup.setScrollOffset(offset);
        popup.showAsDropDown(fastHeadLayout);
    }

    /**
     * Goes through finish(), so the path is still saved, then replaces the slide transition with
     * none.
     */
    @Override
    public void finishNoAnim() {
        this.finish();
        Util.overridePendingTransition(this, 0, 0);
    }

    /**
     * Saves the folder and root for the next initData and detaches the scan listener registered in
     * setListeners, then closes with a slide-out animation.
     */
    @Override
    public void finish() {
        String path = currentPathState.extraPath;
        SPHelper.getInstance().setString("LastlocalNewPath", path);
        SPHelper.getInstance().setString("LastlocalRootPath", rootPath);

        BookScanTask.setScanListener(null);

        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * mControl sees each key event first and can consume it before normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mControl.dispathKey(event))
            return true;
        else
            return super.dispatchKeyEvent(event);

    }

    /**
     * Back first clears an active selection, hiding the bar and deselecting both pages. Only when
     * no selection bar is showing does it finish, even if a folder is open on page 1.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (searchMode) {
                    hideSelectionBar();
                    bookListAdapter.deselectAll();
                    fileListAdapter.clearAllSelected();
                    return true;
                }
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The static methods from here on let the listeners and callbacks reach the activity's
     * members; each one reads, writes or calls the matching member of the instance passed in.
     */
    public static int setTabIndex(ActivityLocalBook activityLocalBook, int index) {

        activityLocalBook.tabIndex = index;
        return index;

    }

    public static TabLayout getTabLayout(ActivityLocalBook activityLocalBook) {

        return activityLocalBook.tabLayout;

    }

    /**
     * Closes loadingDialog, the dialog opened by showDeleteTip.
     */
    public static void dismissLoadingDialog(ActivityLocalBook activityLocalBook) {

        activityLocalBook.dismissLoadingDialogSafely();

    }

    public static String getBookName(ActivityLocalBook activityLocalBook) {

        return activityLocalBook.bookName;

    }

    public static TextView getEmptyText(ActivityLocalBook activityLocalBook) {

        return activityLocalBook.emptyText;

    }

    public static void showSearchPopupFor(ActivityLocalBook activityLocalBook) {

        activityLocalBook.showSearchPopup();

    }

    /**
     * Closes deleteDialog, the dialog opened by showLoadingTip.
     */
    public static void dismissDeleteDialogFor(ActivityLocalBook activityLocalBook) {

        activityLocalBook.dismissDeleteDialog();

    }

    public static void refreshSelectionOnPage(ActivityLocalBook activityLocalBook) {

        activityLocalBook.refreshSelectionStatus();

    }

    public static app.localsearch.FileListAdapter getBookAdapter(ActivityLocalBook activityLocalBook) {

        return activityLocalBook.bookListAdapter;

    }

    public static ArrayList setFileList(ActivityLocalBook activityLocalBook, ArrayList arr) {

        activityLocalBook.fileList = arr;
        return arr;

    }

    public static int getTabIndex(ActivityLocalBook activityLocalBook) {

        return activityLocalBook.tabIndex;

    }

    public static FileListAdapter getFileListAdapter(ActivityLocalBook activityLocalBook) {

        return activityLocalBook.fileListAdapter;

    }

    public static void hideSearchBar(ActivityLocalBook activityLocalBook) {

        activityLocalBook.hideSelectionBar();

    }

    public static void deleteFilesFor(ActivityLocalBook activityLocalBook, ArrayList arr, boolean tip) {

        activityLocalBook.deleteFiles(arr, tip);

    }

    public static ArrayList getFileList(ActivityLocalBook activityLocalBook) {

        return activityLocalBook.fileList;

    }

    public static void addFilesToShelfFor(ActivityLocalBook activityLocalBook, ArrayList arr, boolean tip) {

        activityLocalBook.addFilesToShelf(arr, tip);

    }

    public static ZYViewPager getViewPager(ActivityLocalBook activityLocalBook) {

        return activityLocalBook.viewPager;

    }

    /**
     * Removes the directory rows whose files match the scanned books that were removed.
     */
    public static void refreshBookListAfterChange(ActivityLocalBook activityLocalBook, ArrayList
            itemsToRemove) {

        activityLocalBook.deleteBookItems(itemsToRemove);

    }

    public static void refreshBookMeta(ActivityLocalBook activityLocalBook, String fromPath, String toPath) {

        activityLocalBook.updateFilePath(fromPath, toPath);

    }

    public static ArrayList getBookList(ActivityLocalBook activityLocalBook) {

        return activityLocalBook.bookList;

    }

    public static void showDeleteTip(ActivityLocalBook activityLocalBook, String msg) {

        activityLocalBook.showTipDialog(msg);

    }

    public static void showSortMenuFor(ActivityLocalBook activityLocalBook) {

        activityLocalBook.showSortMenu();

    }

    public static void deleteBooksFor(ActivityLocalBook activityLocalBook, ArrayList bookList, boolean
            isImport) {

        activityLocalBook.deleteBooks(bookList, isImport);

    }

    public static FileLocalListView getFileLocalList(ActivityLocalBook activityLocalBook) {

        return activityLocalBook.fileLocalList;

    }

    public static void showLoadingTip(ActivityLocalBook activityLocalBook, String msg) {

        activityLocalBook.showLoadingDialog(msg);

    }

    public static void trackFileOpen(ActivityLocalBook activityLocalBook, FileItem fileItem) {

        activityLocalBook.trackFileOpen(fileItem);

    }

    public static void addBooksToShelfFor(ActivityLocalBook activityLocalBook, ArrayList arr, boolean tip) {

        activityLocalBook.addBooksToShelf(arr, tip);

    }

    public static void trackBookOpen(ActivityLocalBook activityLocalBook, ShelfItem shelfItem) {

        activityLocalBook.trackBookOpen(shelfItem);

    }

    public static FileIndexListView getFileIndexList(ActivityLocalBook activityLocalBook) {

        return activityLocalBook.fileIndexList;

    }

    /**
     * Calls removeBooksFromShelf, which drops the page 0 entries matching files deleted on the
     * directory page.
     */
    public static void removeFilesFromList(ActivityLocalBook activityLocalBook, ArrayList
            filesToRemove) {

        activityLocalBook.removeBooksFromShelf(filesToRemove);

    }


    /**
     * Deletes directory page files once LocalFileManager confirms. The removed rows leave the
     * adapter, its selection count drops by count, and the same files are then removed from page 0
     * through removeFilesFromList. The boolean goes to confirmDelete: the item menu passes true
     * and the selection bar false.
     */
    private void deleteFiles(final ArrayList<FileItem> selected, final boolean allSelected) {


        LocalFileManager.getInstance().confirmDelete(this, selected, new LocalFileManager.CompletionListener() {

            @Override
            public void onFinished(final ArrayList<FileItem> items, final int count) {

                mHandler.post(() -> {
                    if (items != null && items.size() > 0) {
                        for (FileItem bookItem : items) {
                            getFileListAdapter(ActivityLocalBook.this).removeItem(bookItem);
                        }
                    }
                    ActivityLocalBook.dismissLoadingDialog(ActivityLocalBook.this);
                    String msg = APP.getString(R.string.file_tip_delete);
                    APP.showToast(msg);
                    FileListAdapter adapter = getFileListAdapter(ActivityLocalBook.this);

                    adapter.decreaseSelected(count);
                    adapter.notifyDataSetChanged();
                    ActivityLocalBook.removeFilesFromList(ActivityLocalBook.this, items);
                });

            }

            @Override
            public void onStart() {
                // The tip uses loadingDialog, which onFinished closes with dismissLoadingDialog.
                mHandler.post(() -> {
                    String msg = APP.getString(R.string.tip_hint_book_del);
                    showDeleteTip(ActivityLocalBook.this, msg);
                });
            }
        }, allSelected);


    }

    /**
     * Directory page add with autoImport off; showProgress is passed through unchanged.
     */
    private void addFilesToShelf(ArrayList<FileItem> files, boolean showProgress) {

        addFilesToShelfWithProgress(files, showProgress, false);

    }

    /**
     * Adds one file; it is called when a PDF is tapped without the PDF plugin. A file that is
     * already pinned is skipped, and unlike the batch path this shows no count toast.
     */
    public void addFileToShelf(FileItem fileItem) {

        if (fileItem.pinned) {
            // Already on shelf.
            return;
        }
        ArrayList<FileItem> list = new ArrayList<>();
        list.add(fileItem);
        LocalFileManager.getInstance().addToShelf(list, new LocalFileManager.BatchListener() {
            @Override
            public void onStart() {
                mHandler.post(() -> {
                    String msg = APP.getString(R.string.tip_add_book);
                    showLoadingTip(ActivityLocalBook.this, msg);
                });
            }

            @Override
            public void onFinished(ArrayList<FileItem> itemsToSort, int total) {
                // Matching page 0 entries are marked on the shelf and unselected in the callback
                // itself, and only the view work is posted to mHandler. Files are tracked only
                // inside the bookList check, so nothing is tracked while bookList is null.
                if (getBookList(ActivityLocalBook.this) != null && itemsToSort != null) {
                    for (FileItem item : itemsToSort) {
                        if (!item.isIdle() && !item.isDirectory() && item.getAbsolutePath() != null) {
                            for (ShelfItem book : (ArrayList<ShelfItem>) getBookList(ActivityLocalBook.this)) {
                                String path = book.path;
                                if (book.isHeader() || path == null) {
                                    continue;
                                }
                                if (item.getAbsolutePath().equals(path)) {
                                    book.onShelf = true;
                                    book.selected = false;
                                    break;
                                }
                            }
                            ActivityLocalBook.trackFileOpen(ActivityLocalBook.this, item);
                        }
                    }
                }
                mHandler.post(() -> {
                    ActivityLocalBook.dismissDeleteDialogFor(ActivityLocalBook.this);
                    if (getFileListAdapter(ActivityLocalBook.this) != null) {
                        getFileListAdapter(ActivityLocalBook.this).recountSelected();
                    }
                    if (getBookAdapter(ActivityLocalBook.this) != null) {
                        getBookAdapter(ActivityLocalBook.this).recountSelected();
                    }
                    HashMap<String, String> map = new HashMap<>();
                    // The event records the count with tg 1 for directory page adds, while page 0
                    // adds send tg 0.
                    map.put("set", String.valueOf(total));
                    map.put("tg", String.valueOf(1));
                    BEvent.event("mu0104", map);
                });
            }

            @Override
            public void onItemProcessed(FileItem item) {

            }
        }, true, false);
    }

    /**
     * Batch add for the directory page. On completion each processed file is matched by absolute
     * path to a page 0 entry, which is marked on the shelf and unselected. Both adapters then
     * recount their selections and a toast shows the count.
     */
    private void addFilesToShelfWithProgress(ArrayList<FileItem> fileList, boolean showProgress, boolean autoImport) {

        LocalFileManager.getInstance().addToShelf(fileList, new LocalFileManager.BatchListener() {
            @Override
            public void onStart() {
                mHandler.post(() -> {
                    // Display dialog with tips when progressing.
                    String msg = APP.getString(R.string.tip_add_book);
                    showLoadingTip(ActivityLocalBook.this, msg);
                });
            }

            @Override
            public void onFinished(ArrayList<FileItem> items, int count) {

                if (getBookList(ActivityLocalBook.this) != null && items != null) {
                    for (FileItem item : items) {
                        if (!item.isIdle() && !item.isDirectory() && item.getAbsolutePath() != null) {
                            for (ShelfItem book : (ArrayList<ShelfItem>) getBookList(ActivityLocalBook.this)) {
                                String path = book.path;
                                if (book.isHeader() || path == null) {
                                    continue;
                                }
                                if (item.getAbsolutePath().equals(path)) {
                                    book.onShelf = true;
                                    book.selected = false;
                                    break;
                                }
                            }
                            trackFileOpen(ActivityLocalBook.this, item);
                        }
                    }
                }

                mHandler.post(() -> {
                    // onStart opened deleteDialog through showLoadingTip, so the matching
                    // dismissDeleteDialogFor closes it.
                    dismissDeleteDialogFor(ActivityLocalBook.this);
                    String msg = APP.getString(R.string.file_tip_add2shelf);
                    msg = String.format(msg, count);
                    APP.showHtmlToast(Html.fromHtml(msg));
                    if (getFileListAdapter(ActivityLocalBook.this) != null) {
                        getFileListAdapter(ActivityLocalBook.this).recountSelected();
                    }
                    if (getBookAdapter(ActivityLocalBook.this) != null) {
                        getBookAdapter(ActivityLocalBook.this).recountSelected();
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("set", String.valueOf(count));
                    map.put("tg", String.valueOf(1));
                    BEvent.event("mu0104", map);
                });
            }

            @Override
            public void onItemProcessed(FileItem item) {

            }
        }, showProgress, autoImport);
    }

    /**
     * After scanned books are deleted, LocalFileManager finds the directory rows for the same
     * files. Those rows are removed from fileListAdapter and its selection count drops by total.
     */
    private void deleteBookItems(ArrayList<ShelfItem> itemsToRemove) {
        LocalFileManager.getInstance().collectMatchingBooks(fileList, itemsToRemove, new LocalFileManager.CompletionListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished(ArrayList<FileItem> selected, int total) {
                mHandler.post(() -> {
                    if (selected != null && selected.size() > 0) {
                        for (FileItem bookItem : selected) {
                            getFileListAdapter(ActivityLocalBook.this).removeItem(bookItem);
                        }
                    }
                    FileListAdapter adapter = getFileListAdapter(ActivityLocalBook.this);

                    adapter.decreaseSelected(total);
                    adapter.notifyDataSetChanged();
                });
            }
        });
    }

    /**
     * Deletes scanned books once BookShelfManager confirms. Each removed entry is taken out with
     * removeItemWithNeighbor, the count drops by total, and the empty text replaces the list when
     * bookList is empty. The directory rows for the same files are removed last. deleteLocalFile
     * is true from the item menu and false from the selection bar.
     */
    private void deleteBooks(ArrayList<ShelfItem> items, boolean deleteLocalFile) {

        BookShelfManager.getInstance().confirmDelete(ActivityLocalBook.this, items, new BookShelfManager.OperationCallback() {
            @Override
            public void onBegin() {
                mHandler.post(() -> {
                    String msg = APP.getString(R.string.tip_hint_book_del);
                    showDeleteTip(ActivityLocalBook.this, msg);
                });
            }

            // Book manager finished delete
            @Override
            public void onComplete(final ArrayList<ShelfItem> itemsToRemove, final int total) {
                mHandler.post(() -> {
                    if (itemsToRemove != null && itemsToRemove.size() > 0) {
                        for (ShelfItem item : itemsToRemove) {
                            getBookAdapter(ActivityLocalBook.this).removeItemWithNeighbor(item);
                        }
                    }

                    ActivityLocalBook.dismissLoadingDialog(ActivityLocalBook.this);

                    String msg = APP.getString(R.string.file_tip_delete);
                    APP.showToast(msg);

                    app.localsearch.FileListAdapter adapter = getBookAdapter(ActivityLocalBook.this);
                    adapter.subtractSelected(total);
                    adapter.notifyDataSetChanged();

                    if (getBookList(ActivityLocalBook.this) != null && getBookList(ActivityLocalBook.this).size() != 0) {
                        getEmptyText(ActivityLocalBook.this).setVisibility(View.INVISIBLE);
                        getFileIndexList(ActivityLocalBook.this).setVisibility(View.VISIBLE);
                    } else {
                        getEmptyText(ActivityLocalBook.this).setVisibility(View.VISIBLE);
                        getFileIndexList(ActivityLocalBook.this).setVisibility(View.INVISIBLE);
                    }

                    refreshBookListAfterChange(ActivityLocalBook.this, itemsToRemove);
                });
            }

        }, deleteLocalFile);

    }

    /**
     * Applies a rename made on page 1 to bookList, then invalidates the page 0 adapter once
     * BookShelfManager reports back.
     */
    private void renameBook(final String oldPath, final String newPath) {
        BookShelfManager.getInstance().renameItem(oldPath, bookList, newPath, (item, renamedPath) -> mHandler.post(() -> {
            BaseAdapter adapter = bookListAdapter;
            if (adapter != null) {
                adapter.notifyDataSetInvalidated();
            }
        }));
    }

    /**
     * Applies a rename made on page 0 or in the search dialog to the directory list through
     * LocalFileManager.moveBook, then redraws that list.
     */
    private void updateFilePath(final String oldPath, final String newPath) {
        LocalFileManager.getInstance().moveBook(oldPath, fileList, newPath, (item, movedPath) -> mHandler.post(() -> {
            BaseAdapter adapter = fileListAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Popup for one row with entries built by IMenu.initAliquotMenuLocal from showAddOption and
     * matched by string resource id. isBook decides whether an entry acts on selectedBook or
     * selectedFile. Add and delete wrap that row in a one-item list and reuse the batch methods
     * with the flag set to true, and send runs the rename dialogs.
     */
    private void showItemMenu(View anchor, final boolean isBook, boolean showAddOption) {

        ZYMenuPopWindow window = new ZYMenuPopWindow();
        window.setMenus(IMenu.initAliquotMenuLocal(showAddOption));
        window.setListBackgroundColor(R.color.pop_window_background);
        window.setOnItemClick((parent, iconView, position, id) -> {
            if (Util.doubleClickFilter(0))
                return;

            if (id == R.string.bookshelf_popup_add) {
                if (isBook) {
                    if (selectedBook != null) {
                        ArrayList<ShelfItem> list = new ArrayList<>();
                        list.add(selectedBook);
                        addBooksToShelf(list, true);
                    }
                } else {
                    if (selectedFile != null) {
                        ArrayList<FileItem> list = new ArrayList<>();
                        list.add(selectedFile);
                        addFilesToShelf(list, true);
                    }
                }
            } else if (id == R.string.bookshelf_popup_send) {
                if (isBook) {
                    if (selectedBook != null) {
                        sendBook();
                    }
                } else {
                    if (selectedFile != null) {
                        sendFile();
                    }
                }
            } else if (id == R.string.bookshelf_popup_delete) {
                if (isBook) {
                    if (selectedBook != null) {
                        ArrayList<ShelfItem> list = new ArrayList<>();
                        list.add(selectedBook);
                        deleteBooks(list, true);
                    }
                } else {
                    if (selectedFile != null) {
                        ArrayList<FileItem> list = new ArrayList<>();
                        list.add(selectedFile);
                        deleteFiles(list, true);
                    }
                }
            }
        });
        window.show(anchor);
    }

    /**
     * Sends one BEvent.gaEvent whose label comes from the first matching type test, in the order
     * PDF, EPUB, TXT, CHM, UMD, and load_phone_others otherwise.
     */
    private void trackFileOpen(FileItem fileItem) {
        if (fileItem == null) {
            return;
        }

        if (fileItem.isPdf()) {
            BEvent.gaEvent(TAG, "button_press", "load_phone_pdf", null);
        } else if (fileItem.isEpub()) {
            BEvent.gaEvent(TAG, "button_press", "load_phone_epub", null);
        } else if (fileItem.isTxt()) {
            BEvent.gaEvent(TAG, "button_press", "load_phone_txt", null);
        } else if (fileItem.isChm()) {
            BEvent.gaEvent(TAG, "button_press", "load_phone_chm", null);
        } else if (fileItem.isUmd()) {
            BEvent.gaEvent(TAG, "button_press", "load_phone_umd", null);
        } else {
            BEvent.gaEvent(TAG, "button_press", "load_phone_others", null);
        }
    }

    /**
     * Same scheme for scanned books: the type flags are tested in the order shown, falling back to
     * load_phone_others.
     */
    private void trackBookOpen(ShelfItem itemToTrack) {
        if (itemToTrack == null) {
            return;
        }
        if (itemToTrack.isTypeTwelve()) {
            BEvent.gaEvent(TAG, "button_press", "load_phone_pdf", null);
        } else if (itemToTrack.isTypeTen()) {
            BEvent.gaEvent(TAG, "button_press", "load_phone_epub", null);
        } else if (itemToTrack.isTypeFour()) {
            BEvent.gaEvent(TAG, "button_press", "load_phone_txt", null);
        } else if (itemToTrack.isTypeTwo()) {
            BEvent.gaEvent(TAG, "button_press", "load_phone_chm", null);
        } else if (itemToTrack.isTypeFive()) {
            BEvent.gaEvent(TAG, "button_press", "load_phone_umd", null);
        } else if (itemToTrack.isTypeTwentyTwo()) {
            BEvent.gaEvent(TAG, "button_press", "load_phone_mobi", null);
        } else if (itemToTrack.isTypeInRange()) {
            BEvent.gaEvent(TAG, "button_press", "load_phone_office", null);
        } else {
            BEvent.gaEvent(TAG, "button_press", "load_phone_others", null);
        }
    }

    /**
     * Renames the selected directory file through LocalFileManager. bookList then follows the old
     * path to the new one through renameBook, and the row is reloaded with loadItem.
     */
    private void sendFile() {
        LocalFileManager.getInstance().renameBook(ActivityLocalBook.this, selectedFile, (item, newPath) -> {
            if (item != null && item.file != null) {
                renameBook(item.file.getAbsolutePath(), newPath);
            }
            if (fileListAdapter != null) {
                fileListAdapter.loadItem(item, newPath);
            }
        });
    }

    /**
     * Page 0 add with autoAdd off, used by the selection bar with false and by the item menu with
     * true.
     */
    private void addBooksToShelf(ArrayList<ShelfItem> selected, boolean allSelected) {
        addBooksToShelfInternal(selected, allSelected, false);
    }

    /**
     * Adds scanned books in the background. On completion each added book pins the directory row
     * with the same absolute path, clears that row's initialized mark and is tracked. The loading
     * dialog then closes, a toast shows total, both adapters recount and an event with tg 0 is
     * sent.
     */
    private void addBooksToShelfInternal(ArrayList<ShelfItem> selected, boolean allSelected, boolean autoAdd) {
        BookShelfManager.getInstance().addToShelfInBackground(selected, new BookShelfManager.ResultCallback() {
            @Override
            public void onComplete(final ArrayList<ShelfItem> itemsToSort, final int total) {

                if (itemsToSort != null && getFileList(ActivityLocalBook.this) != null) {
                    for (ShelfItem item : itemsToSort) {
                        for (FileItem fileItem : (ArrayList<FileItem>) getFileList(ActivityLocalBook.this)) {
                            if (fileItem.isIdle() || fileItem.isDirectory() || fileItem.getAbsolutePath() == null) {
                                continue;
                            }
                            String path = item.path;
                            if (fileItem.getAbsolutePath().equals(path)) {
                                fileItem.pinned = true;
                                fileItem.initialized = false;
                                break;
                            }
                        }
                        trackBookOpen(ActivityLocalBook.this, item);
                    }
                }
                mHandler.post(() -> {
                    dismissLoadingDialog(ActivityLocalBook.this);
                    String msg = APP.getString(R.string.file_tip_add2shelf);
                    msg = String.format(msg, total);
                    APP.showHtmlToast(Html.fromHtml(msg));
                    if (getBookAdapter(ActivityLocalBook.this) != null) {
                        getBookAdapter(ActivityLocalBook.this).recountSelected();
                    }
                    if (getFileListAdapter(ActivityLocalBook.this) != null) {
                        getFileListAdapter(ActivityLocalBook.this).recountSelected();
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("set", String.valueOf(total));
                    map.put("tg", String.valueOf(0));
                    BEvent.event("mu0104", map);
                });
            }

            @Override
            public void onBegin() {
                mHandler.post(() -> {
                    String msg = APP.getString(R.string.tip_add_book);
                    // The tip uses loadingDialog, closed by dismissLoadingDialog in onComplete.
                    showDeleteTip(ActivityLocalBook.this, msg);
                });
            }

        }, allSelected, autoAdd);
    }

    /**
     * Single-book add, used when a scanned PDF is tapped without the PDF plugin. It is skipped
     * when isOnShelf() returns true and shows no count toast.
     */
    public void addBookToShelf(ShelfItem item) {
        if (item.isOnShelf()) {
            return;
        }
        ArrayList<ShelfItem> list = new ArrayList<>();
        list.add(item);
        BookShelfManager.getInstance().addToShelfInBackground(list, new BookShelfManager.ResultCallback() {
            @Override
            public void onComplete(final ArrayList<ShelfItem> items, final int total) {

                if (items != null && getFileList(ActivityLocalBook.this) != null) {
                    for (ShelfItem child : items) {
                        for (FileItem fileItem : (ArrayList<FileItem>) getFileList(ActivityLocalBook.this)) {
                            if (fileItem.isIdle() || fileItem.isDirectory()) {
                                continue;
                            }
                            String selectedFileName = fileItem.getAbsolutePath();
                            String path = child.path;
                            if (fileItem.getAbsolutePath().equals(path)) {
                                fileItem.pinned = true;
                                fileItem.initialized = false;
                                break;
                            }
                        }
                        trackBookOpen(ActivityLocalBook.this, child);
                    }
                }
                mHandler.post(() -> {
                    dismissLoadingDialog(ActivityLocalBook.this);
                    if (getBookAdapter(ActivityLocalBook.this) != null) {
                        getBookAdapter(ActivityLocalBook.this).recountSelected();
                    }
                    if (getFileListAdapter(ActivityLocalBook.this) != null) {
                        getFileListAdapter(ActivityLocalBook.this).recountSelected();
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("set", String.valueOf(total));
                    map.put("tg", String.valueOf(0));
                    BEvent.event("mu0104", map);
                });
            }

            @Override
            public void onBegin() {
                mHandler.post(() -> {
                    String msg = APP.getString(R.string.tip_add_book);
                    showDeleteTip(ActivityLocalBook.this, msg);
                });
            }

        }, true, false);
    }

    /**
     * Builds the tab labels from each Aliquot's mContent and selects index. A null or empty list
     * leaves the tabs untouched, and the accessibility descriptions are set only when there are
     * exactly two tabs.
     */
    private void initTabs(ArrayList<Aliquot> mAliquot, int index) {
        if (mAliquot == null || mAliquot.size() == 0) {
            return;
        }
        List<String> croupTab = new ArrayList<>();
        for (Aliquot aliquot : mAliquot) {
            croupTab.add(aliquot.mContent);
        }
        TabLayoutUtil.setTabs(tabLayout, croupTab);
        TabLayoutUtil.selectTab(tabLayout, index);
        if (index == 0) {
            if (tabLayout.getTabCount() == 2) {
                Util.setContentDesc(((ViewGroup) tabLayout.
                        getChildAt(0)).getChildAt(0), "my_directory/" + "on");
                Util.setContentDesc(((ViewGroup) tabLayout.
                        getChildAt(0)).getChildAt(1), "smart_import/" + "off");
            }
        } else if (index == 1) {
            if (tabLayout.getTabCount() == 2) {
                Util.setContentDesc(((ViewGroup) tabLayout.
                        getChildAt(0)).getChildAt(0), "my_directory/" + "off");
                Util.setContentDesc(((ViewGroup) tabLayout.
                        getChildAt(0)).getChildAt(1), "smart_import/" + "on");
            }
        }
    }

    /**
     * Shows deleteDialog, reusing it when it exists and only updating its message. Its dismiss
     * listener clears LocalFileManager's processing and running flags whenever the dialog closes.
     */
    private void showLoadingDialog(String msg) {
        if (deleteDialog == null) {
            deleteDialog = new LoadingDialog(this);
            deleteDialog.setMessage(msg);
        } else {
            deleteDialog.setMessage(msg);
        }
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
        deleteDialog.setOnDismissListener(dialog -> {
            LocalFileManager.getInstance().processing = false;
            LocalFileManager.getInstance().running = false;
        });
    }

    /**
     * The field is nulled even when the dialog was not showing, so the next showLoadingDialog
     * builds a new dialog.
     */
    private void dismissDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        deleteDialog = null;
    }

    /**
     * Same scheme for loadingDialog; its dismiss listener clears BookShelfManager's deleting and
     * adding flags.
     */
    private void showTipDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(msg);
        } else {
            loadingDialog.setMessage(msg);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        loadingDialog.setOnDismissListener(dialog -> {
            BookShelfManager.getInstance().deleting = false;
            BookShelfManager.getInstance().adding = false;
        });
    }

    /**
     * An exception from dismissing is printed and ignored, and in that case the field is not
     * nulled.
     */
    private void dismissLoadingDialogSafely() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes the deleted directory files and bookList to BookShelfManager.addLocalFiles. The
     * entries it returns are removed from the page 0 adapter, its count drops by total, and the
     * empty state is updated.
     */
    private void removeBooksFromShelf(ArrayList<FileItem> selected) {
        BookShelfManager.getInstance().addLocalFiles(bookList, selected, new BookShelfManager.OperationCallback() {

            @Override
            public void onBegin() {
            }

            @Override
            public void onComplete(final ArrayList<ShelfItem> items, final int total) {

                mHandler.post(() -> {
                    if (items != null && items.size() > 0) {
                        for (ShelfItem item : items) {
                            getBookAdapter(ActivityLocalBook.this).removeItemWithNeighbor(item);
                        }
                    }
                    app.localsearch.FileListAdapter adapter = getBookAdapter(ActivityLocalBook.this);
                    adapter.subtractSelected(total);
                    adapter.notifyDataSetChanged();

                    if (getBookList(ActivityLocalBook.this) != null && getBookList(ActivityLocalBook.this).size() != 0) {
                        getEmptyText(ActivityLocalBook.this).setVisibility(View.INVISIBLE);
                        getFileIndexList(ActivityLocalBook.this).setVisibility(View.VISIBLE);
                    } else {
                        getEmptyText(ActivityLocalBook.this).setVisibility(View.VISIBLE);
                        getFileIndexList(ActivityLocalBook.this).setVisibility(View.INVISIBLE);
                    }
                });
            }

        });

    }

    /**
     * Receives changes made inside the search dialog and mirrors them onto both pages; each method
     * posts its work to mHandler.
     */
    public class BookListCallback implements LocalBookSearchDialog.BookOperationListener {

        public BookListCallback() {
        }

        @Override
        public void onPathRenamed(final String oldPath, final String newPath) {

            mHandler.post(() -> {
                if (getBookAdapter(ActivityLocalBook.this) != null) {
                    getBookAdapter(ActivityLocalBook.this).notifyDataSetChanged();
                }
                refreshBookMeta(ActivityLocalBook.this, oldPath, newPath);
            });
        }

        @Override
        public void onItemsDeleted(final ArrayList<ShelfItem> list) {

            mHandler.post(() -> {
                if (list != null && list.size() > 0) {
                    for (ShelfItem item : list) {
                        getBookAdapter(ActivityLocalBook.this).removeItemWithNeighbor(item);
                    }
                }
                getBookAdapter(ActivityLocalBook.this).notifyDataSetChanged();

                if (getBookList(ActivityLocalBook.this) != null && getBookList(ActivityLocalBook.this).size() != 0) {
                    getEmptyText(ActivityLocalBook.this).setVisibility(View.INVISIBLE);
                    getFileIndexList(ActivityLocalBook.this).setVisibility(View.VISIBLE);
                } else {
                    getEmptyText(ActivityLocalBook.this).setVisibility(View.VISIBLE);
                    getFileIndexList(ActivityLocalBook.this).setVisibility(View.INVISIBLE);
                }
                refreshBookListAfterChange(ActivityLocalBook.this, list);
            });
        }

        @Override
        public void onItemsAdded(final ArrayList<ShelfItem> list) {

            mHandler.post(() -> {
                if (list != null && getFileList(ActivityLocalBook.this) != null) {
                    for (ShelfItem selected : list) {
                        for (FileItem item : (ArrayList<FileItem>) getFileList(ActivityLocalBook.this)) {
                            if (item.isIdle() || item.isDirectory() || item.getAbsolutePath() == null) {
                                continue;
                            }
                            String path = selected.path;
                            if (item.getAbsolutePath().equals(path)) {
                                item.pinned = true;
                                item.initialized = false;
                                break;
                            }
                        }
                    }
                }
                if (getBookAdapter(ActivityLocalBook.this) != null) {
                    getBookAdapter(ActivityLocalBook.this).recountSelected();
                }
                if (getFileListAdapter(ActivityLocalBook.this) != null) {
                    getFileListAdapter(ActivityLocalBook.this).recountSelected();
                }
            });
        }

    }

}
