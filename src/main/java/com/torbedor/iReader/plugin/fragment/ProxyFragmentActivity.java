/*
 * Hosts a plugin fragment inside a FragmentActivity whose base context is wrapped so that assets,
 * class loader and resources come from the plugin's context once one is known. onCreate reads the
 * plugin id from the intent, loads the plugin package through PluginLauncher if needed, switches
 * to that package's context and hands the intent to the fragment loader. Back and key events go to
 * the hosted fragment first. A Handler turns numbered messages into toasts, DialogController
 * dialogs or calls to the onHandleMessage hook, and a subclass can redirect them by overriding
 * getMessageHandler. Swipe-back gesture helpers and a dialog that removes missing books from the
 * shelf and database round it out.
 */
package com.torbedor.iReader.plugin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Plug.Fragment.PluginPackage;
import com.torbedor.iReader.Plug.Search.ClearInvalidBookListener;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.GuestureLayout;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.R;

import app.dialog2.DialogController;

import app.bookshelf.search.BookShelfManager;

import app.bookshelf.ShelfDialogs;
import app.bookshelf.HiddenBookQuery;

import app.plugin.host.PluginLauncher;
import app.plugin.host.PluginFragmentLoader;

import app.account.command.SmsSender;

import app.drawable.SettingKeys;
import app.drawable.ToastUtils;
import app.drawable.SwipeBackHelper;

import app.lab.ShakeDetector;

/**
 * Hosts a plugin fragment, running it with the plugin's context and resources.
 */
public class ProxyFragmentActivity extends FragmentActivity {
    public static final String TAG = "ProxyFragmentActivity";
    /**
     * Loads and hosts the plugin fragment.
     */
    public PluginFragmentLoader pluginDelegate = new PluginFragmentLoader(this);

    /**
     * Static, so every instance shares it; attachBaseContext copies it into pluginContext, which
     * makes it the only plugin context available before onCreate runs.
     */
    public static Context sContext;
    /**
     * The wrapped base context reads this field on every asset, class loader and resource lookup,
     * so assigning it in onCreate switches those lookups to the loaded package without attaching
     * again.
     */
    public Context pluginContext = null;
    /**
     * Context for every dialog this class shows; its class loader and resources come from the
     * application's plugin context, not from pluginContext.
     */
    public Context themeContext;

    /**
     * Search bar state, reported when the activity finishes.
     */
    public boolean searchBarFlag;
    /**
     * Only setDialogEventListener creates this, so that method has to run before any of the 3100
     * to 3103 messages are handled.
     */
    public DialogController dialogEventDispatcher;
    public WindowControl windowControl;
    /**
     * Created in onCreate, registered with this activity in onResume and unregistered in onPause.
     */
    public ShakeDetector statusBarHelper;
    /**
     * Created only for a top-level activity on an SDK other than 26; each helper that reads it
     * checks for null first.
     */
    public SwipeBackHelper swipeBackHelper;

