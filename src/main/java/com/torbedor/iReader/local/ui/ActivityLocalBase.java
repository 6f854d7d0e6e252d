/*
 * Base activity for browsing local storage for book or image files. loadDirectory cancels any
 * running scan and starts a FileListLoader that reports back through mHandler. onHandleMessage
 * turns those messages into adapter changes, path-label updates, progress dialogs and toasts.
 * currentPath is the shared state: it is read from the intent, changed by path picks and scan
 * messages, and used to reload, go up and look up saved scroll positions. The chosen sort order is
 * stored in the "fileSortType" preference, with 1 as the default, and is passed to every task
 * started here.
 */
package com.torbedor.iReader.local.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.iReader.ui.window.BookShelfWindowMenu;
import com.torbedor.read.R;

import app.book.FileItem;

import app.dialog2.LoadingDialog;
import app.localsearch.LabelSelectDialog;

import app.ui.popup.FilePathPopup;
import app.ui.popup.FileScanPopWindow;

import app.ui.base.BasePopupWindow2;

import app.filebrowser.BookFileFilter;
import app.filebrowser.BookActionListener;
import app.filebrowser.Callback2;
import app.filebrowser.PathsCallback;
import app.filebrowser.FileListAdapter2;

import app.filebrowser2.BookTask;
import app.filebrowser2.BookDeleteTask;
import app.filebrowser2.FileListLoader;
import app.filebrowser2.LocalFileAddTask;

import app.index.LetterIndexAdapter;

import app.listener.MenuItemListener;

