/*
 * Lets the user browse folders for an image and apply it either as a book's cover or as the reader
 * background. onCreate picks a start folder, reads an optional "BookPath" extra, sets up the list
 * and reloads the folder. Tapping a folder opens it, and long-pressing a folder offers to save it
 * as "localSettingImagePath". Message 808 hands a chosen image path to applyCoverPath, and message
 * 802 delivers a loaded listing. finish saves the current folder so the next launch starts there.
 */
package com.torbedor.iReader.local.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.read.R;

import app.filebrowser.BookFileFilter;
import app.filebrowser.FileListAdapter;
import app.filebrowser.FileListAdapter2;

import app.util3.BitmapHelper;

import app.book.FileItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ActivityLocalImage extends ActivityLocalBase {
    /**
     * Book whose cover gets changed; when null or empty, applyCoverPath makes the chosen image the
     * reader background instead. It can be null, because getStringExtra returns null when the
     * extra is absent.
     */
    public String bookPath;
    /**
     * Last path passed to applyCoverPath; message 808 refreshes that path's row buttons before the
     * new path is applied.
     */
    public String selectedCoverPath;

    /**
     * Sets extraHolder to the tapped item and then branches: items whose isIdle() is true call
     * onComplete, folders are loaded with the same suffix filter, and other files are ignored
     * here.
     */
    class FileItemClickListener implements AdapterView.OnItemClickListener {
        FileItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ActivityLocalImage.this.extraHolder = null;
            ActivityLocalImage.this.extraHolder = (FileItem) ((FileListAdapter2) ActivityLocalImage.this.localList.getAdapter()).getItem(position);
            // Scroll position is stored per folder before leaving it, so restoreScrollPosition can
            // return to the same spot later.
            ActivityLocalImage.this.scrollPositions.put(ActivityLocalImage.this.currentPath, ActivityLocalImage.this.localList.getFirstVisiblePosition());
            if (ActivityLocalImage.this.extraHolder.isIdle()) {
                ActivityLocalImage.this.onComplete();
                return;
            }
            if (ActivityLocalImage.this.extraHolder.isDirectory()) {
                String absolutePath = ActivityLocalImage.this.extraHolder.file.getAbsolutePath();
                ActivityLocalBase activityLocalBase = ActivityLocalImage.this;
                activityLocalBase.loadDirectory(absolutePath, activityLocalBase.suffixes, false);
            }
        }
    }

    /**
     * extraHolder is set for every long press, but only folders consume the event and open the
     * context menu; other rows return false so the list handles them normally.
     */
    class FileItemLongClickListener implements AdapterView.OnItemLongClickListener {
        FileItemLongClickListener() {
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            ActivityLocalImage.this.extraHolder = (FileItem) ((FileListAdapter2) ActivityLocalImage.this.localList.getAdapter()).getItem(position);
            if (ActivityLocalImage.this.extraHolder.isDirectory()) {
                ActivityLocalImage activityLocalImage = ActivityLocalImage.this;
                activityLocalImage.openContextMenu(activityLocalImage.localList);
                return true;
            }
            return false;
        }
    }

    /**
     * Only rows currently attached to the list are scanned (getChildCount counts visible
     * children), so off-screen rows are not updated here. Each child's tag must be a FileItem. A
     * matching, non-idle row gets its btnId button checked with "applied" text when initialized is
     * true, and unchecked with "apply" text otherwise.
     */
    private void updateApplyButtons(String path, int btnId) {
        int itemCount = this.localList.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            ViewGroup itemLayout = (ViewGroup) this.localList.getChildAt(i);
            FileItem fileItem = (FileItem) itemLayout.getTag();
            if (fileItem.getAbsolutePath().equals(path) && !fileItem.isIdle()) {
                CompoundButton_EX applyBtn = (CompoundButton_EX) itemLayout.findViewById(btnId);
                applyBtn.setChecked(fileItem.initialized);
                if (fileItem.initialized) {
                    applyBtn.setText(APP.getResources().getString(R.string.btn_apply_ed));
                } else {
                    applyBtn.setText(APP.getResources().getString(R.string.btn_apply));
                }
                applyBtn.invalidate();
            }
        }
    }

    @Override
    public void finish() {
        BEvent.event("ps010201");
        // Saved before finishing so onCreate reopens this folder next time.
        SPHelper.getInstance().setString("LastlocalCoverPath", this.currentPath);
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void navigateUp() {
        super.navigateUp();
    }

    @Override
    public void restoreScrollPosition(int position) {
        LocalListView localListView = this.localList;
        if (localListView != null) {
            localListView.setSelection(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_browser_image);
        String[] strArr = this.suffixes;
        // The base class may already have set suffixes; image extensions are only the fallback for
        // null or empty.
        if (strArr == null || strArr.length <= 0) {
            this.suffixes = BookFileFilter.IMAGE_EXTENSIONS;
        }
        this.isImageMode = true;
        // The start folder is resolved in order: the cover directory, then the saved
        // "LastlocalCoverPath" if present, then the storage root if that folder is missing or
        // unreadable (for example, a deleted saved folder).
        if (this.currentPath == null || this.currentPath.equals("")) {
            this.currentPath = PATH.coverDir();
            this.currentPath = SPHelper.getInstance().getString("LastlocalCoverPath", this.currentPath);
            File fp = new File(this.currentPath);
            if (!fp.exists() || !fp.canRead()) {
                this.currentPath = SDCARD.getStorageDir();
            }
        }
        this.bookPath = "";
        Intent intent = getIntent();
        if (intent != null) {
            this.bookPath = intent.getStringExtra("BookPath");
        }
        initViews();
        this.localList = (LocalListView) findViewById(R.id.file_browser_list_id);
        this.localList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.localList.setCacheColorHint(0);
        this.localList.setSmoothScrollbarEnabled(true);
        this.localList.setFastScrollEnabled(true);
        // onFileListReady attaches the listeners before reloadCurrentPath loads the start folder.
        // registerForContextMenu is what lets the long-press call to openContextMenu reach
        // onCreateContextMenu.
        this.fileAdapter = new FileListAdapter(getApplicationContext(), this.mHandler, null, 1);
        this.localList.setAdapter((FileListAdapter) this.fileAdapter);
        onFileListReady();
        reloadCurrentPath();
        registerForContextMenu(this.localList);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Reacts only after a long press on a folder. Dialog type 2 returns without acting; for
        // any other type msg must be a Boolean, and true stores the folder path.
        if (this.extraHolder != null && this.extraHolder.isDirectory()) {
            APP.showDialog(APP.getString(R.string.dialog_menu_setting), APP.getString(R.string.local_file_dir), new ListenerDialogEvent() {
                @Override
                public void onEvent(int type, Object msg, Object tag, int msg_what) {
                    if (type == 2) {
                        return;
                    }
                    boolean model = ((Boolean) msg).booleanValue();
                    if (model) {
                        SPHelper.getInstance().setString("localSettingImagePath", ActivityLocalImage.this.extraHolder.getAbsolutePath());
                        APP.showToast(R.string.file_tip_setting_path_ok);
                    }
                }
            }, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHandleMessage(Message msg) {
        // For 802, arg1 is the sort type given to the list (type 1 turns on its pinned label) and
        // obj is the item list; the dialogs are then dismissed. For 808, obj must be a String path
        // and arg2 the button id; rows for the previous selection are refreshed before the new
        // path is applied. Both cases also reach super.
        int i = msg.what;
        if (i != 802) {
            if (i == 808 && (msg.obj instanceof String)) {
                updateApplyButtons(this.selectedCoverPath, msg.arg2);
                applyCoverPath(String.valueOf(msg.obj));
            }
        } else {
            this.localList.setSortType(msg.arg1);
            onFilesLoaded((ArrayList) msg.obj);
            dismissMessageDialog();
            dismissWaitDialog();
        }
        super.onHandleMessage(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * In book mode, the book record is loaded by bookPath; an empty path restores the default
     * cover built from the book's file, otherwise the given path is stored, and updateBook
     * persists either. Without a book, an empty path clears the background image, and any other
     * path is compressed into the skins folder and set as the "theme_user" background.
     */
    public void applyCoverPath(String coverPath) {
        this.selectedCoverPath = coverPath;
        if (this.bookPath != null && !this.bookPath.equals("")) {
            BookItem item = DBAdapter.getInstance().queryBook(this.bookPath);
            if (coverPath == null || coverPath.equals("")) {
                item.mCoverPath = PATH.coverJpgOfName(item.mFile);
            } else {
                item.mCoverPath = coverPath;
            }
            DBAdapter.getInstance().updateBook(item);
            return;
        }
        ConfigChanger changer2 = new ConfigChanger();
        if (coverPath == null || coverPath.equals("")) {
            changer2.setBgImagePath(null);
            return;
        }
        // The image is compressed against the display size: on a 1080x1920 screen, bgImageHeight
        // 1920 and bgImageWidth 1080 go to the helper.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int bgImageWidth = metrics.widthPixels;
        int bgImageHeight = metrics.heightPixels;
        String userSkinPath = PATH.skinsDir() + "user_Reader_theme_bg";
        String filePath = "";
        try {
            filePath = BitmapHelper.compressFileToJpeg(getApplicationContext(), coverPath, userSkinPath, bgImageHeight, bgImageWidth);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // filePath stays empty when compression threw, and then the current theme is left
        // unchanged.
        if (!filePath.equals("")) {
            VolleyLoader.getInstance().addCache(filePath, null);
            changer2.setBgImagePath(filePath);
            changer2.setThemeName("theme_user");
        }
    }

    /**
     * Registers this activity as the list's label callback, so tapping the pinned header calls
     * onComplete, the same as tapping a label row.
     */
    @Override
    public void onFileListReady() {
        this.localList.setListenerLabelCall(this);
        this.localList.setOnItemClickListener(new FileItemClickListener());
        this.localList.setOnItemLongClickListener(new FileItemLongClickListener());
    }

    @Override
    public void onFilesLoaded(ArrayList<FileItem> currentItems) {
        super.onFilesLoaded(currentItems);
    }
}
