/*
 * Hosts the book store pages in a single fragment container and routes launch extras, handler
 * messages and keys to the shared BookStoreFragmentManager singleton. onCreate turns the launch
 * intent into one argument bundle and shows either a fragment class given by the caller or the
 * page the manager picks for the type extra. Handler messages open the fee screen or a downloaded
 * book, and all other messages go to the manager. Back gestures are enabled only while the manager
 * reports at most one fragment.
 */
package com.torbedor.iReader.nativeBookStore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.model.BookDownloadBean;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.Serializable;

import app.autoorder.AutoOrderManager;
import debug.DebugConfig;
import app.share.DeepLinkBookOpener;

public class BookStoreMainActivity extends FragmentActivityBase {
    public boolean isBookShelfStore;
    public boolean guestureDisabled;

    /**
     * Static, so it is shared by every instance; it holds the vertical screen position of the
     * window's decor view and is set in recordDecorViewTop.
     */
    public static int decorViewTop;

    public static boolean sLoaded;

    // Stores the decor view's top offset on screen.
    private void recordDecorViewTop() {
        // The double post delays the read by two message-loop turns after onCreate, so the window
        // has been laid out when its position is read.
        mHandler.post(() ->
                mHandler.post(() -> {
                    int[] loc = new int[2];
                    getWindow().getDecorView().getLocationOnScreen(loc);
                    decorViewTop = loc[1];
                })
        );
    }

    private void showFragment(Class fragmentClass, Bundle bundle) {
        try {
            // The class is created by reflection with its no-arg constructor; anything that is not
            // a Fragment is ignored, and a creation failure is only printed.
            Object fragment = fragmentClass.newInstance();
            if (fragment instanceof Fragment) {
                Fragment fragment1 = (Fragment) fragment;
                fragment1.setArguments(bundle);
                // Each fragment replaces the container and goes on the back stack;
                // commitAllowingStateLoss lets the commit go ahead even after the activity's state
                // has been saved.
                getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment_container, fragment1, fragment1.getTag())
                        .commitAllowingStateLoss();
            }
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
        // The animated finish also resets the manager, while finishNoAnim only notifies it and
        // keeps its state.
        BookStoreFragmentManager.getInstance().onActivityFinish();
        BookStoreFragmentManager.getInstance().reset();
    }

    @Override
    public void finishNoAnim() {
        super.finish();
        Util.overridePendingTransition(this, 0, 0);
        BookStoreFragmentManager.getInstance().onActivityFinish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The manager is told about the new activity before the base class's onCreate runs.
        BookStoreFragmentManager.getInstance().onActivityCreate();
        // Cleared before super.onCreate; the status bar is then set up with initMainStatusBar just
        // below.
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        SystemBarUtil.initMainStatusBar(this);

        setContentView(R.layout.book_store_container);

        Intent intent = getIntent();
        isBookShelfStore = intent.getBooleanExtra("isBookShelfStore", false);
        boolean isSinglePage = intent.getBooleanExtra("isSinglePage", false);
        String tabPosition = intent.getStringExtra("tabPosition");
        int type = intent.getIntExtra("type", -1);
        // The manager maps the type extra to a result tag, and the activity's own name is used
        // when it maps to nothing.
        String resultPageTag = BookStoreFragmentManager.mainActivitytabPositionRefer(type);
        if (TextUtils.isEmpty(resultPageTag)) {
            resultPageTag = "BookStoreMainActivity";
        }
        BookStoreFragmentManager.getInstance().setResultPageTag(resultPageTag);
        Bundle bundle = intent.getBundleExtra("bundle");
        // Only with this debug flag and no bundle extra is a bundle built from separate book
        // extras, and then only when a book id is present.
        if (DebugConfig.CHAPTER_EMAIL && bundle == null) {
            String mBookId = intent.getStringExtra("mBookId");
            String mBookName = intent.getStringExtra("mBookName");
            String mAuthor = intent.getStringExtra("mAuthor");
            if (!TextUtils.isEmpty(mBookId)) {
                bundle = new Bundle();
                bundle.putString("mBookId", mBookId);
                if (!TextUtils.isEmpty("mBookName")) {
                    bundle.putSerializable("mBookName", mBookName);
                }
                if (!TextUtils.isEmpty("mAuthor")) {
                    bundle.putSerializable("mAuthor", mAuthor);
                }
            }
        }
        // From here the bundle is never null: isSinglePage is always put, isBookShelfStore only
        // when true, and tabPosition only when non-empty.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (isBookShelfStore) {
            bundle.putBoolean("isBookShelfStore", true);
        }
        if (!TextUtils.isEmpty(tabPosition)) {
            bundle.putString("tabPosition", tabPosition);
        }
        bundle.putBoolean("isSinglePage", isSinglePage);
        Serializable mFragClass = intent.getSerializableExtra("KEY_FRAGMENT_CLASS");
        // An explicit fragment class takes priority; otherwise the manager chooses the page from
        // the type extra.
        if (mFragClass instanceof Class) {
            showFragment((Class) mFragClass, bundle);
        } else {
            BookStoreFragmentManager.getInstance().showPage(this, type, bundle);
        }
        refreshGuesture();
        recordDecorViewTop();
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 600:
                APP.hideProgressDialog();
                // The fee screen opens with request code 4096 only while the activity is not
                // stopped; when stopped, the pending auto-order session is submitted instead.
                if (!isStoped()) {
                    startActivityForResultLogged(this, new Intent(this, ActivityFee.class), 4096);
                    Util.overridePendingTransition(this, R.anim.slide_in_bottom_500, 0);
                } else {
                    AutoOrderManager.getInstance().submitCurrentSession();
                }
                break;
            case 1000001:
                BookDownloadBean bean = (BookDownloadBean) msg.obj;
                // A book type of 0 gives an .ebk3 path and any other type an .epub path; the file
                // type is 3 for book type 1 and 1 otherwise, and a fee unit of 10 forces 3, so
                // book type 0 with fee unit 10 opens an .ebk3 path as type 3.
                String bookPath = PATH.booksDir() + bean.mFullName + (bean.mBookType == 0 ? ".ebk3" : ".epub");
                int fileType = bean.mBookType == 1 ? 3 : 1;
                if(bean.mFeeUnit == 10){
                    fileType = 3;
                }
                DeepLinkBookOpener.getInstance().openBookInActivity(this, bean.mFeeUnit,
                        bean.mBookId,
                        bookPath, fileType, String.valueOf(bean.mChapterId), bean.mBookType);
                break;
            default:
                BookStoreFragmentManager.getInstance().handleMessage(msg);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while message 3 is still pending cancels that message and the progress dialog and
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && mHandler.hasMessages(3)) {
            mHandler.removeMessages(3);
            cancelProgressDialog();
            return true;
        }
        if (BookStoreFragmentManager.getInstance().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        AutoOrderManager.getInstance().flush();
    }

    @Override
    public void refreshGuesture() {
        // The disabled flag wins at once; otherwise the fragment count is checked in a posted
        // task, so it reflects transactions that are still pending.
        if (guestureDisabled) {
            setGuestureEnable(false);
        } else {
            APP.post(() -> {
                if (BookStoreFragmentManager.getInstance().getFragmentCount() <= 1) {
                    setGuestureEnable(true);
                } else {
                    setGuestureEnable(false);
                }
            });

        }
    }

    public void setGuestureDisabled(boolean guestureDisabled) {
        this.guestureDisabled = guestureDisabled;
    }

    public static void startActivityForResultLogged(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is logged but never started.
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
