/*
 * Shows a book as web pages inside a BookView_Web, with the book object created by BaseBookReader
 * from the "FilePath" intent extra and used as a ChmReader throughout. onCreate builds the book
 * and configures the WebView, onResume starts parsing with the activity handler, and
 * onHandleMessage reacts to the parse outcome: on success it loads the first page and only then
 * installs the gesture detector and key listener. loadPage stores scroll targets that
 * ContentHeightChromeClient applies once a page finishes loading. A centre-zone tap opens the
 * options menu, which builds a WindowMenu_Bar whose entries open brightness, zoom and chapter-list
 * windows through the shared mControl under fixed window ids. Screen brightness and the system
 * screen-off timeout are changed while reading and put back on pause, and the reading position is
 * saved on pause and on finish.
 */
package com.torbedor.iReader.read.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.callback.ReadMoreMenu;
import app.callback.ZoneLocator;

import app.reader.notes.BaseLogin;
import app.reader.notes.TocEntry;
import notes.NoteItem;
import app.reader.notes.ChapterCatalogAdapter;
import app.reader.notes.ChapterNotePanel;
import app.reader.notes.ChapterRequest;
import app.reader.notes.UpdateCallback;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.ExperienceOpenBookManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.nativeBookStore.floatingbar.ReadHistoryEntry;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivitySettingCHM;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.ListenerBright;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.ui.window.WindowMenu_Bar;
import com.torbedor.iReader.ui.window.WindowReadBright;
import com.torbedor.iReader.ui.window.WindowUIChapList;
import com.torbedor.iReader.ui.window.WindowZoom;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.popup2.GuideController;

import app.chapter.parser.ChapterNode;

import app.talvadex.ProtectEyesDialog;

import app.ui.popup2.LastReadRecord;

import app.book3.BookMark;
import app.book3.BaseBookReader;
import app.book3.BookOpener;
import app.book3.ChmReader;

import app.drawable.Condition2;

import app.reader.text.FloatLabel;

import app.permission.PermissionDialogs;

import app.account.callback.Callback2;

import app.listener.MenuItemListener;

import listener.CheckChangeListener;
import aliquot.ZoomAliquotListener;

/**
 * isEnabled and isGesEnable both return book.isParsed for the page now in the book view, so
 * gesture enablement follows the same per-page check as the bookmark state.
 */
public class Activity_BookBrowser_HTML extends ActivityBase implements Condition2 {

    /**
     * Bound to R.id.bookview in initWebView; every page load, scroll save and zoom change goes
     * through this view.
     */
    public BookView_Web bookView;
    /**
     * Created in onCreate from the "FilePath" extra when not already set; many methods cast it to
     * ChmReader, so any other BookOpener subclass throws ClassCastException there.
     */
    public BookOpener book;
    /**
     * Set true when the chapter list is opened from the menu and false by onCreate and
     * exitFullScreen.
     */
    public boolean fullScreen;
    public WebSettings webSettings;
    public ZoomWebViewClient webViewClient;
    public ContentHeightChromeClient chromeClient;
    public ConfigChanger configChanger;
    /**
     * When still false at finish, saveProgressOnExit sets result code 4 before the activity
     * closes.
     */
    public boolean resultSet;
    /**
     * Stays null until message 401 arrives, so onKeyDown and onKeyUp go straight to the superclass
     * before the book has opened.
     */
    public View.OnKeyListener keyListener;
    /**
     * Stays null until message 401, so dispatchTouchEvent hands every touch to the superclass
     * until the book has opened.
     */
    public GestureDetector gestureDetector;
    public LinearLayout container;
    /**
     * While it is showing, a touch or the menu call only dismisses it, and back or volume keys are
     * handled by onKeyDown; dismissPopup sets it back to null.
     */
    public GuideController popup;
    /**
     * Pending horizontal scroll target, as a percentage of the page, written by loadPage;
     * ContentHeightChromeClient applies it after loading and resets both targets to 0.
     */
    public float scrollX;
    public float scrollY;
    /**
     * Registered in onResume and unregistered in onPause, so reading time is counted only while
     * the activity is in the foreground.
     */
    public BroadcastReceiver timeTickReceiver;
    /**
     * Milliseconds to write into the system "screen_off_timeout" setting, either the custom
     * reading value or the original one being restored.
     */
    public int screenTimeout;
    /**
     * System screen-off timeout read in loadScreenTimeout, written back by prepareScreenTimeout on
     * pause.
     */
    public int originalScreenTimeout;
    /**
     * True while a timeout write is pending, that is, set but not yet written because permission
     * is missing; false after a successful write or after the user declines the permission dialog.
     */
    public boolean timeoutChanged = false;
    /**
     * System brightness from onResume scaled from 0..255 into 0..1; used instead of the configured
     * value while auto brightness is on.
     */
    public float savedBrightness;
    /**
     * Mirrors the checkbox in the write-settings permission dialog; when true at dismiss, the
     * dialog is switched off for later calls.
     */
    public boolean grantPending = false;
    public View contentView;

    public ScrollPosition position;
    public Bundle savedState;
    /**
     * Reused while the panel is open; the panel's onClosed callback sets it to null so the next
     * open builds a fresh panel.
     */
    public ChapterNotePanel chapterListWindow;
    /**
     * Obtained only in applySystemBar when the status bar is hidden; the menu bar's close callback
     * disables it again.
     */
    public SystemBarTintManager systemBarManager;

    /**
     * Called on pause so that a queued message 451 does not reach onHandleMessage while the
     * activity is paused.
     */
    private void cancelRestMindMessage() {
        mHandler.removeMessages(451);
    }

