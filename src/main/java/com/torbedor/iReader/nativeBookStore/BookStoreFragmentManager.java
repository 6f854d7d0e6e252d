package com.torbedor.iReader.nativeBookStore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.fragment.CategoryHomeFragment;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.fragment.DetailCommentFragment;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.nativeBookStore.fragment.StoreChannelView;
import com.torbedor.iReader.nativeBookStore.fragment.StoryPageFragment;
import com.torbedor.iReader.nativeBookStore.fragment.SubjectDetailFragment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.bookdetail.fragment.BookDetailFragmentV2;
import com.torbedor.read.kt.fragment.AuthorBooksFragment;
import com.torbedor.read.kt.fragment.CategoryDetailFragment2;
import com.torbedor.read.kt.fragment.MoreBooksTagFragment;
import com.torbedor.read.kt.model.BookCover;
import com.torbedor.read.kt.model.FromPage;
import com.torbedor.read.kt.rank.fragment.RankCategoryFragment;

import java.util.ArrayList;

import app.share.BookStoreNavigator;

/**
 * The store's page navigator: opens store pages by their numeric id (1 book detail, 2 comments,
 * 3 category home, 4 category books, 6 channel, 7 section list, 8 chat stories, 12 topic,
 * 17 tag books, 18 author books, 20 rankings). Inside a BookStoreMainActivity a page is added on
 * top of its fragment_container; from any other screen a BookStoreMainActivity is started with
 * the id as "type" and the arguments as "bundle", and shows the page through showPage.
 * The fragment stack and its tags are kept by BookStoreNavigator.
 */
public class BookStoreFragmentManager extends BookStoreNavigator {
    private static final BookStoreFragmentManager instance = new BookStoreFragmentManager();

    public boolean backEnabled = true;
    public boolean backToStore;
    public String resultPageTag;
    public String channelTag;

    public static BookStoreFragmentManager getInstance() {
        return instance;
    }

    /** The fragment class of a store page id, or null for an id with no page. */
    public static Class<? extends CommonFragmentBase> pageClass(int id) {
        switch (id) {
            case 1:
                return BookDetailFragmentV2.class;
            case 2:
                return DetailCommentFragment.class;
            case 3:
                return CategoryHomeFragment.class;
            case 4:
                return CategoryDetailFragment2.class;
            case 6:
                return StoreChannelView.class;
            case 7:
                return MoreListFragment.class;
            case 8:
                return StoryPageFragment.class;
            case 12:
                return SubjectDetailFragment.class;
            case 17:
                return MoreBooksTagFragment.class;
            case 18:
                return AuthorBooksFragment.class;
            case 20:
                return RankCategoryFragment.class;
            default:
                return null;
        }
    }

    /** The page tag a BookStoreMainActivity of this type reports, or null for no page. */
    public static String mainActivitytabPositionRefer(int type) {
        Class<?> c = pageClass(type);
        return c == null ? null : c.getSimpleName();
    }