import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class ActivityLocalBase extends ActivityBase implements
        Callback2, PathsCallback {

    /**
     * List view whose sort type is set from the sort menu before the adapter's items are
     * re-sorted.
     */
    public LocalListView localList;

    public TitleTextView scanButton;
    
    public TextView pathView;

    public TextView backView;

    public FileListAdapter2 fileAdapter;

    /**
     * Extension filter reused by reloadCurrentPath, navigateUp and the path popup for
     * non-recursive loads.
     */
    public String[] suffixes;
    
    /**
     * Shown for message 809 when arg1 is not 1. Dismissing it cancels both background tasks
     * through clearThreads.
     */
    public LoadingDialog waitDialog;

    /**
     * Shows the image-search tip and the live scan count. It is nulled on dismiss, so the next
     * show builds a new dialog.
     */
    public LoadingDialog messageDialog;

    public ImageView_EX_TH leftButton;

    public RelativeLayout titleLayout;

    public TextView titleView;

    public LinearLayout headLayout;

    /**
     * Letter index bound to folderDialog. onComplete recreates it on every call, and the dialog's
     * dismiss listener clears it.
     */
    public LetterIndexAdapter pathAdapter;

    public LabelSelectDialog folderDialog;
    
    /**
     * The directory scan currently running. It is cancelled before a new one starts and whenever
     * either dialog is dismissed.
     */
    public FileListLoader dirScanTask;

    /**
     * Last task started by a load or sort. Case 806 reads its processedCount, so it must be set
     * before that message arrives.
     */
    public BookTask sortTask;

    public ZYMenuPopWindow extraPopup;

    public FileItem extraHolder;

    /**
     * Directory shown in pathView. onCreate overwrites it with the "openPath" extra, which is null
     * when the extra is absent.
     */
    public String currentPath = "";

    /**
     * Chooses image rather than book extensions for the scan branch and the popups. onCreate
     * resets it to false.
     */
    public boolean isImageMode;

    /**
     * Saved list positions keyed by directory path. onFilesLoaded uses 0 when the current path has
     * no entry.
     */
    public Map<String, Integer> scrollPositions;

    public int pendingCount = 0;
    
    /**
     * Set by message 809 with arg1 1. While true, path updates from 807 are ignored and navigateUp
     * reloads currentPath instead of going up.
     */
    public boolean searchingImage;

    public static final String BOOK_SHELF_TAG = "ireader_torbedor_bookShelf";

    /**
     * Uptime in ms of the last progress report, used to throttle scanProgressListener.
     */
    public long lastClickTime;

    /**
     * The sort ids double as MenuItem ids from the sort menu and as the value stored under
     * "fileSortType".
     */
    public static final int SORT_BY_NAME = 1;

    public static final int SORT_BY_TIME = 2;

    public static final int SORT_BY_SIZE = 3;

    public static final int VIEW_MODE_LIST = 1;

    public static final int VIEW_MODE_GRID = 2;

    /**
     * The scan branch starts a recursive scan from the storage root. However, initViews attaches
     * this listener only to leftButton and backView, and gives scanButton scanMenuClickListener
     * instead.
     */
    public View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == scanButton) {
                String[] paths = isImageMode ? BookFileFilter.IMAGE_EXTENSIONS
                        : BookFileFilter.BOOK_EXTENSIONS;
                loadDirectory(SDCARD.getStorageDir(), paths, true);
            } else if (v == leftButton || v == backView) {
                navigateUp();
            }
        }
    };

    /**
     * Posted after each item added in case 799, so the redraw runs as a later handler message.
     */
    public Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            fileAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Called by the scan task for each found item. Reports are turned into handler messages so the
     * dialog and adapter are touched on mHandler's thread. Calls inside the 300 ms window send
     * nothing, including no 799, so those items are not added through this path. Example: calls at
     * 1000, 1200 and 1400 ms post at 1000, skip 1200 (200 ms apart) and post at 1400 (400 ms
     * apart).
     */
    public BookActionListener scanProgressListener = new BookActionListener() {

        @Override
        public void onItemStatusChanged(FileItem fileItem, int count) {

            // report scan progress at most once every 300 ms
            long currClickTime = SystemClock.uptimeMillis();
            if (currClickTime - lastClickTime > 300) {
                setDialogParam(1);
                Message message = mHandler.obtainMessage();
                message.arg1 = count;
                message.what = 798;
                mHandler.sendMessage(message);

                lastClickTime = currClickTime;

                if (fileAdapter != null) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = 799;
                    msg.obj = fileItem;
                    msg.arg1 = count;
                    mHandler.sendMessage(msg);
                }
            }
        }
    };

    public abstract void onFileListReady();

    /**
     * Subclasses scroll their list to the given position. It is called after a load and after a
     * letter is picked in folderDialog.
     */
    public abstract void restoreScrollPosition(int scrollPosition);

    /**
     * Opens the scan-options popup below the title bar, offset by its full width. attachTo hands
     * it this activity, which implements Callback2 and PathsCallback.
     */
    public View.OnClickListener scanMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            FileScanPopWindow pop = new FileScanPopWindow(
                    BasePopupWindow2.inflateView(getApplicationContext(),
                            R.layout.file_scan), isImageMode);
            pop.setAnimationStyle(R.style.pop_top_in_animation);
            pop.showAsDropDown(titleLayout, titleLayout.getWidth(), 0);
            pop.attachTo(ActivityLocalBase.this);
        }
    };

    /**
     * Builds a popup listing the current directory and its ancestors so the user can jump to one
     * of them.
     */
    public View.OnClickListener pathClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final String rootPath = SDCARD.getStorageDir();
            final FilePathPopup popPath = new FilePathPopup(
                    BasePopupWindow2.inflateView(getApplicationContext(),
                            R.layout.file_local_path_tree), null,
                    getApplication(), isImageMode);

            File currentDirectory = new File(currentPath);
            
            // walk up from the current directory, adding each ancestor until the storage root
            boolean enabled = currentDirectory.exists();
            int level = 1;
            int scrollOffset = 0;
            while (enabled) {
                // This local shadows the currentPath field, so the field is not changed during the
                // walk.
                String currentPath = currentDirectory.getAbsolutePath();
                // A trailing slash is added so the checks against "/" and rootPath compare paths
                // in the same form.
                if (!currentPath.endsWith("/"))
                    currentPath += "/";

                if (currentPath.equals("/")) 
                    break;

                FilePathPopup.FilePathItem pathItem = new FilePathPopup.FilePathItem();
                pathItem.isRoot = false;
                pathItem.title = currentDirectory.getName();
                pathItem.level = level;
                pathItem.path = currentPath;

                popPath.addPath(pathItem, true);
                currentDirectory = currentDirectory.getParentFile();
                enabled = currentDirectory == null ? false : currentDirectory
                        .exists();
                level--;
                if (currentPath.equals(rootPath)) {
                    scrollOffset = level;
                    break;
                }
                scrollOffset = level;
            }

            // A picked path that no longer exists falls back to PATH.booksDir(). currentPath and
            // the label are updated before the non-recursive load.
            popPath.setOnPathSelectListener(new FilePathPopup.OnPathSelectListener() {
                @Override
                public void onPathSelected(FilePathPopup.FilePathItem pathItem) {
                    popPath.dismiss();
                    
                    String pathString = null;
                    File file = new File(pathItem.path);
                    if (file.exists()) {
                        pathString = pathItem.path;
                    } else {
                        pathString = PATH.booksDir();
                    }
                    
                    currentPath = pathString;
                    pathView.setText(currentPath);
                    pathView.invalidate();
                    
                    loadDirectory(pathString, suffixes, false);
                }
            });
            popPath.loadPaths();
            popPath.setScrollOffset(scrollOffset);
            popPath.showAsDropDown(headLayout);
        }
    };

    /**
     * Does nothing here; subclasses may override it.
     */
    public void onSortChanged(int sortType) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scrollPositions = new HashMap<String, Integer>();
        Intent intent = getIntent();
        if (intent != null) {
            currentPath = intent.getStringExtra("openPath");
        }
        isImageMode = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adds a placeholder item so the system will try to open the options menu. onMenuOpened then
     * shows the custom menu and returns false, which stops the system menu from appearing.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void openOptionsMenu() {
        super.openOptionsMenu();
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        showSortMenu();
        return false;
    }

    /**
     * The window is tracked by mControl under id 900000000. If canShowMenu is false, that window
     * is dismissed instead. Menu ids other than the three sort ids are ignored.
     */
    private void showSortMenu() {
        if (!mControl.canShowMenu()) {
            mControl.dissmiss(900000000);
            return;
        }
        if (!mControl.canOpenMenu()) {
            return;
        }
        BookShelfWindowMenu mWinMenu = new BookShelfWindowMenu(getApplicationContext());
        mWinMenu.setCol(4);
        mWinMenu.setMenus(IMenu.initLoaclMenu(getApplicationContext()));
        mWinMenu.setIWindowMenu(new MenuItemListener() {

            @Override
            public void onMenuItemClick(MenuItem item, View owner) {
                if (item == null) {
                    return;
                }
                switch (item.mId) {
                    case SORT_BY_NAME:
                        localList.setSortType(SORT_BY_NAME);
                        sortFiles(SORT_BY_NAME);
                        break;
                    case SORT_BY_TIME:
                        localList.setSortType(SORT_BY_TIME);
                        sortFiles(SORT_BY_TIME);
                        break;
                    case SORT_BY_SIZE:
                        localList.setSortType(SORT_BY_SIZE);
                        sortFiles(SORT_BY_SIZE);
                        break;
                }
            }

            @Override
            public void onMenuItemLongClick(MenuItem item, View owner) {
            }
        });
        mControl.show(900000000, mWinMenu);
    }

    public void clearFileList() {
        if (fileAdapter != null) {
            fileAdapter.setItems(null);
        }
    }

    /**
     * Cancels both tasks. Both dialogs call this from their dismiss listeners.
     */
    private void clearThreads() {
        LOG.I("LOG", "------------clearThread----------------");
        if (sortTask != null) {
            sortTask.cancel();
        }
        if (dirScanTask != null) {
            dirScanTask.cancel();
        }
    }

    /**
     * The name sort returns early when the stored type is already 1, so there is no redraw and no
     * store. Time and size sorts drop marked items first. An unknown type sorts nothing but still
     * redraws and is stored. Example: with 2 stored, choosing name sorts by PinyinComparator and
     * stores 1; choosing name again then returns at once.
     */
    public synchronized void sortFiles(int sortType) {
        if (fileAdapter == null) {
            return;
        }
        switch (sortType) {
            case SORT_BY_NAME: {
                // already sorted by name
                if (SPHelper.getInstance().getInt("fileSortType", 1) == 1) {
                    return;
                }
                ArrayList<FileItem> items = fileAdapter.getItems();
                // Sorts the list returned by getItems in place; a null list is skipped.
                if (items != null) {
                    Collections.sort(items,
                            new FileItem.PinyinComparator());
                }
                break;
            }
            case SORT_BY_TIME: {
                fileAdapter.removeMarkedItems();
                ArrayList<FileItem> items = fileAdapter.getItems();
                if (items != null) {
                    Collections.sort(items, new FileItem.ModifiedTimeComparator());
                }
                break;
            }
            case SORT_BY_SIZE: {
                fileAdapter.removeMarkedItems();
                ArrayList<FileItem> items = fileAdapter.getItems();
                if (items != null) {
                    Collections.sort(items, new FileItem.SizeComparator());
                }
                break;
            }
        }
        fileAdapter.notifyDataSetChanged();
        SPHelper.getInstance().setInt("fileSortType", sortType);
    }

    /**
     * Must run after the content view with these ids is set, since findViewById returns null
     * otherwise and the setVisibility calls would throw.
     */
    public void initViews() {
        headLayout = (LinearLayout) findViewById(R.id.file_local_head_fast);
        scanButton = (TitleTextView) findViewById(R.id.public_top_btn_r);
        scanButton.setVisibility(View.VISIBLE);
        leftButton = (ImageView_EX_TH) findViewById(R.id.public_top_btn_l);
        leftButton.setVisibility(View.VISIBLE);

        titleLayout = (RelativeLayout) findViewById(R.id.public_title_layout_ID);

        scanButton.setText(APP.getString(R.string.scanning));
        pathView = (TextView) findViewById(R.id.local_path);
        pathView.setText(currentPath);
        backView = (TextView) findViewById(R.id.local_back);

        titleView = (TextView) findViewById(R.id.public_top_text_Id);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.file_title_manager);

        leftButton.setOnClickListener(navClickListener);
        backView.setOnClickListener(navClickListener);
        scanButton.setOnClickListener(scanMenuClickListener);
        pathView.setOnClickListener(pathClickListener);
    }
    /**
     * Drops pending 802 messages, then starts a LocalFileAddTask over the current items using the
     * stored sort type.
     */
    public void startNameSort(){
        mHandler.removeMessages(802);
         sortTask=null;
        sortTask=new LocalFileAddTask(fileAdapter.getItems() , mHandler) ;
        sortTask.startWithSort(SPHelper.getInstance().getInt(
                "fileSortType", 1));
     }
    /**
     * Same as startNameSort but with a BookDeleteTask. Its processedCount is read when message 806
     * arrives.
     */
    public void startTypeSort(){
        mHandler.removeMessages(802);
        sortTask=null;
        sortTask=new BookDeleteTask(fileAdapter.getItems() , mHandler) ;
        sortTask.startWithSort(SPHelper.getInstance().getInt(
                "fileSortType", 1));
    }
    
    /**
     * Pending 802 and 799 messages are dropped and the old scan is cancelled before the path is
     * checked. An unreadable path therefore still stops the old scan but keeps the current list.
     * currentPath is not set here; message 807 updates it.
     */
    public void loadDirectory(String path, String[] extentions, boolean recursive) {
        mHandler.removeMessages(802);
        mHandler.removeMessages(799);
        if(dirScanTask!=null){
            dirScanTask.cancel();
        }
        final File file = new File(path);
        if (!SDCARD.isMounted() || !file.exists() || !file.canRead()) {
            APP.showToast(R.string.file_no_can_read_dir);
            return;
        }
        clearFileList();
        sortTask = null;
        dirScanTask=null;
        dirScanTask = new FileListLoader(path, mHandler, extentions,recursive);
        dirScanTask.setListener(scanProgressListener);
        dirScanTask.startWithSort(SPHelper.getInstance().getInt(
                "fileSortType", 1));
    }

    /**
     * The array is passed as the extension filter for a recursive scan of the storage root. Null
     * or empty input is ignored.
     */
    @Override
    public void onPathsSelected(String[] paths) {
        if (paths == null || paths.length == 0) {
            return;
        }
        loadDirectory(SDCARD.getStorageDir(), paths, true);
    }

    /**
     * Replaces the list, clears the selection, then restores the position saved for currentPath,
     * or 0 if none is saved.
     */
    public void onFilesLoaded(ArrayList<FileItem> files) {
        setDialogParam(1);
        if (fileAdapter != null) {
            fileAdapter.setItems(files);
            fileAdapter.clearSelection();
            fileAdapter.notifyDataSetChanged();
        }
        Integer lastPosition = scrollPositions.get(currentPath);
        restoreScrollPosition(lastPosition == null ? 0 : lastPosition);
    }

    /**
     * Does nothing if the index dialog is already showing. The dialog is created once and reused
     * until dismissed; its dismiss listener nulls it and pathAdapter, so the next call builds both
     * again.
     */
    @Override
    public void onComplete() {
        if (folderDialog != null && folderDialog.isShowing()) {
            return;
        }
        if (folderDialog == null) {
            folderDialog = new LabelSelectDialog(this,
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                View view, int position, long id) {
                            // Maps the tapped letter to a list position through findPosition and
                            // scrolls there after closing the dialog.
                            LetterIndexAdapter adapter = (LetterIndexAdapter) folderDialog
                                    .getAdapter();
                            String letter = (String) adapter.getItem(position);
                            int index = adapter.findPosition(letter);
                            folderDialog.dismiss();
                            restoreScrollPosition(index);
                        }
                    });
            folderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    folderDialog = null;
                    pathAdapter = null;
                }
            });
        }

        pathAdapter = new LetterIndexAdapter(APP.getAppContext());
        pathAdapter.setDataSource(fileAdapter);
        folderDialog.setAdapter(pathAdapter);
        folderDialog.show();
    }

    public void dismissMessageDialog() {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
    }
    /**
     * waitDialog is nulled even if it was not showing, so the next showWaitDialog builds a new
     * one.
     */
    public void dismissWaitDialog() {
        if ((waitDialog != null) && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
    }

    /**
     * Reuses an existing dialog and only changes its text. The dismiss listener is reset on every
     * call.
     */
    public void showWaitDialog(String title) {
        if (waitDialog == null) {
            waitDialog = new LoadingDialog(this);
            waitDialog.setMessage(title);
        } else {
            waitDialog.setMessage(title);
        }
        
        if (!waitDialog.isShowing())
            waitDialog.show();

        waitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                clearThreads();
            }
        });
    }

    /**
     * Also used to refresh the text of an already showing dialog, as case 798 does. Touches
     * outside the dialog do not close it.
     */
    public void showMessageDialog(CharSequence title) {
        if (messageDialog == null) {
            messageDialog = new LoadingDialog(this);
            messageDialog
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            clearThreads();
                            messageDialog = null;
                        }
                    });
        }
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setMessage(title);
        if (!messageDialog.isShowing())
            messageDialog.show();
    }

    /**
     * Back finishes the activity directly. Going up one level happens only through leftButton and
     * backView.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * mControl sees key events first. If it consumes one, onKeyDown is never reached for it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mControl.dispathKey(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Routes background task messages by their what code. Each case runs on mHandler's thread.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            // scan progress: number of files found so far
            case 798:
                if (messageDialog != null && messageDialog.isShowing()) {
                    if (this instanceof ActivityLocalImage) {
                        showMessageDialog(Html.fromHtml(String.format(
                                APP.getString(R.string.file_search_curr_image),
                                msg.arg1)));
                    } else {
                        showMessageDialog(Html.fromHtml(String.format(
                                APP.getString(R.string.file_search_curr),
                                msg.arg1)));
                    }
                }
                break;
            // a scanned file to add to the list
            case 799:
                FileItem fileItem = (FileItem) msg.obj;
                fileAdapter.addItem(fileItem);
                mHandler.post(refreshRunnable);
                break;
            // Path reported during loading. It is ignored during image search so the label keeps
            // its directory.
            case 807:
                if (!searchingImage) {
                    currentPath = (String) msg.obj;
                    pathView.setText(currentPath);
                    pathView.invalidate();
                }
                break;
            case 810:
                fileAdapter.notifyDataSetChanged();
                break;
            // Removes processedCount entries from the selection count, redraws, and closes the
            // wait dialog.
            case 806:
                fileAdapter.subtractSelected(sortTask.processedCount);
                fileAdapter.notifyDataSetChanged();

                dismissWaitDialog();
                break;
            // Shows the count in arg1 in a toast, then closes the wait dialog.
            case 805:
                APP.showToast(Html.fromHtml(String.format(
                        APP.getString(R.string.file_tip_add2shelf),
                        msg.arg1)));
                dismissWaitDialog();
                break;
            // With arg1 1, enters image-search mode and shows the message dialog, returning early.
            // Otherwise obj is the wait dialog's text.
            case 809: {
                String time = (String) msg.obj;
                if (msg.arg1 == 1) {
                    searchingImage = true;
                    showMessageDialog(getResources().getString(
                            R.string.tip_serch_image));
                    return;
                }
                showWaitDialog(time);
            }
                break;
            // Appends an entry for the path in obj, marked as not yet initialized.
            case 803: {
                FileItem addItem = new FileItem(new File((String) msg.obj));
                addItem.initialized = false;
                fileAdapter.getItems().add(addItem);
                fileAdapter.notifyDataSetChanged();
            }
                break;
            // ArrayList.remove matches by equals, so this depends on how FileItem.equals compares
            // a fresh item with the listed one.
            case 804: {
                FileItem removeItem = new FileItem(new File((String) msg.obj));
                fileAdapter.getItems().remove(removeItem);
                fileAdapter.notifyDataSetChanged();
            }
                break;
            default:
                break;
        }
    }

    public void reloadCurrentPath() {
        setDialogParam(1);
        loadDirectory(currentPath, suffixes, false);
    }

    /**
     * During image search, this reloads currentPath and leaves search mode instead of going up. If
     * there is no readable parent, or the parent is "/", the activity finishes. Example:
     * /sdcard/Books loads /sdcard.
     */
    public void navigateUp() {
        String parent = getParentPath();
        if (searchingImage) {
            loadDirectory(currentPath, suffixes, false);
            searchingImage = false;
        } else if (parent == null || parent.equals("") || parent.equals("/")) {
            finish();
        } else {
            loadDirectory(parent, suffixes, false);
        }
    }

    /**
     * Returns null when there is no parent, or when the parent is missing or unreadable.
     */
    public synchronized String getParentPath() {  
        File parent = new File(currentPath).getParentFile();
        if (parent != null && parent.exists() && parent.canRead()) {
            return parent.getAbsolutePath();
        } else {
            return null;
        }
    }
    
    /**
     * Drops any pending message 3 so it is not handled after finishing.
     */
    @Override
    public void finish() {
        mHandler.removeMessages(3);
        super.finish();
    }
    
}