    /**
     * Before switching on msg.what, asks getMessageHandler which handler is in charge. A different
     * handler receives a copy made by Message.obtain, because the original is recycled once this
     * call returns. A null result drops the message unprocessed.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Handler messageHandler = getMessageHandler();
            if (messageHandler != null && messageHandler != handler) {
                // Forward to the handler currently in charge
                messageHandler.sendMessage(Message.obtain(msg));
                return;
            }
            if (messageHandler == null) {
                return;
            }
            int what = msg.what;
            // Codes 3, 4, 5 and 110 are consumed with no action, which also keeps them away from
            // onHandleMessage; only codes not listed here reach that hook.
            switch (what) {
                case 2:
                    ToastUtils.showToastIfNotEmpty((String) msg.obj);
                    break;
                case 3:
                case 4:
                case 5:
                case 110:
                    break;
                case 6:
                    SmsSender.notifySendFailed();
                    break;
                case 20:
                    ToastUtils.showToastIfNotEmpty((Spanned) msg.obj);
                    break;
                case 9:
                    // msg.obj carries a string resource id, resolved against the plugin context's
                    // resources rather than the activity's.
                    String post = IreaderApplication.getInstance().getPluginContext().getResources()
                            .getString((Integer) msg.obj);
                    ToastUtils.showToastIfNotEmpty(post);
                    break;
                case 123:
                    // msg.obj is a file path; the toast shows the file name without its extension
                    // followed by the completion text, and the same text goes to the debug log.
                    String name = FILE.getNameNoPostfix((String) msg.obj);
                    APP.showToast(name + APP.getResources().getString(R.string.download_complete));
                    SettingKeys.logDebug("toast2Log", name + APP.getResources().getString(R.string.download_complete));
                    break;
                case 120:
                    // Hides any progress dialog before the failure toast; the failure text comes
                    // from plugin resources, while case 123 uses APP resources.
                    String name1 = FILE.getNameNoPostfix((String) msg.obj);
                    APP.hideProgressDialog();
                    APP.showToast(name1 + IreaderApplication.getInstance().getPluginContext().getResources().getString(R.string.download_fail));
                    break;
                case 180: {
                    // Clearing the flag changes which analytics label finish reports.
                    searchBarFlag = false;
                }
                break;
                case 3103:
                    // An arg2 of zero or less passes true as the last argument of showCustom, and
                    // arg1 passes through unchanged. obj must be a String array of at least two
                    // entries, passed as [1] then [0].
                    boolean delete = msg.arg2 <= 0;
                    String[] text = (String[]) msg.obj;
                    dialogEventDispatcher.showCustom(themeContext, text[1], text[0], msg.arg1,
                            Gravity.CENTER, delete);
                    break;
                case 3101:
                    // Same array layout as 3103; 3101 and 3102 differ only in the button set,
                    // R.array.btn_ok versus R.array.btn_cancel.
                    String[] btn = (String[]) msg.obj;
                    dialogEventDispatcher.showMessageWithType(themeContext, btn[1], btn[0], R.array.btn_ok,
                            Gravity.CENTER);
                    break;
                case 3100:
                    String[] bb = (String[]) msg.obj;
                    dialogEventDispatcher.showMessageWithHint(themeContext, bb[1], bb[0]);
                    break;
                case 3102:
                    String[] bb1 = (String[]) msg.obj;

                    dialogEventDispatcher.showMessageWithType(themeContext, bb1[1], bb1[0], R.array.btn_cancel,
                            Gravity.CENTER);
                    break;
                default:
                    onHandleMessage(msg);
                    break;
            }
        }
    };

    /**
     * Walks the visible-book cursor from HiddenBookQuery. For each row whose file is missing, it
     * removes the book from the shelf and the database and deletes the book file, cover, chapter
     * index and chapter cache. Rows whose files exist are left alone.
     */
    private void deleteInvalidBooks() {
        Cursor cursor = null;
        cursor = new HiddenBookQuery().queryVisibleBooks();
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex("path"));
            if (!FILE.isExist(path) && !path.equals("Net_Book_Path")) {// network books have no local file and are kept
                BookShelfManager.getInstance().removeBookFromShelf(path);

                // Cover path and book id are taken from the current row before the database record
                // is deleted, because the file cleanup below needs them.
                String coverPath = cursor.getString(cursor.getColumnIndex("coverpath"));
                int bookId = cursor.getInt(cursor.getColumnIndex("bookid"));

                DBAdapter.getInstance().deleteBook(path);

                FILE.delete(path);
                FILE.delete(coverPath);
                FILE.delete(PATH.chapIndexPath(bookId));
                FILE.clearChapCache(bookId, PATH.chapDir());

            }
        }
    }

    /**
     * Sets up the theme context and routes assets, class loader and resources to the plugin context when present.
     */
    @Override
    public void attachBaseContext(Context base) {
        // Built before super.attachBaseContext so it exists for any later dialog; wrapping this
        // activity keeps the application theme while resource and class lookups go to the
        // application's plugin context.
        themeContext = new ContextThemeWrapper(this, R.style.Theme_Application) {
            @Override
            public ClassLoader getClassLoader() {
                return IreaderApplication.getInstance().getPluginContext().getClassLoader();
            }

            @Override
            public Resources getResources() {
                return IreaderApplication.getInstance().getPluginContext().getResources();
            }
        };
        // onCreate has not run yet, so the static sContext is the only source here. When it is
        // null, the overrides below fall back to the base context until onCreate assigns the
        // package context.
        pluginContext = sContext;
        ContextWrapper wrapper = new ContextWrapper(base) {

            @Override
            public AssetManager getAssets() {
                if (pluginContext != null) {
                    return pluginContext.getAssets();
                } else {
                    return super.getAssets();
                }
            }

            @Override
            public ClassLoader getClassLoader() {
                if (pluginContext != null) {
                    return pluginContext.getClassLoader();
                } else {
                    return super.getClassLoader();
                }
            }

            @Override
            public Resources getResources() {
                if (pluginContext != null) {
                    return pluginContext.getResources();
                } else {
                    return super.getResources();
                }
            }

        };
        super.attachBaseContext(wrapper);
    }

    /**
     * Falls back to the swipe-back layout when the view is not found in the content.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // An activity with a parent searches only its own content; the swipe-back fallback applies
        // to top-level instances, the only ones that create swipeBackHelper.
        if (getParent() != null) {
            return super.findViewById(id);
        }
        View v = super.findViewById(id);
        if (v == null && swipeBackHelper != null) {
            v = swipeBackHelper.findView(id);
        }
        return (T) v;
    }

    @Override
    public void finish() {
        // super.finish runs before the transition override, so the right-slide animation replaces
        // the default exit animation.
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
        // searchBarFlag is set to true in onCreate and cleared by message 180; true reports the
        // searchbar_no label and false reports searchbar_have.
        if (searchBarFlag) {
            BEvent.gaEvent("ProxyFragmentActivity", "button_press", "searchbar_no", null);
        } else {
            BEvent.gaEvent("ProxyFragmentActivity", "button_press", "searchbar_have", null);
        }
    }

    /**
     * Finishes without an exit animation.
     */
    public void finishNoAnim() {
        // Calls super.finish directly, so neither the slide animation nor the analytics event of
        // finish applies; the zero ids request no animation.
        super.finish();
        Util.overridePendingTransition(this, 0, 0);
    }

    public GuestureLayout getGuestureLayout() {
        return swipeBackHelper == null ? null : swipeBackHelper.getLayout();
    }

    public Handler getHandler() {
        return handler;
    }

    public WindowControl getWindowControl() {
        return windowControl;
    }

    /**
     * Gestures are disabled on Android 8.0 (API 26).
     */
    public boolean isEnableGuesture() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? false : true;
    }

    /**
     * The handler that processes this activity's messages.
     */
    public Handler getMessageHandler() {
        // A subclass that returns a different handler makes handler forward every message to it,
        // and one that returns null makes handler drop them.
        return handler;
    }

    /**
     * Handles messages not processed by the default handler.
     */
    public void onHandleMessage(Message msg) {

    }

    /**
     * Errors while applying the theme are ignored.
     */
    @Override
    public void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        try {
            super.onApplyThemeResource(theme, resid, first);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lets the plugin fragment handle the back key first.
     */
    @Override
    public void onBackPressed() {
        // A fragment returning true consumes the key. A missing fragment, a false result or a
        // thrown exception all fall through to the default back handling.
        try {
            if (pluginDelegate.getFragment() != null) {
                if (pluginDelegate.getFragment().onBackPressed()) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered as the current activity first, so APP points at this instance even if
        // creation stops early.
        setCurrAcvitity();
        boolean superCreated = false;
        try {
            Intent intent = getIntent();
            // A null intent or a restored state (non-null savedInstanceState) is not rebuilt, and
            // the activity finishes instead. Each early exit calls super.onCreate before finish,
            // since the framework requires onCreate to reach the superclass.
            if (null == intent || !(null == savedInstanceState)) {
                super.onCreate(savedInstanceState);
                finish();
                return;
            }
            String pkgName = intent.getStringExtra("extra.pluginid");
            if (TextUtils.isEmpty(pkgName)) {
                super.onCreate(savedInstanceState);
                finish();
                return;
            }
            PluginLauncher pluginLauncher = PluginLauncher.getInstance(this);
            PluginPackage pluginPackage = pluginLauncher.getPackage(pkgName);
            // Load the plugin package if it is not loaded yet
            if (null == pluginPackage) {
                // A single load attempt from the APK path derived from the id; if the lookup still
                // finds nothing, the activity finishes.
                pluginLauncher.loadPackage(pkgName, PluginUtil.getAPKPath(pkgName));
                pluginPackage = pluginLauncher.getPackage(pkgName);
                if (null == pluginPackage) {
                    super.onCreate(savedInstanceState);
                    finish();
                    return;
                }
            }
            // Replaces the attach-time context, so resource and asset lookups from here on use the
            // package's context.
            pluginContext = pluginPackage.mContext;
            // Set just before super.onCreate so the catch block below never calls it a second
            // time.
            superCreated = true;
            super.onCreate(savedInstanceState);
            // Window features must be requested before content is set, so this comes before the
            // delegate handles the intent.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            pluginDelegate.handleIntent(getIntent());
            // Swipe-back is installed only for a top-level activity with gestures enabled;
            // onPostCreate then completes the helper's setup.
            if (getParent() == null && isEnableGuesture()) {
                swipeBackHelper = new SwipeBackHelper(this);
                swipeBackHelper.install();
                setEdgeFromLeft();
            }
            searchBarFlag = true;
            statusBarHelper = new ShakeDetector(this);
            SystemBarUtil.initBaseStatusBar(this);
        } catch (Throwable e) {
            e.printStackTrace();
            if (!superCreated) {
                super.onCreate(savedInstanceState);
            }
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment may consume the key by returning true; otherwise the default handling runs.
        if (pluginDelegate.getFragment() != null) {
            if (pluginDelegate.getFragment().onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPagePause(this);
        statusBarHelper.unregister();
        // Wrapped so that a failure while hiding the keyboard cannot break the pause.
        try {
            UiUtil.hideVirtualKeyboard(this, getWindow().getDecorView());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (swipeBackHelper != null) {
            swipeBackHelper.postCreate();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Called again on restart and resume so APP tracks whichever instance is visible.
        setCurrAcvitity();
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageResume(this);
        setCurrAcvitity();
        statusBarHelper.register(this);
        NightThemeManager.refreshNightTheme(this);
        BEvent.gaSendScreen("ActivitySearchPlugin");
    }

    /**
     * Finishes the activity with the swipe-back gesture.
     */
    public void scrollToFinishActivity() {
        // Only top-level instances own a gesture layout; in any other case nothing happens.
        if (getParent() == null) {
            GuestureLayout swipeBackLayout = getGuestureLayout();
            if (swipeBackLayout != null) {
                swipeBackLayout.scrollToFinish();
            }
        }
    }

    public void setCurrAcvitity() {
        // Activities with a parent are skipped, so only top-level activities are recorded in APP.
        if (null != getParent()) {
            return;
        }
        APP.setCurrentActivity(this);
    }

    /**
     * Sets the listener and data for dialog events.
     */
    public void setDialogEventListener(ListenerDialogEvent eventListener, Object data) {
        // The dispatcher is reused across calls; each call replaces its data and listener.
        if (dialogEventDispatcher == null) {
            dialogEventDispatcher = new DialogController();
        }
        dialogEventDispatcher.setData(data);
        dialogEventDispatcher.setEventListener(eventListener);

    }

    public void setDialogEventListener(ListenerDialogEvent eventListener, Object data, DialogInterface.OnKeyListener keyListener) {
        setDialogEventListener(eventListener, data);
    }

    /**
     * Enables gesture tracking from the left edge.
     */
    public void setEdgeFromLeft() {
        GuestureLayout swipeBackLayout = getGuestureLayout();
        if (swipeBackLayout != null) {
            swipeBackLayout.setEdgeTrackingEnabled(1);
        }
    }

    /**
     * Enables or disables the swipe-back gesture.
     */
    public void setGuestureEnable(boolean isEnable) {
        GuestureLayout swipeBackLayout = getGuestureLayout();
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(isEnable);
        }
    }

    public void setWindowControl() {
        // Created on the first call; later calls keep the existing instance.
        if (windowControl == null) {
            windowControl = new WindowControl(this);
        }

    }

    public void showClearBookDialog(final String bookPath,
                                    final ClearInvalidBookListener dismissListener) {
        // The callback acts only for index 1 with a true msg. checkType then chooses between
        // clearing every missing book and deleting only bookPath.
        ShelfDialogs.getInstance().showConfirmDialog(themeContext,
                R.array.alert_btn_d,
                IreaderApplication.getInstance().getPluginContext().getResources().getString(R.string.clear_book_byBookshelf),
                IreaderApplication.getInstance().getPluginContext().getResources().getString(R.string.clear_other_book),
                new ListenerDialogEvent() {

                    @Override
                    public void onEvent(int index, Object msg, Object checkType, int btnIndex) {
                        if (index == 1) {
                            boolean type = (Boolean) msg;
                            boolean isSelect = (Boolean) checkType;
                            if (type) {
                                if (isSelect) {
                                    deleteInvalidBooks();
                                } else {
                                    // The folder id is read before deleteBook, while the book's
                                    // record still exists, so the folder can be removed afterwards
                                    // if it is left empty.
                                    String folderId = DBAdapter.getInstance().queryBookListClassById(bookPath);
                                    DBAdapter.getInstance().deleteBook(bookPath);
                                    BookShelfManager.getInstance().removeBookFromShelf(bookPath);
                                    if (!TextUtils.isEmpty(folderId)) {
                                        DBAdapter.getInstance().deleteFolderIfIsEmpty(folderId);
                                    }
                                }
                                // The listener is told only about the confirmed case, and it
                                // always receives true there.
                                if (dismissListener != null) {
                                    dismissListener.ClearInvalidBookFinish(type);
                                }
                            }
                        }
                    }
                });
    }
}