    /**
     * Builds or reuses the chapter panel, attaches close and click listeners, then shows it
     * through mControl with the book and the chapter node the reader resolves for the page now in
     * the book view.
     */
    private void showChapterListWindow() {
        if (this.chapterListWindow == null) {
            this.chapterListWindow = new ChapterNotePanel();
        }
        this.chapterListWindow.setWindowStatusListener(new ListenerWindowStatus() {
            @Override
            public void onOpened(int windowID) {
            }

            @Override
            public void onClosed(int windowID) {
                // Collapses every node in the book's full chapter list, so the tree starts
                // collapsed the next time the panel opens; a null list counts as zero chapters.
                ArrayList<ChapterItem> items = getBook(Activity_BookBrowser_HTML.this).getChapters(true);
                int count = items == null ? 0 : items.size();
                for (int n = 0; n < count; n++) {
                    ChapterNode node = (ChapterNode) items.get(n);
                    if (node.isExpanded()) {
                        node.setExpanded(false);
                    }
                }
                setChapterListWindow(Activity_BookBrowser_HTML.this, null);
            }
        });
        // Item clicks differ by adapter type: with a BaseLogin adapter the items are ChapterNode
        // rows of the chapter tree, with an UpdateCallback adapter they are BookMark rows whose
        // saved position is loaded.
        this.chapterListWindow.setDialog(new ChapterRequest() {
            @Override
            public void onItemClick(Object item, NoteItem list, int position) {
                TocEntry adapter = (TocEntry) list;
                ChmReader chm = (ChmReader) getBook(Activity_BookBrowser_HTML.this);
                if (adapter instanceof BaseLogin) {
                    ChapterNode node = (ChapterNode) item;
                    // Non-leaf nodes open their page at the top (scroll 0, 0) without changing
                    // zoom (-1); leaf nodes instead toggle their rows open or closed.
                    if (!node.isLeaf()) {
                        loadPageStatic(Activity_BookBrowser_HTML.this, chm.normalizeText(node.getChapterPath()), 0.0f, 0.0f, -1);
                    } else if (node.isLeaf()) {
                        // Rows exactly one level deeper than the clicked node are its direct
                        // children.
                        int targetLevel = node.mLevel + 1;
                        if (node.isExpanded()) {
                            // collapse: drop the child rows that follow this node
                            ArrayList<ChapterNode> toRemove = new ArrayList();
                            // Scans only the rows shown after the clicked one. Example: node at
                            // level 1 in row 3, rows 4 and 5 at level 2, row 6 at level 1, so rows
                            // 4 and 5 are removed and the scan stops at row 6.
                            for (int j = position + 1; j < adapter.getCount(); j++) {
                                ChapterNode itemDown = (ChapterNode) adapter.getItem(j);
                                if (itemDown.mLevel == node.mLevel) {
                                    break;
                                }
                                toRemove.add(itemDown);
                            }
                            adapter.getItems().removeAll(toRemove);
                        } else {
                            // expand: insert the direct children below this node
                            int k = getBook(Activity_BookBrowser_HTML.this).getChapters(true).indexOf(node) + 1;
                            int o = 0;
                            while (k < getBook(Activity_BookBrowser_HTML.this).getChapters(true).size()) {
                                ChapterNode itemUp = (ChapterNode) getBook(Activity_BookBrowser_HTML.this).getChapters(true).get(k);
                                if (itemUp.mLevel == targetLevel) {
                                    o++;
                                    itemUp.setExpanded(false);
                                    adapter.getItems().add(position + o, itemUp);
                                } else if (itemUp.mLevel == node.mLevel) {
                                    break;
                                }
                                k++;
                            }
                        }
                        // Flipped only after the rows are edited, because the branch above reads
                        // the old state to choose between collapsing and expanding.
                        node.setExpanded(!node.isExpanded());
                        adapter.notifyDataSetChanged();
                    }
                } else if (adapter instanceof UpdateCallback) {
                    // Bookmark positions are normalized by the reader before loading, the same way
                    // chapter paths are.
                    loadPageStatic(Activity_BookBrowser_HTML.this, chm.normalizeText(((BookMark) item).position), 0.0f, 0.0f, -1);
                }
            }

            @Override
            public void onItemLongClick(View view, Object item, NoteItem adapter, int position) {
                // Only UpdateCallback adapters that are not also ChapterCatalogAdapter get the
                // highlight menu on long click; other long clicks do nothing.
                if (!(adapter instanceof ChapterCatalogAdapter) && (adapter instanceof UpdateCallback)) {
                    getChapterListWindow(Activity_BookBrowser_HTML.this).showHighlightMenu(Activity_BookBrowser_HTML.this, item, view);
                }
            }
        });
        this.chapterListWindow.showBookmarkList(this.mControl, this.book, (ChapterNode) ((ChmReader) this.book).parseChapter(this.bookView));
    }

    /**
     * Loads the chapter after the one the reader resolves for the current page, at the top and
     * without a zoom change.
     */
    private void loadNextChapter() {
        ChmReader chm = (ChmReader) this.book;
        ChapterNode current = (ChapterNode) chm.parseChapter(this.bookView);
        ArrayList<ChapterItem> items = this.book.getChapters(true);
        if (items != null) {
            int count = items.size();
            // indexOf gives -1 when the current node is not in the list, which makes next 0 and
            // loads the first chapter. Example: 5 chapters, current at index 4, next is 5, which
            // is past the end, so nothing loads.
            int next = items.indexOf(current) + 1;
            if (next >= count) {
                next = -1;
            }
            if (next >= 0) {
                loadPage(chm.normalizeText(((ChapterNode) items.get(next)).getChapterPath()), 0.0f, 0.0f, -1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_html);
        this.fullScreen = false;
        if (this.book == null) {
            String filePath = getIntent().getStringExtra("FilePath");
            if (filePath == null || "".equals(filePath)) {
                finish();
            }
            // createBook picks the reader from the file path; a null result leads to the failure
            // toast below.
            this.book = (BookOpener) BaseBookReader.createBook(filePath);
        }
        // Goes through the overridden setRequestedOrientation, so the configured screen direction
        // wins over the landscape value 0 passed here.
        setRequestedOrientation(0);
        if (this.book == null) {
            APP.showToast(R.string.tip_openbook_fail);
            finish();
            return;
        }
        this.configChanger = new ConfigChanger();
        initWebView();
        this.resultSet = false;
        // Gestures start disabled; input handling is installed only after message 401 signals a
        // successful open.
        setGuestureEnable(false);
        showGuide(3);
        showGuide(12);
        // Resets the chapter-list paging and cached position fields, which are static and so would
        // otherwise carry over from an earlier book.
        WindowUIChapList.currentPageIndex = 1;
        WindowUIChapList.sCachedLeft = 0;
        WindowUIChapList.sCachedRight = 0;
        WindowUIChapList.sCachedOffset = 0;
        WindowUIChapList.sCachedTop = 0;
    }

    /**
     * Picks the saved system brightness when auto brightness is on, else the configured one, and
     * floors it at 0.03 so the screen never goes fully dark. Example: configured 0.01 becomes
     * 0.03, configured 0.6 stays 0.6.
     */
    private void applyScreenBrightness() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        float alpha = ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness ? this.savedBrightness : ConfigMgr.getInstance().getReadConfig().mBrightness;
        lp.screenBrightness = alpha < 0.03f ? 0.03f : alpha;
        window.setAttributes(lp);
    }

    /**
     * Puts the system brightness back into the window; the 0.03 floor is also stored in
     * savedBrightness, so later calls see the floored value.
     */
    private void restoreBrightness() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (this.savedBrightness < 0.03f) {
            this.savedBrightness = 0.03f;
        }
        lp.screenBrightness = this.savedBrightness;
        window.setAttributes(lp);
    }

    /**
     * Uses the WebView page title; when it is null or empty, falls back to the name of the chapter
     * node for the current page, and to "" when no node is found.
     */
    private String getBookTitle() {
        ChmReader chm = (ChmReader) this.book;
        String ret = this.bookView.getTitle();
        if (ret == null || ret.equals("")) {
            ChapterNode node = (ChapterNode) chm.parseChapter(this.bookView);
            if (node == null) {
                ret = "";
            } else {
                ret = node.mName;
            }
        }
        return ret;
    }

    /**
     * Derives the title the same way as getBookTitle and returns what matchesSource reports for
     * the current view and that title.
     */
    private boolean isBookmarked() {
        ChmReader chm = (ChmReader) this.book;
        String title = this.bookView.getTitle();
        if (title == null || title.equals("")) {
            ChapterNode node = (ChapterNode) chm.parseChapter(this.bookView);
            if (node == null) {
                title = "";
            } else {
                title = node.mName;
            }
        }
        return chm.matchesSource(this.bookView, title);
    }