    public static CommonFragmentBase createFragment(int id) {
        Class<? extends CommonFragmentBase> c = pageClass(id);
        if (c == null) {
            return null;
        }
        try {
            return c.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void init() {
        pushStack();
    }

    /** The tag of the store tab page itself. */
    public String getTitle() {
        return generateTag();
    }

    public void onActivityCreate() {
        pushStack();
    }

    public void onActivityFinish() {
        popStack();
    }

    public void reset() {
        backToStore = false;
        backEnabled = true;
        resultPageTag = null;
    }

    public void clear() {
        tagStacks.clear();
        tagStack.clear();
    }

    public void release() {
        clear();
        reset();
    }

    public void setResultPageTag(String tag) {
        resultPageTag = tag;
    }

    public void setBackToStore(boolean backToStore) {
        this.backToStore = backToStore;
    }

    public void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
    }

    /** The store channel now shown (its page tag, e.g. ChannelPage_Category). */
    public void showChannel(String tag) {
        channelTag = tag;
    }

    public String getTopFragmentTag() {
        CommonFragmentBase top = getTopFragment();
        return top == null ? getTopTag() : top.getTitle2();
    }

    public int getFragmentCount() {
        return getBackStackCount();
    }

    public boolean startFragment(int id, Bundle args) {
        return startFragmentWithFlag(id, args, true);
    }

    public boolean startFragment(int id, Bundle args, boolean anim) {
        return startFragmentWithFlag(id, args, anim);
    }

    /** From a screen that waits for a result: the page opens in a new BookStoreMainActivity. */
    public boolean startFragment(int id, Bundle args, int requestCode) {
        Activity act = APP.getCurrActivity();
        if (act == null || pageClass(id) == null) {
            return false;
        }
        act.startActivityForResult(storeIntent(act, id, args), requestCode);
        Util.overridePendingTransition(act, R.anim.push_left_in, R.anim.push_left_out);
        return true;
    }

    public boolean startFragment(int containerId, CommonFragmentBase fragment, Bundle args) {
        return addFragmentWithBundle(containerId, fragment, args);
    }

    public boolean startFragmentByType(int id, Bundle args) {
        return startFragmentWithFlag(id, args, true);
    }

    public boolean showFragment(int id, Bundle args) {
        return startFragmentWithFlag(id, args, true);
    }

    public boolean showFragment(int id, Bundle args, boolean anim) {
        return startFragmentWithFlag(id, args, anim);
    }

    public boolean show(int id, Bundle args, boolean anim) {
        return startFragmentWithFlag(id, args, anim);
    }

    public boolean openPage(int id, Bundle args, boolean anim) {
        return startFragmentWithFlag(id, args, anim);
    }

    /**
     * Opens page id with args: on top of the current BookStoreMainActivity's stack (animated when
     * anim), else in a new BookStoreMainActivity. False for an id with no page or no activity.
     */
    public boolean startFragmentWithFlag(int id, Bundle args, boolean anim) {
        Activity act = APP.getCurrActivity();
        CommonFragmentBase fragment = createFragment(id);
        if (act == null || fragment == null) {
            return false;
        }
        if (act instanceof BookStoreMainActivity && act.findViewById(R.id.fragment_container) != null) {
            return anim ? addFragmentWithBundle(R.id.fragment_container, fragment, args)
                    : addFragmentWithAnim(R.id.fragment_container, fragment, args, 0, 0);
        }
        act.startActivity(storeIntent(act, id, args));
        Util.overridePendingTransition(act, R.anim.push_left_in, R.anim.push_left_out);
        return true;
    }

    private static Intent storeIntent(Activity act, int id, Bundle args) {
        Intent intent = new Intent(act, BookStoreMainActivity.class);
        intent.putExtra("type", id);
        intent.putExtra("bundle", args == null ? new Bundle() : args);
        return intent;
    }

    /** BookStoreMainActivity's first page: the page of type into its fragment_container. */
    public void showPage(FragmentActivity activity, int type, Bundle args) {
        CommonFragmentBase fragment = createFragment(type);
        if (fragment == null) {
            return;
        }
        pushTag(fragment.getFragmentName());
        fragment.setTitle(generateTag());
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .add(R.id.fragment_container, fragment, fragment.getTitle2())
                .commitAllowingStateLoss();
    }

    public boolean addFragment(int resId, CommonFragmentBase fragment, Bundle args) {
        return addFragmentWithBundle(resId, fragment, args);
    }

    /** The detail page of one book. */
    public boolean openBookDetail(String bookId, String cover, String name, String author, boolean krForbid, View view) {
        return openBookDetail(bookId, cover, name, author, krForbid, null, view);
    }

    public boolean openBookDetail(String bookId, String cover, String name, String author, boolean krForbid, String track, View view) {
        Bundle args = new Bundle();
        args.putString(BookDetailFragmentV2.ARGUMENTS_BOOK_ID, bookId);
        args.putString("mBookName", name);
        args.putString("mAuthor", author);
        args.putString("mCover", cover);
        args.putBoolean("mIsKrForbid", krForbid);
        if (track != null) {
            args.putString("track", track);
        }
        return startFragment(1, args);
    }

    /** The detail pages of several books, opened at bookId. */
    public boolean openBookDetail(String bookId, ArrayList<BookCover> covers, FromPage fromPage) {
        Bundle args = new Bundle();
        args.putString(BookDetailFragmentV2.ARGUMENTS_BOOK_ID, bookId);
        args.putSerializable(BookDetailFragmentV2.ARG_BOOK_IDS, covers);
        args.putSerializable("FROM_PAGE_INFO", fromPage);
        return startFragment(1, args);
    }

    public boolean startBookDetail(String bookId, String cover, String name, String author, boolean krForbid, View view) {
        return openBookDetail(bookId, cover, name, author, krForbid, view);
    }

    public boolean openBookStoreItem(String bookId, String cover, String name, String author, boolean krForbid, String track, View view) {
        return openBookDetail(bookId, cover, name, author, krForbid, track, view);
    }

    public boolean popFragment() {
        return popBackStack();
    }

    /**
     * Back from a store page; false when going back is turned off. A page opened with
     * setBackToStore(true) goes on to the store tab when it was the last one.
     */
    public boolean goBack() {
        if (!backEnabled) {
            return false;
        }
        boolean last = getFragmentCount() <= 1;
        boolean done = popBackStack();
        if (backToStore && last) {
            backToStore = false;
            HomeActivity.openStoreTab();
        }
        return done;
    }

    public void back() {
        goBack();
    }

    public boolean popBack() {
        return popBackWithAnim(true);
    }

    public boolean popBackWithAnim(int animIn, int animOut) {
        return popBackInternal(animIn, animOut);
    }

    public boolean removeTopFragment() {
        return popBackWithAnim(false);
    }

    public boolean removeTopFragmentWithAnim(boolean anim) {
        return popBackWithAnim(anim);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return dispatchKeyEvent(keyCode, event);
    }
}
