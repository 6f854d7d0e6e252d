/*
 * Builds and shows the reader's "more" pop-up menu and dispatches the chosen entry. showMenu takes
 * the items from IMenu, puts a bookmark add or delete entry first depending on the host activity,
 * and optionally puts a detail entry above it. It then shows the list window under id 900000001. A
 * choice dismisses the windows and either forwards a numeric action to the ListenerMenuBar or acts
 * directly for fonts, book settings, book detail and share. Sharing overlays a bottom mark image
 * on the screenshot given to showMenuWithScreenshot, saves the result and starts the book share
 * flow.
 */
package app.callback;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import app.book3.BaseBookReader;
import app.dialog2.LoadingDialog;
import app.launcher.DialogHelper;
import app.util3.BitmapHelper;

import cartoon.CartoonUtil;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.setting.ui.ActivitySettingCHM;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.ListenerSite;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.ui.window.WindowListSite;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ReadMoreMenu {

    public Activity activity;
    public BookItem book;
    public BaseBookReader controller;
    public ListenerMenuBar menuBar;
    /**
     * When true, and the user is neither logged in nor in kids mode, a detail entry with id 33 is
     * put at the top of the menu.
     */
    public Boolean showDetail = false;
    /**
     * Loading dialog reused by showDialog while it is showing and dropped by dismissDialog.
     */
    public LoadingDialog menuDialog;
    public Bitmap screenshot;

    /**
     * The book is the controller's current item; with a null controller it stays null.
     */
    public ReadMoreMenu(BaseBookReader controller) {
        this.controller = controller;
        if (controller != null) {
            this.book = controller.getBookItem();
        }
    }

    /**
     * The book is loaded from the database by id.
     */
    public ReadMoreMenu(int bookId) {
        this.book = DBAdapter.getInstance().queryBookID(bookId);
    }

    public ReadMoreMenu(BookItem book) {
        this.book = book;
    }

    /**
     * The screenshot is stored after the window is shown; the listener reads it only when an item
     * is chosen.
     */
    public void showMenuWithScreenshot(Activity activity, final WindowControl windowControl, final ListenerMenuBar menuBar,
            final boolean showProgress, int marginLeft, int marginTop, int menuWidth, Bitmap screenshot) {
        showMenu(activity, windowControl, menuBar, showProgress, marginLeft, marginTop, menuWidth);
        this.screenshot = screenshot;
    }

    public void showMenu(final Activity activity, final WindowControl windowControl, final ListenerMenuBar menuBar,
            final boolean showProgress, int marginLeft, int marginTop, int menuWidth) {
        this.menuBar = menuBar;
        this.activity = activity;
        WindowListSite w = new WindowListSite(APP.getAppContext());
        w.setMargin(marginLeft, marginTop);
        w.setWidth(menuWidth);

        // The third argument is true only for a positive book id.
        ArrayList<MenuItem> list = IMenu.initReadMoreMenu(showProgress, true, book.mBookID > 0);
        // In the HTML reader the list is cleared, so only the bookmark entry remains: delete (id
        // 32) when isEnabled is true, otherwise add (id 21).
        if (activity instanceof Activity_BookBrowser_HTML) {
            boolean ed = ((Activity_BookBrowser_HTML) activity).isEnabled();
            list.clear();
            list.add(0, ed ? (new MenuItem(APP.getString(R.string.mark_delete), 0, 32)) : (new MenuItem(
                    APP.getString(R.string.read_mark_change), 0, 21)));
        }
        // The TXT and cartoon readers put the same bookmark entry in front of the standard items.
        if (activity instanceof Activity_BookBrowser_TXT) {
            boolean ed = ((Activity_BookBrowser_TXT) activity).isEnabled();
            list.add(0, ed ? (new MenuItem(APP.getString(R.string.mark_delete), 0, 32)) : (new MenuItem(
                    APP.getString(R.string.read_mark_change), 0, 21)));
        }
        if (activity instanceof ActivityCartoon) {
            boolean isbookmarked = ((ActivityCartoon) activity).isBookmarked();
            list.add(0, isbookmarked ? (new MenuItem(APP.getString(R.string.mark_delete), 0, 32)) : (new MenuItem(
                    APP.getString(R.string.read_mark_change), 0, 21)));
        }

        if (showDetail && !APP.isLoggedIn() && !APP.isKidsMode()) {
            // Inserted last at index 0, so it lands above the bookmark entry.
            list.add(0, new MenuItem(APP.getString(R.string.bksh_detail), 0, 33));
        }

        w.setItems(list);
        w.setListenerSite(new ListenerSite() {

            @Override
            public void onSite(MenuItem item) {
                // Both window ids are dismissed before the choice is handled.
                windowControl.dissmiss(900000001);
                windowControl.dissmiss(900000000);
                switch (item.mId) {
                    case 19:
                        // The share runs before the menu bar gets action 17.
                        share(ReadMoreMenu.this);
                        getMenuBar(ReadMoreMenu.this).onMenuBar(0, 17, 0, 0);
                        break;
                    case 20:
                        getMenuBar(ReadMoreMenu.this).onMenuBar(0, 2, 0, 0);
                        break;
                    case 21:
                        getMenuBar(ReadMoreMenu.this).onMenuBar(0, 3, 0, 0);
                        break;
                    case 25:
                        getMenuBar(ReadMoreMenu.this).onMenuBar(0, 18, 0, 0);
                        break;
                    case 23:
                        // Opens the detail only for a positive id and logs the click with page
                        // "2".
                        if (getBook(ReadMoreMenu.this).mBookID > 0) {
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("page", "2");
                            BEvent.event("bklistPlus_click", params);
                            APP.openBookDetail(new String[] { String.valueOf(getBook(ReadMoreMenu.this).mBookID) }, null);
                        }
                        break;
                    case 1:
                        // The font settings dialog opens 300 ms later on the current handler.
                        APP.getCurrHandler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                BEvent.event("more_fonts", 2);
                                DialogHelper.showFontSettings(activity, null, 18);
                            }
                        }, 300);
                        break;
                    case 7:

                        // The TXT reader opens its own settings; the HTML reader starts
                        // ActivitySettingCHM after 300 ms with a push-left transition; other
                        // activities do nothing.
                        if (activity instanceof Activity_BookBrowser_TXT) {
                            ((Activity_BookBrowser_TXT) activity).openBookSetting();
                        } else if (activity instanceof Activity_BookBrowser_HTML) {
                            APP.getCurrHandler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    Intent intent = new Intent(activity, ActivitySettingCHM.class);
                                    startActivity(activity, intent);
                                    Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                                }
                            }, 300);
                        }

                        break;
                    case 32:
                        getMenuBar(ReadMoreMenu.this).onMenuBar(0, 20, 0, 0);
                        break;
                    case 33:
                        getMenuBar(ReadMoreMenu.this).onMenuBar(0, 21, 0, 0);
                        break;
                    default:
                        break;
                }
            }
        });

        // Shown under the same id that a selection dismisses.
        windowControl.show(900000001, w, false);
    }

    /**
     * Logs the call, then does nothing for a null intent.
     */
    public static void startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * When the screenshot is not recycled, the old file at the path derived from the read position
     * is deleted. The screenshot is drawn into a same-size RGB_565 bitmap with the share mark
     * along its bottom edge, saved at quality 50, and the copy recycled. The book share then
     * always runs, with a tracking event chosen by the current activity type.
     */
    private void doShare() {
        if (!BitmapHelper.isBitmapRecycled(screenshot)) {
            String path = CartoonUtil.getSharePicPath(book.mReadPosition);

            FILE.delete(path);
            int width = screenshot.getWidth();
            int height = screenshot.getHeight();
            Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvasTemp = new Canvas(newBmp);
            Bitmap bottom = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_mark_w);
            canvasTemp.drawBitmap(screenshot, 0, 0, null);
            // Aligns the mark to the bottom: a 1920 px tall screenshot and a 120 px mark put it at
            // y = 1800.
            canvasTemp.drawBitmap(bottom, 0, height - bottom.getHeight(), null);
            BitmapHelper.saveBitmap(newBmp, path, 50);
            newBmp.recycle();
        }

        ShareStatusBook ssb = new ShareStatusBook();
        ssb.mIsContainInvite = true;
        ssb.mIsReadUmeng = true;

        // Uses the app's current activity, not the stored one.
        ssb.onShareBook(book, APP.getCurrActivity(), ShareUtil.getPosReadingMenu());
        if (book != null) {
            if (APP.getCurrActivity() instanceof ActivityCartoon) {
                BEvent.firebaseEvent("comic_read_click", "comic_more_share",
                        String.valueOf(book.mBookID), book.mName);
            } else if (APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) {
                BEvent.firebaseEvent("book_read_click", "book_more_share",
                        String.valueOf(book.mBookID), book.mName);
            }
        }
    }

    /**
     * A showing dialog only gets its message updated; either way the dismiss listener is replaced
     * on each call.
     */
    private void showDialog(String content, DialogInterface.OnDismissListener listener) {
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.setMessage(content);
        } else {
            menuDialog = new LoadingDialog(activity);
            menuDialog.setMessage(content);
            menuDialog.setCanceledOnTouchOutside(false);
            menuDialog.show();
        }
        menuDialog.setOnDismissListener(listener);
    }

    /**
     * The field is always cleared, so the next showDialog creates a new dialog.
     */
    private void dismissDialog() {
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
        }
        menuDialog = null;
    }

    /**
     * Static accessors that let the anonymous listener reach this instance's book, menu bar and
     * share method.
     */
    public static BookItem getBook(ReadMoreMenu readMoreMenu) {
        return readMoreMenu.book;
    }

    public static ListenerMenuBar getMenuBar(ReadMoreMenu readMoreMenu) {
        return readMoreMenu.menuBar;
    }

    public static void share(ReadMoreMenu readMoreMenu) {
        readMoreMenu.doShare();
    }

}