    @Override
    public void onHandleMessage(Message msg) {
        // msg.what selects the step: 400 to 403 come from opening the book, 451 only clears
        // further queued 451 messages.
        int i = msg.what;
        if (i != 451) {
            switch (i) {
                case 400:
                    // Shows the opening progress dialog with FinishCallback, which ends the
                    // activity when it reports a result.
                    showProgressDialog(getResources().getString(R.string.opening_tip), new FinishCallback(), null);
                    hideNavigationBarIfNeeded();
                    return;
                case 401:
                    // msg.obj carries the page to open: label is the page address, second becomes
                    // the horizontal scroll target and first the vertical one, with the book's
                    // saved reading zoom.
                    hideProgressDialog();
                    FloatLabel page = (FloatLabel) msg.obj;
                    if (page != null) {
                        loadPage(page.label, page.second, page.first, this.book.getBookItem().mReadZoom);
                    }
                    // Gesture and key handling start only here, after a successful open.
                    initGestureDetector();
                    initKeyListener();
                    return;
                case 402:
                    // 402 and 403 both close the dialog and end the activity, differing only in
                    // the toast shown.
                    hideProgressDialog();
                    APP.showToast(R.string.tip_openbook_fail);
                    finish();
                    return;
                case 403:
                    hideProgressDialog();
                    APP.showToast(R.string.tip_openbook_fail_nosupport);
                    finish();
                    return;
                default:
                    return;
            }
        } else {
            // Clears any other queued 451 messages and reads the rest-reminder time into a local.
            mHandler.removeMessages(451);
            long restMindTime = ConfigMgr.getInstance().getReadConfig().mRestMindTime;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The listener gets the first chance at the key; only an unhandled key reaches the
        // superclass. EmptyKeyListener always returns false.
        if (this.keyListener != null) {
            boolean ret = this.keyListener.onKey(null, keyCode, event);
            if (ret) {
                return ret;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the guide popup is showing, KEYCODE_BACK only dismisses it. The volume keys
        // are swallowed. Other keys carry on.
        if (this.popup != null && this.popup.isShowing()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                this.popup.dismiss();
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
                return true;
            }
        }
        // Same order as onKeyUp: the listener first, then the superclass when the listener returns
        // false.
        if (this.keyListener != null) {
            boolean ret = this.keyListener.onKey(null, keyCode, event);
            if (ret) {
                return ret;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens or closes the reading menu bar. A first call dismisses a showing popup and stops
     * there; otherwise an open menu is closed, and a new one is built only when mControl allows
     * opening.
     */
    private void showMenu() {
        LOG.I("LOG", "-------onMenuOpened---------");
        if (this.popup != null && this.popup.dismiss()) {
            return;
        }
        if (this.mControl.canCloseMenu()) {
            // 900000000 is the id the menu bar is shown under; dismissing it triggers the menu's
            // onClosed callback below.
            this.mControl.dissmiss(900000000);
        } else if (this.mControl.canOpenMenu()) {
            WindowMenu_Bar menu = new WindowMenu_Bar(this);
            // The bookmark icon state is taken from isParsed for the page now shown.
            menu.bookmarked = this.book.isParsed(this.bookView);
            menu.isImmersive = DeviceInfor.isCanImmersive(getApplicationContext()) && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive;
            if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
                // FLAG_FORCE_NOT_FULLSCREEN shows the status bar while the menu is up.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            // Menus are rebuilt from IMenu each time, so each opening starts from the same item
            // set.
            menu.setMenus(IMenu.initReadHTMLMenu(getApplicationContext()));
            menu.refreshMenus();
            menu.setListenerMenuBar(new ListenerMenuBar() {
                @Override
                public void onMenuBar(int id, int menuID, int x, int y) {
                    switch (menuID) {
                        case 1:
                            // Closes the menu first and finishes 200 ms later, giving the close a
                            // moment before the activity ends.
                            getControlForFinish(Activity_BookBrowser_HTML.this).dissmiss(id);
                            Activity_BookBrowser_HTML.this.mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Activity_BookBrowser_HTML.this.finish();
                                }
                            }, 200);
                            return;
                        case 3: {
                            int msgId;
                            // The success toast appears only when the page was not already marked
                            // and isBookmarked returns true; every other combination shows the
                            // failure toast.
                            if (!Activity_BookBrowser_HTML.this.book.isParsed(Activity_BookBrowser_HTML.this.bookView) && Activity_BookBrowser_HTML.this.isBookmarked()) {
                                msgId = R.string.toast_read_add_mark_success;
                            } else {
                                msgId = R.string.toast_read_add_mark_fail;
                            }
                            APP.showToast(Activity_BookBrowser_HTML.this.getResources().getString(msgId));
                            TaskMgr.getInstance().addFeatureTask(7);
                            SystemBarUtil.closeNavigationBar(Activity_BookBrowser_HTML.this);
                            return;
                        }
                        case 4: {
                            // Popup is 196 dp wide and 4 dp from the top. Example: view 1080 px,
                            // width 588 px at density 3, x 600 overflows, so x becomes 1080 - 588
                            // - 12 = 480.
                            int width = Util.dipToPixel(APP.getAppContext(), 196);
                            int sWidth = Activity_BookBrowser_HTML.this.bookView.getMeasuredWidth();
                            int y2 = Util.dipToPixel(APP.getAppContext(), 4);
                            int x2 = x;
                            // keep the popup inside the view's right edge
                            if (((sWidth - (width + x2)) - 0) - 0 < 0) {
                                x2 = (sWidth - width) - Util.dipToPixel(APP.getAppContext(), 4);
                            }
                            ReadMoreMenu readMoreMenu = new ReadMoreMenu(Activity_BookBrowser_HTML.getBook(Activity_BookBrowser_HTML.this));
                            ReadMoreMenu readMoreMenu2 = readMoreMenu;
                            // The "this" passed here is the anonymous ListenerMenuBar, not the
                            // activity.
                            readMoreMenu2.showMenu(Activity_BookBrowser_HTML.this, getControlForPopup(Activity_BookBrowser_HTML.this), this, true, x2, y2, width);
                            return;
                        }
                        case 5:
                            // Flips the eye-protection state, then reads the new value back from
                            // config to pick the matching icon.
                            ProtectEyesDialog.applyProtectEyesState(!ConfigMgr.getInstance().getReadConfig().mProtectEyes);
                            if (ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
                                menu.setEyeProctectBg(R.drawable.icon_item_eye_mode_f);
                                return;
                            } else {
                                menu.setEyeProctectBg(R.drawable.icon_item_eye_mode);
                                return;
                            }
                        case 7:
                            // Closes the menu before showing the eye-protection dialog; the
                            // dialog's change callback does nothing here.
                            getControlForDismiss(Activity_BookBrowser_HTML.this).dissmiss(id);
                            ProtectEyesDialog.create(Activity_BookBrowser_HTML.this, new ProtectEyesDialog.ProtectEyesListener() {
                                @Override
                                public void onProtectEyesChanged(boolean open) {
                                }
                            });
                            return;
                        case 17:
                            SystemBarUtil.closeNavigationBar(Activity_BookBrowser_HTML.this);
                            return;
                        case 20:
                            // Removal is reported as an error when the page has no mark; otherwise
                            // the toast follows isValid's result.
                            if (!Activity_BookBrowser_HTML.this.book.isParsed(Activity_BookBrowser_HTML.this.bookView)) {
                                APP.showToast(Activity_BookBrowser_HTML.this.getResources().getString(R.string.booklist_delete_error));
                                return;
                            } else if (Activity_BookBrowser_HTML.this.book.isValid(Activity_BookBrowser_HTML.this.bookView)) {
                                APP.showToast(Activity_BookBrowser_HTML.this.getResources().getString(R.string.booklist_delete_success));
                                return;
                            } else {
                                APP.showToast(Activity_BookBrowser_HTML.this.getResources().getString(R.string.booklist_delete_error));
                                return;
                            }
                        default:
                            return;
                    }
                }
            });
            menu.setIWindowMenu(new MenuItemListener() {
                @Override
                public void onMenuItemClick(MenuItem item, View view) {
                    // A null item is ignored; ids not listed below fall through with no action.
                    if (item != null) {
                        switch (item.mId) {
                            case 3:
                                Activity_BookBrowser_HTML.showBrightnessWindowStatic(Activity_BookBrowser_HTML.this);
                                return;
                            case 5:
                                Activity_BookBrowser_HTML.setFullScreen(Activity_BookBrowser_HTML.this, true);
                                // Marks full screen and forces the status bar visible before
                                // opening the chapter list.
                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                                Activity_BookBrowser_HTML.showChapterListStatic(Activity_BookBrowser_HTML.this);
                                return;
                            case 7:
                                // Opens the CHM settings screen 300 ms later with a slide-left
                                // transition.
                                Activity_BookBrowser_HTML.this.mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(Activity_BookBrowser_HTML.this, ActivitySettingCHM.class);
                                        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity_BookBrowser_HTML.this, intent);
                                        Util.overridePendingTransition(Activity_BookBrowser_HTML.this, R.anim.push_left_in, R.anim.push_left_out);
                                    }

                                    // Logs the call and starts the activity only when the intent
                                    // is not null.
                                    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
                                        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                                        if (intent != null) {
                                            activity.startActivity(intent);
                                        }
                                    }
                                }, 300);
                                return;
                            case 9:
                                Activity_BookBrowser_HTML.toggleOrientationStatic(Activity_BookBrowser_HTML.this, view);
                                return;
                            case 10: {
                                ChmReader chm = (ChmReader) Activity_BookBrowser_HTML.getBook(Activity_BookBrowser_HTML.this);
                                // Loads the page at the reader's getFilePath2 location,
                                // normalized, at the top and without a zoom change.
                                Activity_BookBrowser_HTML.loadPageStatic(Activity_BookBrowser_HTML.this, chm.normalizeText(chm.getFilePath2()), 0.0f, 0.0f, -1);
                                return;
                            }
                            case 11:
                                // Keeps the current zoom across back navigation by turning the
                                // scale into a percent. Example: scale 1.5 gives an initial scale
                                // of 150 before goBack.
                                Activity_BookBrowser_HTML.getBookView(Activity_BookBrowser_HTML.this).setInitialScale((int) (Activity_BookBrowser_HTML.getBookView(Activity_BookBrowser_HTML.this).getScale() * 100.0f));
                                Activity_BookBrowser_HTML.getBookView(Activity_BookBrowser_HTML.this).goBack();
                                return;
                            case 12:
                                Activity_BookBrowser_HTML.loadNextChapterStatic(Activity_BookBrowser_HTML.this);
                                return;
                            case 13:
                                Activity_BookBrowser_HTML.showZoomWindowStatic(Activity_BookBrowser_HTML.this);
                                return;
                            default:
                                return;
                        }
                    }
                }

                @Override
                public void onMenuItemLongClick(MenuItem item, View view) {
                }
            });
            menu.setListenerWindowStatus(new ListenerWindowStatus() {
                @Override
                public void onOpened(int windowID) {
                }

                @Override
                public void onClosed(int windowID) {
                    // When the configured layout hides the system bar, closing the menu turns the
                    // tint off and clears the forced-visible status bar set when the menu opened.
                    if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
                        SystemBarUtil.setSystemBarEnabled(Activity_BookBrowser_HTML.getSystemBarManager(Activity_BookBrowser_HTML.this), false);
                        Activity_BookBrowser_HTML.exitFullScreenStatic(Activity_BookBrowser_HTML.this);
                    }
                    // The navigation bar stays open while window 900000001, the brightness or zoom
                    // window opened from this menu, is showing.
                    if (!getControlForStatus(Activity_BookBrowser_HTML.this).isShowing(900000001)) {
                        SystemBarUtil.closeNavigationBar(Activity_BookBrowser_HTML.this);
                    }
                }
            });
            // The navigation bar is opened first; the menu itself is shown from the posted task
            // below.
            SystemBarUtil.openNavigationBar(this);
            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Rechecks mControl when the task runs, since its state may have changed
                    // between posting and running; it closes an open menu or shows this one and
                    // refreshes its layout.
                    if (Activity_BookBrowser_HTML.getControl(Activity_BookBrowser_HTML.this).canCloseMenu()) {
                        getControlForZoom(Activity_BookBrowser_HTML.this).dissmiss(900000000);
                    } else if (getControlForMenu(Activity_BookBrowser_HTML.this).canOpenMenu()) {
                        getControlForShow(Activity_BookBrowser_HTML.this).show(900000000, menu);
                        menu.onShow();
                        menu.refreshLayout();
                        menu.refreshMenus();
                    }
                }
            }, (long) ((!DeviceInfor.isCanImmersive(getApplicationContext()) || !ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive) ? 0 : 100));
        }
    }

    /**
     * Returning false keeps the system options panel from opening, so only the custom menu bar
     * appears.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        showMenu();
        return false;
    }

    /**
     * Shows the brightness window under id 900000001, the same id as the zoom window, so
     * hideNavigationBarIfNeeded and the menu close callback treat both alike.
     */
    private void showBrightnessWindow() {
        final WindowReadBright brightWindow = new WindowReadBright(getApplicationContext());
        brightWindow.isImmersive = DeviceInfor.isCanImmersive(getApplicationContext()) && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive;
        brightWindow.setListenerWindowStatus(new ListenerWindowStatus() {
            @Override
            public void onOpened(int windowID) {
            }

            @Override
            public void onClosed(int windowID) {
                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_HTML.this);
            }
        });
        // The current brightness is passed as a percent. Example: configured 0.45 becomes 45.
        brightWindow.setBrightValues(100, 10, (int) (ConfigMgr.getInstance().getReadConfig().mBrightness * 100.0f), 1, ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);
        // Night mode is on when the theme name starts with "theme_bg_yejian"; the read-style
        // colour is updated only when night mode is off.
        ConfigMgr.getInstance().getGeneralConfig().changeNight(ConfigMgr.getInstance().getReadConfig().mUseTheme.startsWith("theme_bg_yejian"));
        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            ConfigMgr.getInstance().getGeneralConfig().changeReadStyleRec(ConfigMgr.getInstance().getReadConfig().mUseTheme);
        }
        brightWindow.setListenerBright(new ListenerBright() {
            public boolean notified = false;

            @Override
            public void onChangeBright(float val) {
                // Writes the "first_get_bright" preference once per window instance, on the first
                // slider change.
                if (!this.notified) {
                    this.notified = true;
                    SPHelper.getInstance().setBoolean("first_get_bright", false);
                }
                // Converts the slider percent to a fraction. Example: 60 becomes 0.6. Moving the
                // slider also switches auto brightness off if it was on.
                getConfigChanger(Activity_BookBrowser_HTML.this).brightnessTo(val / 100.0f);
                if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                    getConfigChanger(Activity_BookBrowser_HTML.this).enableAutoBrightness(!ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);
                }
                applyScreenBrightnessStatic(Activity_BookBrowser_HTML.this);
            }

            @Override
            public void onSwitchNight(boolean night) {
            }

            @Override
            public void onSwitchSys(boolean isCheck) {
                // Turning auto brightness on puts the system value back; turning it off applies
                // the configured value.
                getConfigChanger(Activity_BookBrowser_HTML.this).enableAutoBrightness(isCheck);
                if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                    restoreBrightnessStatic(Activity_BookBrowser_HTML.this);
                } else {
                    applyScreenBrightnessStatic(Activity_BookBrowser_HTML.this);
                }
            }
        });
        this.mControl.show(900000001, brightWindow);
    }

    /**
     * Shows the zoom window; its step buttons zoom the WebView directly, and its checkbox toggles
     * pinch-zoom support.
     */
    private void showZoomWindow() {
        WindowZoom window = new WindowZoom(getApplicationContext());
        window.isImmersive = DeviceInfor.isCanImmersive(getApplicationContext()) && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive;
        window.setListenerWindowStatus(new ListenerWindowStatus() {
            @Override
            public void onOpened(int windowID) {
            }

            @Override
            public void onClosed(int windowID) {
                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_HTML.this);
            }
        });
        window.setListenerAliquot(new ZoomAliquotListener() {
            @Override
            public void onAliquot(View v, Aliquot aliquot) {
                // Only the aliquot values -1 and 1 act, zooming out and in; any other value is
                // ignored.
                switch (aliquot.mAliquotValue) {
                    case -1:
                        Activity_BookBrowser_HTML.getBookView(Activity_BookBrowser_HTML.this).zoomOut();
                        return;
                    case 1:
                        Activity_BookBrowser_HTML.getBookView(Activity_BookBrowser_HTML.this).zoomIn();
                        return;
                    default:
                        return;
                }
            }
        });
        window.setListenerCheck(new CheckChangeListener() {
            @Override
            public void onCheckChanged(View v, boolean checked) {
                // Stores the choice, sets a content description for the checkbox state, then
                // applies the stored config value to both zoom settings so the WebView matches
                // what was saved.
                getConfigChanger(Activity_BookBrowser_HTML.this).setChmZoomEnabled(checked);
                if (checked) {
                    Util.setContentDesc(v, "zoom_two_finger_disable/on");
                } else {
                    Util.setContentDesc(v, "zoom_two_finger_disable/off");
                }
                getWebSettings(Activity_BookBrowser_HTML.this).setBuiltInZoomControls(ConfigMgr.getInstance().getReadConfig().mEnableChmZoom);
                getWebSettings(Activity_BookBrowser_HTML.this).setSupportZoom(ConfigMgr.getInstance().getReadConfig().mEnableChmZoom);
            }
        });
        this.mControl.show(900000001, window);
    }

    /**
     * Records the scroll targets before loading so ContentHeightChromeClient can apply them once
     * the page finishes loading.
     */
    private void loadPage(String page, float toScrollX, float toScrollY, int zoom) {
        this.scrollX = toScrollX;
        this.scrollY = toScrollY;
        BookItem bookItem = this.book.getBookItem();
        // Only a positive zoom is applied; callers pass -1 to keep the current zoom.
        if (zoom > 0) {
            this.bookView.setZoom(zoom);
        }
        String charset = bookItem.mCharset;
        // The book's charset, when known, becomes the default text encoding before the load
        // starts, so it applies to this page.
        if (charset != null) {
            this.webSettings.setDefaultTextEncodingName(charset);
        }
        this.bookView.loadUrl(page);
    }

    /**
     * Clears the forced-visible status bar flag set when the menu or chapter list opened.
     */
    private void exitFullScreen() {
        this.fullScreen = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    /**
     * Only guide types 3 and 12 are handled, with styles 1001 and 1002; other types do nothing.
     */
    private void showGuide(int type) {
        switch (type) {
            case 3:
                showGuideIfNeeded(type, 1001);
                return;
            case 12:
                showGuideIfNeeded(type, 1002);
                return;
            default:
                return;
        }
    }

    /**
     * Stores the current requested orientation as the configured screen direction, updates the
     * view's description, then requests again so the override applies the new configuration.
     */
    private void toggleOrientation(View view) {
        this.configChanger.setScreenDirection(getRequestedOrientation());
        if (getRequestedOrientation() == 0) {
            Util.setContentDesc(view, "brightness_button");
        } else if (getRequestedOrientation() == 1) {
            Util.setContentDesc(view, "ver_screen_button");
        }
        setRequestedOrientation(0);
    }

    /**
     * Config direction 0 forces portrait and 1 forces landscape, whatever was requested; any other
     * value keeps the argument. Example: direction 1 with argument 0 requests landscape.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        switch (ConfigMgr.getInstance().getReadConfig().mScreenDirection) {
            case 0:
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case 1:
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    private void reserved(int orientation) {
    }

    /**
     * Returns the system brightness in the 0..255 range, or 0 when the setting cannot be read.
     */
    private int readSystemBrightness() {
        int value = 0;
        ContentResolver cr = getContentResolver();
        try {
            value = Settings.System.getInt(cr, "screen_brightness");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Skips books with id 0. When the cover file is missing it uses the cover path derived from
     * the book file, and it records the current chapter title, the time and the full reading
     * progress.
     */
    private void saveReadHistory() {
        BookItem book = this.book.bookItem;
        String coverPath = book.mCoverPath;
        int bookID = book.mBookID;
        if (bookID == 0) {
            return;
        }
        if (bookID != 0 && !FILE.isExist(coverPath)) {
            coverPath = PATH.getBookCoverPath(this.book.getBookItem().mFile);
        }
        LastReadRecord.Companion.getInstance().saveRecord(new ReadHistoryEntry(book.mBookID, book.mName, book.mAuthor, coverPath, "", 0, getBookTitle(), System.currentTimeMillis(), this.book.bookItem.mReadFullProgress, this.book.getBookItem().mFile));
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("store_bookdetails_reading_html_page");
        BEvent.umOnPageResume(this);
        // Raises the WebView's minimum logical font size to 16 each time the activity resumes.
        this.webSettings.setMinimumLogicalFontSize(16);
        // Read before applyScreenBrightness below, which uses it when auto brightness is on.
        // Example: system value 128 gives about 0.502.
        this.savedBrightness = readSystemBrightness() / 255.0f;
        // Starts parsing only when the book is not open yet, with the activity handler, so the
        // open result comes back as messages 400 to 403.
        if (!this.book.isOpen()) {
            this.book.startParsing(this.mHandler);
        }
        this.webSettings.setBuiltInZoomControls(ConfigMgr.getInstance().getReadConfig().mEnableChmZoom);
        this.webSettings.setSupportZoom(ConfigMgr.getInstance().getReadConfig().mEnableChmZoom);
        // The custom timeout is loaded only when no earlier write is still pending.
        if (!this.timeoutChanged) {
            loadScreenTimeout();
        }
        applyScreenBrightness();
        applySystemBar();
        // Registered on each resume and paired with the unregister in onPause.
        registerTimeTickReceiver();
        collapseMenuBar();
        // Each resume reports the book as opened; onPause reports it closed.
        ExperienceOpenBookManager.getInstance().openBook(this.book.getBookItem());
        hideNavigationBarIfNeeded();
        BEvent.gaSendScreen("Activity_BookBrowser_HTML");
    }

    @Override
    public void onPause() {
        BEvent.umOnPageEnd("store_bookdetails_reading_html_page");
        BEvent.umOnPagePause(this);
        // Saves the position as scroll percentages before teardown, the same values finish saves.
        this.book.saveBookInfo(this.bookView, this.bookView.getScrollXPercent(), this.bookView.getScrollYPercent());
        cancelRestMindMessage();
        // Restores the original system timeout only when no write is pending; with a pending write
        // the restore is skipped.
        if (!this.timeoutChanged) {
            prepareScreenTimeout();
        }
        unregisterTimeTickReceiver();
        super.onPause();
        // History is saved after super.onPause, using the chapter title of the page still shown.
        saveReadHistory();
        ExperienceOpenBookManager.getInstance().closeBook(Account.getInstance().getUserName(), this.book.getBookItem(), false);
    }

    /**
     * Hides the menu bar's contents when the current menu window is a WindowMenu_Bar; other window
     * types are left alone.
     */
    private void collapseMenuBar() {
        AbsWindow menuWnd = this.mControl.getMenuWindows();
        if (menuWnd instanceof WindowMenu_Bar) {
            ((WindowMenu_Bar) menuWnd).hideMenu();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In immersive mode, back with the menu bar showing closes the menu and finishes 100 ms
        // later, instead of only closing the menu.
        if (this.mControl.isShowing(900000000) && DeviceInfor.isCanImmersive(getApplicationContext()) && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.mControl.dissmiss(900000000);
            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity_BookBrowser_HTML.this.finish();
                }
            }, 100);
            return true;
        } else if (this.mControl.dispathKey(event)) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean consumed = false;
        // A touch that dismisses the guide popup is consumed and goes no further.
        if (this.popup != null && this.popup.dismiss()) {
            return true;
        }
        if (this.gestureDetector != null) {
            consumed = this.gestureDetector.onTouchEvent(ev);
        }
        // A detector that reports the event consumed stops it; TapGestureListener returns false,
        // so touches still reach the WebView.
        return consumed ? consumed : super.dispatchTouchEvent(ev);
    }

    private void applySystemBar() {
        // Leaves the flags alone while the menu is showing, since opening the menu forces the
        // status bar visible.
        if (this.mControl.hasShowMenu()) {
            return;
        }
        // When the config hides the system bar, the window goes full screen and the tint manager
        // is kept for the menu's close callback; otherwise full screen is cleared and the status
        // bar forced visible.
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.systemBarManager = SystemBarUtil.getSystemBar(this);
            return;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        SystemBarUtil.setSystemBarNoFull(this);
    }

    private void initWebView() {
        this.bookView = (BookView_Web) findViewById(R.id.bookview);
        this.bookView.setLongClickable(true);
        this.webViewClient = new ZoomWebViewClient();
        this.chromeClient = new ContentHeightChromeClient();
        this.webSettings = this.bookView.getSettings();
        this.bookView.setWebViewClient(this.webViewClient);
        this.bookView.setWebChromeClient(this.chromeClient);
        // Scripts can run but cannot open windows on their own, and file access, file-URL access
        // and geolocation are all turned off.
        this.webSettings.setJavaScriptEnabled(true);
        this.webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        // Together with clearCache, pages are always loaded fresh.
        this.webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webSettings.setLoadsImagesAutomatically(true);
        this.webSettings.setAllowFileAccess(false);
        this.webSettings.setGeolocationEnabled(false);
        this.webSettings.setAllowFileAccessFromFileURLs(false);
        this.webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Clears cached resources, including disk files, once at setup.
        this.bookView.clearCache(true);
        this.bookView.setHapticFeedbackEnabled(false);
    }

    private void registerTimeTickReceiver() {
        this.timeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // TIME_TICK arrives once a minute, so each minute in the foreground adds one read
                // record for the book; a null book or book item is skipped.
                if ("android.intent.action.TIME_TICK".equals(intent.getAction()) && Activity_BookBrowser_HTML.this.book != null) {
                    BookItem book = Activity_BookBrowser_HTML.this.book.getBookItem();
                    if (book != null) {
                        TaskMgr.getInstance().addReadRecord(book.mName, book.mFile, book.mBookID, 1);
                    }
                }
            }
        };
        IntentFilter timeTickFilter = new IntentFilter();
        timeTickFilter.addAction("android.intent.action.TIME_TICK");
        registerReceiver(this.timeTickReceiver, timeTickFilter);
    }

    private void unregisterTimeTickReceiver() {
        // Exceptions, such as when nothing is registered, are printed and ignored; the field is
        // cleared only after a successful unregister.
        try {
            unregisterReceiver(this.timeTickReceiver);
            this.timeTickReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the current system timeout and, when a custom reading time is set, switches to it and
     * asks for write permission if needed.
     */
    private void loadScreenTimeout() {
        this.mHandler.removeMessages(451);
        long mRestMindTime = ConfigMgr.getInstance().getReadConfig().mRestMindTime;
        ContentResolver contentResolver = getContentResolver();
        try {
            // When the setting is missing, the trace is printed and originalScreenTimeout keeps
            // its earlier value.
            this.originalScreenTimeout = Settings.System.getInt(contentResolver, "screen_off_timeout");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // custom light-up time is in minutes, never shorter than 15 seconds
        int timeout = ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime * 60000;
        // A custom time of 0 leaves the system timeout alone. Example: 2 minutes gives 120000 ms;
        // any result at or below 15000, such as from a negative setting, becomes 15000.
        if (timeout != 0) {
            if (timeout <= 15000) {
                timeout = 15000;
            }
            this.screenTimeout = timeout;
            this.timeoutChanged = true;
            applyScreenTimeout(false);
        }
    }

    /**
     * Restores the saved original timeout with at least 15000 ms, except that -1 passes through
     * unchanged. Example: an original 10000 becomes 15000.
     */
    private void prepareScreenTimeout() {
        if (this.originalScreenTimeout != -1) {
            if (this.originalScreenTimeout <= 15000) {
                this.originalScreenTimeout = 15000;
            }
        }
        this.screenTimeout = this.originalScreenTimeout;
        this.timeoutChanged = true;
        // tryOnly is true here, so a missing permission never shows a dialog during pause.
        applyScreenTimeout(true);
    }

    /**
     * Only dismisses the popup when GuideUtil says the guide is not needed; it never creates one.
     */
    private void showGuideIfNeeded(int type, int style) {
        if (!GuideUtil.shouldShowGuide(type, style)) {
            dismissPopup();
        }
    }

    private void dismissPopup() {
        if (this.popup != null) {
            this.popup.dismiss();
            this.popup = null;
        }
    }

    /**
     * Always false, so the base activity does not set up the status bar; applySystemBar handles it
     * on resume.
     */
    @Override
    public boolean isCanInitStatusBar() {
        return false;
    }

    /**
     * Below API 23 the setting is written directly; from 23 on, only when canWrite allows it.
     * Otherwise, unless tryOnly, the user is asked once more for permission.
     */
    private void applyScreenTimeout(boolean tryOnly) {
        if (Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(this)) {
            try {
                Settings.System.putInt(getContentResolver(), "screen_off_timeout", this.screenTimeout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A write attempt counts as done even when putInt threw, since the exception is only
            // printed.
            this.timeoutChanged = false;
        } else if (!tryOnly && SPHelper.getInstance().getBoolean("show_grant_system_write", true)) {
            // ask for the write-settings permission
            this.grantPending = false;
            // The dialog appears only while the "show_grant_system_write" preference is true,
            // which is its default; checking the box and dismissing turns it off for later calls.
            PermissionDialogs.showTipDialogWithCheckboxRes(this, R.string.setting_write_tip, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Request code 20 is the one onActivityResult checks.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        try {
                            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + Activity_BookBrowser_HTML.this.getPackageName()));
                            safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(Activity_BookBrowser_HTML.this, intent, 20);
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    } else {
                        // Declining clears the pending flag so the next pause restores the
                        // original timeout.
                        Activity_BookBrowser_HTML.this.timeoutChanged = false;
                    }
                }

                // Logs the call and starts the activity for a result only when the intent is not
                // null.
                public static void safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(FragmentActivityBase fragmentActivityBase, Intent intent, int i) {
                    Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
                    if (intent != null) {
                        fragmentActivityBase.startActivityForResult(intent, i);
                    }
                }
            }, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Activity_BookBrowser_HTML.this.grantPending = isChecked;
                }
            }, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The preference changes only on dismiss, so toggling the checkbox back and
                    // forth has no effect until the dialog closes.
                    if (Activity_BookBrowser_HTML.this.grantPending) {
                        SPHelper.getInstance().setBoolean("show_grant_system_write", false);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 20 is the write-settings screen opened from the permission dialog.
        if (requestCode == 20) {
            // When permission was granted, the pending screenTimeout is written at once and the
            // flag cleared.
            if (Build.VERSION.SDK_INT >= 23 && Settings.System.canWrite(this)) {
                try {
                    Settings.System.putInt(getContentResolver(), "screen_off_timeout", this.screenTimeout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.timeoutChanged = false;
                return;
            }
            // Without permission the flag stays true, so the next onPause skips the restore and
            // the next onResume skips loading.
            APP.showToast(R.string.setting_write_no_grant);
            this.timeoutChanged = true;
        }
    }

    /**
     * Adds one placeholder item so the options menu is not empty and onMenuOpened is reached.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void finish() {
        // Position is saved and the book closed before the activity ends, on every finish path
        // including the timed ones.
        saveProgressOnExit();
        super.finish();
    }

    /**
     * Saves position and closes the book only when one exists, since onCreate can finish before
     * the book is created.
     */
    private void saveProgressOnExit() {
        if (this.book != null) {
            this.book.saveBookInfo(this.bookView, this.bookView.getScrollXPercent(), this.bookView.getScrollYPercent());
            this.book.onClose();
        }
        if (!this.resultSet) {
            // Result code 4 is set whenever no result was set earlier.
            setResult(4);
            this.resultSet = false;
        }
    }

    /** True when the page shown has a bookmark. */
    public boolean isEnabled() {
        return this.book.isParsed(this.bookView);
    }

    /**
     * Same check as isEnabled: whether the page now in the book view is parsed.
     */
    @Override
    public boolean isGesEnable() {
        return this.book.isParsed(this.bookView);
    }

    /**
     * Called from message 401 only, so the detector exists once the book has opened.
     */
    private void initGestureDetector() {
        this.gestureDetector = new TouchGestureDetector(this, new TapGestureListener());
    }

    /**
     * The listener declines every key, so key events fall through to the superclass.
     */
    private void initKeyListener() {
        this.keyListener = new EmptyKeyListener();
    }

    /**
     * Closes the navigation bar only when neither the menu bar (900000000) nor the brightness or
     * zoom window (900000001) is showing.
     */
    public void hideNavigationBarIfNeeded() {
        if (!this.mControl.isShowing(900000001) && !this.mControl.isShowing(900000000)) {
            SystemBarUtil.closeNavigationBar(this);
        }
    }

    /**
     * Returns false for every key, leaving onKeyDown and onKeyUp to reach the superclass.
     */
    public class EmptyKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return false;
        }
    }

    /**
     * Groups a scale, title and zoom value; this class only declares the fields.
     */
    public class ScrollPosition {
        public float scale;
        public String title;
        public float zoom;
    }

    /**
     * Acts on the initial touch only: a centre tap on plain content opens the options menu, which
     * leads to showMenu.
     */
    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent event) {
            // The view is divided into a nine-zone grid; only the centre zone, Nine_Five, is
            // handled.
            ZoneLocator.ZoneId zone = ZoneLocator.locateZone(ZoneLocator.LayoutType.Nine, Activity_BookBrowser_HTML.this.bookView.getWidth(), Activity_BookBrowser_HTML.this.bookView.getHeight(), (int) event.getX(), (int) event.getY());
            switch (zone) {
                case Nine_Five:
                    // a tap in the centre zone opens the menu unless it hit a link or image
                    WebView.HitTestResult hr = Activity_BookBrowser_HTML.this.bookView.getHitTestResult();
                    if (hr == null) {
                        return false;
                    }
                    // WebView hit types 1 (ANCHOR_TYPE), 6 (IMAGE_ANCHOR_TYPE), 7
                    // (SRC_ANCHOR_TYPE) and 8 (SRC_IMAGE_ANCHOR_TYPE) leave the tap to the page.
                    switch (hr.getType()) {
                        case 1:
                        case 6:
                        case 7:
                        case 8:
                            return false;
                        default:
                            Activity_BookBrowser_HTML.this.openOptionsMenu();
                            // Returns false even after opening the menu, so the touch still
                            // reaches the WebView.
                            return false;
                    }
                default:
                    return false;
            }
        }
    }

    /**
     * Passes events straight to GestureDetector with no extra handling.
     */
    public class TouchGestureDetector extends GestureDetector {
        public TouchGestureDetector(Context context, GestureDetector.OnGestureListener listener) {
            super(context, listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent arg0) {
            return super.onTouchEvent(arg0);
        }
    }

    /**
     * Reacts to load progress: once a page finishes loading, it applies the scroll targets set by
     * loadPage.
     */
    public class ContentHeightChromeClient extends WebChromeClient {
        public boolean pageLoaded = false;

        /**
         * Scrolls only once the content has height. Targets are cleared only when the height did
         * not change during the scroll, so a later progress callback retries while the layout is
         * still growing. Example: height 0 keeps the targets.
         */
        private void restoreScroll() {
            float x = Activity_BookBrowser_HTML.this.scrollX;
            float y = Activity_BookBrowser_HTML.this.scrollY;
            int height = Activity_BookBrowser_HTML.this.bookView.getContentHeight();
            if (height > 0) {
                Activity_BookBrowser_HTML.this.bookView.scrollToPercent(x, y);
                if (height == Activity_BookBrowser_HTML.this.bookView.getContentHeight()) {
                    Activity_BookBrowser_HTML.this.scrollX = 0.0f;
                    Activity_BookBrowser_HTML.this.scrollY = 0.0f;
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Progress can report 100 more than once for a page; each time retries the scroll
            // until the targets are cleared.
            if (progress >= 100) {
                this.pageLoaded = false;
                restoreScroll();
            }
        }
    }

    /**
     * Keeps link navigation inside this WebView and stores zoom changes on the book view.
     */
    public class ZoomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Stops any unfinished load before starting the new one, so two pages do not load at
            // once.
            if (view.getProgress() < 100) {
                view.stopLoading();
            }
            view.loadUrl(url);
            // Returning true marks the URL as handled, since the load was already started above.
            return true;
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            // Stores the zoom as a percent, the same unit loadPage accepts. Example: scale 1.25
            // gives 125.
            Activity_BookBrowser_HTML.this.bookView.setZoom((int) (100.0f * newScale));
        }
    }

    /**
     * Used as the progress dialog callback during opening; any result ends the activity.
     */
    public class FinishCallback implements Callback2 {
        @Override
        public void onResult(Object result) {
            Activity_BookBrowser_HTML.this.finish();
        }
    }

    /**
     * These static accessors let anonymous listeners and other classes reach members of a given
     * instance; setters return the value they store.
     */
    public static WebSettings getWebSettings(Activity_BookBrowser_HTML object) {
        return object.webSettings;
    }

    /**
     * Each getControl variant returns the same mControl; they differ only in name.
     */
    public static WindowControl getControlForMenu(Activity_BookBrowser_HTML object) {
        return object.mControl;
    }

    public static WindowControl getControlForDismiss(Activity_BookBrowser_HTML object) {
        return object.mControl;
    }

    public static ConfigChanger getConfigChanger(Activity_BookBrowser_HTML object) {
        return object.configChanger;
    }

    public static void showBrightnessWindowStatic(Activity_BookBrowser_HTML object) {
        object.showBrightnessWindow();
    }

    public static boolean setTimeoutChanged(Activity_BookBrowser_HTML object, boolean arg1) {
        object.timeoutChanged = arg1;
        return arg1;
    }

    public static WindowControl getControlForFinish(Activity_BookBrowser_HTML object) {
        return object.mControl;
    }

    public static float getScrollX(Activity_BookBrowser_HTML object) {
        return object.scrollX;
    }

    public static boolean setGrantPending(Activity_BookBrowser_HTML object, boolean arg1) {
        object.grantPending = arg1;
        return arg1;
    }

    /**
     * Returns the book field as is, which may be null before onCreate has created it.
     */
    public static BookOpener getBook(Activity_BookBrowser_HTML object) {
        return object.book;
    }

    public static float setScrollY(Activity_BookBrowser_HTML object, float arg1) {
        object.scrollY = arg1;
        return arg1;
    }

    public static WindowControl getControlForStatus(Activity_BookBrowser_HTML object) {
        return object.mControl;
    }

    public static void exitFullScreenStatic(Activity_BookBrowser_HTML object) {
        object.exitFullScreen();
    }

    public static float setScrollX(Activity_BookBrowser_HTML object, float arg1) {
        object.scrollX = arg1;
        return arg1;
    }

    public static void loadNextChapterStatic(Activity_BookBrowser_HTML object) {
        object.loadNextChapter();
    }

    public static WindowControl getControl(Activity_BookBrowser_HTML object) {
        return object.mControl;
    }

    public static void toggleOrientationStatic(Activity_BookBrowser_HTML object, View v) {
        object.toggleOrientation(v);
    }

    public static SystemBarTintManager getSystemBarManager(Activity_BookBrowser_HTML object) {
        return object.systemBarManager;
    }

    public static boolean setFullScreen(Activity_BookBrowser_HTML object, boolean arg1) {
        object.fullScreen = arg1;
        return arg1;
    }

    /**
     * Same as loadPage: zoom -1 keeps the current zoom, and the scroll targets apply after
     * loading.
     */
    public static void loadPageStatic(Activity_BookBrowser_HTML object, String page, float toScrollX, float toScrollY, int zoom) {
        object.loadPage(page, toScrollX, toScrollY, zoom);
    }

    public static void showZoomWindowStatic(Activity_BookBrowser_HTML object) {
        object.showZoomWindow();
    }

    public static boolean isGrantPending(Activity_BookBrowser_HTML object) {
        return object.grantPending;
    }

    public static WindowControl getControlForPopup(Activity_BookBrowser_HTML object) {
        return object.mControl;
    }

    public static void showChapterListStatic(Activity_BookBrowser_HTML object) {
        object.showChapterListWindow();
    }

    public static void applyScreenBrightnessStatic(Activity_BookBrowser_HTML object) {
        object.applyScreenBrightness();
    }

    public static float getScrollY(Activity_BookBrowser_HTML object) {
        return object.scrollY;
    }

    public static void restoreBrightnessStatic(Activity_BookBrowser_HTML object) {
        object.restoreBrightness();
    }

    public static ChapterNotePanel getChapterListWindow(Activity_BookBrowser_HTML object) {
        return object.chapterListWindow;
    }

    public static WindowControl getControlForZoom(Activity_BookBrowser_HTML object) {
        return object.mControl;
    }

    public static ChapterNotePanel setChapterListWindow(Activity_BookBrowser_HTML object, ChapterNotePanel arg1) {
        object.chapterListWindow = arg1;
        return arg1;
    }

    public static WindowControl getControlForShow(Activity_BookBrowser_HTML object) {
        return object.mControl;
    }

    public static boolean isBookmarkedNow(Activity_BookBrowser_HTML object) {
        return object.isBookmarked();
    }

    public static BookView_Web getBookView(Activity_BookBrowser_HTML object) {
        return object.bookView;
    }
}
