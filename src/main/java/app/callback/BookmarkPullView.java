/*
 * Drives the pull gesture on the reading page: the caller feeds drag deltas, and the page view
 * moves vertically with damping. A pull down past markShowOffset adds or removes the current
 * page's bookmark on release. A pull up, when enabled, reveals a back-to-shelf area instead.
 * onPullMove updates the hint text, the arrow rotation and the icon visibility; onPullRelease or
 * resetPullBack animate the views back to zero and then, on the activity handler, refresh the page
 * and hide the alternate icon. The highlighter's bookmark-animating flag is set when a downward
 * pull starts and cleared on release, so calls are expected in move-then-release order.
 */
package app.callback;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import app.book3.BaseBookReader;
import app.book3.BookMark;
import app.util3.StringUtils;
import cloud.dalvetec.CloudSyncManager;
import cloud.dalvetec.SyncUtils;

import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.BookView;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ReadCloseAnimView;
import com.torbedor.iReader.ui.general.AnimationHelper;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉添加书签
 *
 */
public class BookmarkPullView {
    public Activity_BookBrowser_TXT activity;
    public BookView bookView;
    public LayoutCore layoutCore;
    public BaseBookReader controller;
    public HighLighter highlighter;
    public View markLayout;
    public View markArrow;
    public View markIconDefault;
    public View markIconAlt;
    public TextView markText;
    public View backShelfLayout;
    public TextView backShelfText;

    /**
     * When false, an upward drag from rest is ignored and the damped band clamps the page at 0, so
     * only the bookmark pull works.
     */
    public boolean enablePullUpBack; //是否支持上拉返回

    /**
     * Duration in milliseconds of every snap-back translation started here.
     */
    public static final int animDuration = 150;
    public static final float markIconSize = Util.dipToPixel3(APP.getAppContext(), 13.3f);
    /**
     * An upward pull beyond -pullThreshold is left displaced by onPullRelease instead of snapping
     * back.
     */
    public static final float pullThreshold = Util.dipToPixel3(APP.getAppContext(), 60);
    /**
     * Centres the icon inside the threshold height; in dp terms (60 - 13.3) / 2 = 23.35, so
     * markTopOffset is 36.65 dp.
     */
    public static final float markMargin = (pullThreshold - markIconSize) / 2;
    public static final float markTopOffset = markIconSize + markMargin;
    /**
     * Boundary between the "pull down to…" and "release to…" hints; on release, a displacement
     * above it toggles the bookmark.
     */
    public static final int markShowOffset = Util.dipToPixel(APP.getAppContext(), 30); //文本显示的位置

    /**
     * arrowDownAnim turns the arrow 0 to 180 degrees and arrowUpAnim turns it back, each over 200
     * ms; fillAfter keeps the final angle between move events.
     */
    public Animation arrowDownAnim;
    public Animation arrowUpAnim;
    public ReadCloseAnimView backAnimView;

    /**
     * Views are looked up at once, so the activity's layout holding these ids must already be
     * inflated.
     */
    public BookmarkPullView(Activity_BookBrowser_TXT activity, BookView bookView, HighLighter highlighter, LayoutCore layoutCore, BaseBookReader controller) {
        this.activity = activity;
        this.bookView = bookView;
        this.highlighter = highlighter;
        this.layoutCore = layoutCore;
        this.controller = controller;
        initViews();
    }

    /**
     * When the activity is null or finishing, every view and animation stays null and
     * enablePullUpBack keeps its default false.
     */
    private void initViews() {
        if (activity != null && !activity.isFinishing()) {
            markArrow = activity.findViewById(R.id.read_mark_arrow);
            markLayout = activity.findViewById(R.id.read_mark_ll);
            markIconDefault = activity.findViewById(R.id.read_mark1);
            markIconAlt = activity.findViewById(R.id.read_mark2);
            markText = (TextView) activity.findViewById(R.id.read_mark_text);
            backShelfLayout = activity.findViewById(R.id.read_back_bookshelf_ll);
            backShelfText = (TextView) activity.findViewById(R.id.read_back_bookshelf_text);
            backAnimView = (ReadCloseAnimView) activity.findViewById(R.id.read_back_anim_view);

            // The pivot is given in pixels relative to the arrow view, converted from 3.75 and
            // 5.25 dp.
            arrowDownAnim = new RotateAnimation(0, 180, Util.dipToPixel(activity, 3.75f), Util.dipToPixel(activity, 5.25f));
            arrowUpAnim = new RotateAnimation(180, 0, Util.dipToPixel(activity, 3.75f), Util.dipToPixel(activity, 5.25f));

            arrowDownAnim.setDuration(200);
            arrowDownAnim.setFillAfter(true);

            arrowUpAnim.setDuration(200);
            arrowUpAnim.setFillAfter(true);

            // Read once here; later changes come only through setEnablePullUpBack.
            enablePullUpBack = ConfigMgr.getInstance().getReadConfig().mEnablePullUpBack;
        }
    }


    /** True while the page is pulled away from rest (down for a bookmark or up to go back). */
    public boolean isPulling() {
        return bookView != null && bookView.getTranslationY() != 0;
    }

    /**
     * dy is added to the current translation, so it must be the change since the previous move,
     * not the total drag; positive dy moves the page down.
     */
    public void onPullMove(int downY, int dy) {
        if (null != activity && !activity.isFinishing()) {
            // Truncated to int each step, so fractional damping is dropped: a translation of 14.5
            // reads as 14.
            final int y = (int) bookView.getTranslationY();
            // At rest with pull-up-back off, an upward drag is ignored.
            if (dy < 0 && y == 0 && !enablePullUpBack) {
                return;
            }
            // In this band the page moves half of dy and, unless pull-up-back is on, never goes
            // below 0. Example: y=10, dy=8 gives 14; dy=-30 gives 0 when pull-up-back is off.
            if (y <= markShowOffset && !(y < -pullThreshold)) {
                float s = y + dy / 2f; //除以2增加阻尼
                if (s > 0 || enablePullUpBack) {
                    bookView.setTranslationY(s);
                } else {
                    bookView.setTranslationY(0);
                }
            } else {
                // Past markShowOffset, or below -pullThreshold, movement is quartered for stronger
                // resistance: y=40, dy=8 gives 42.
                bookView.setTranslationY(y + dy / 4f); //增加阻尼
            }

            // Re-read after moving, so the hints below reflect the new position.
            final int yy = (int) bookView.getTranslationY();

            // Whether the current page already has a bookmark selects the add or the remove
            // wording and icons.
            boolean hasBookMark = highlighter.currPageIsHasBookMark();

            // Runs once per downward pull: the flag stays set until a release clears it, so the
            // icon setup and page refresh are not repeated on each move.
            if (yy > 0 && highlighter != null && !highlighter.getBookMarkAniming()) { //刚开始滑动
                highlighter.setBookMarkAniming(true);
                if (hasBookMark) {
                    markIconAlt.setVisibility(View.VISIBLE);
                } else {
                    markIconAlt.setVisibility(View.INVISIBLE);
                }
                layoutCore.onRefreshPage(false);
            }


            // Comparing against the current text keeps the arrow animation from restarting on
            // every move event inside the same zone.
            if (yy > markShowOffset) { //大于显示偏移量

                if (!hasBookMark) { //没有书签
                    if (!APP.getString(R.string.book_release_add_bookmark).equals(markText.getText().toString())) { //需要添加书签
                        markText.setText(APP.getString(R.string.book_release_add_bookmark));
                        markArrow.startAnimation(arrowDownAnim);
                        // Crossing the offset snaps the mark layout to markShowOffset.
                        markLayout.setTranslationY(markShowOffset);
                        markIconAlt.setVisibility(View.VISIBLE);
                        markIconDefault.setVisibility(View.INVISIBLE);
                    }
                }

                if (hasBookMark) { //有书签
                    if (!APP.getString(R.string.book_release_remove_bookmark).equals(markText.getText().toString())) { //需要删除当前的书签
                        markText.setText(APP.getString(R.string.book_release_remove_bookmark));
                        markArrow.startAnimation(arrowDownAnim);
                        markLayout.setTranslationY(markShowOffset);
                        markIconDefault.setVisibility(View.VISIBLE);
                        markIconAlt.setVisibility(View.INVISIBLE);
                    }
                }

            } else if (yy > 0 && yy <= markShowOffset) { //高度在0到偏移量之间

                if (!hasBookMark) {
                    if (!APP.getString(R.string.book_pull_down_add_bookmark).equals(markText.getText().toString())) { //下拉继续添加书签
                        markText.setText(APP.getString(R.string.book_pull_down_add_bookmark));
                        markArrow.startAnimation(arrowUpAnim);
                        markIconAlt.setVisibility(View.INVISIBLE);
                        markIconDefault.setVisibility(View.VISIBLE);
                    }
                }

                if (hasBookMark) {
                    if (!APP.getString(R.string.book_pull_down_remove_bookmark).equals(markText.getText().toString())) { //下拉继续删除书签
                        markText.setText(APP.getString(R.string.book_pull_down_remove_bookmark));
                        markArrow.startAnimation(arrowUpAnim);
                        markIconDefault.setVisibility(View.INVISIBLE);
                        markIconAlt.setVisibility(View.VISIBLE);
                    }
                }

                // Inside the band the mark layout follows the finger at half the delta, after
                // truncation to int.
                int markViewY = (int) markLayout.getTranslationY();
                markLayout.setTranslationY(markViewY + dy / 2f); //增加阻尼
            }
        }
    }

    /**
     * 释放监听
     */
    public void onPullRelease(final int downY) {
        // Picks one of three outcomes from the page's displacement: below -pullThreshold nothing
        // moves; between -pullThreshold and 0 the page and back-shelf area snap back; 0 or above,
        // the page and mark layout snap back and the bookmark may toggle.
        if (null == activity || activity.isFinishing()) {
            return;
        }
        // Captured before any animation starts, so the deferred runnable decides on the pulled
        // distance, not on the animated position.
        final float y = bookView.getTranslationY();
        if (y < -pullThreshold) { //超过阈值时不回弹
            return;
        } else if (y < 0) {
            if (highlighter.getBookMarkAniming()) {
                highlighter.setBookMarkAniming(false);
            }

            // Only the back-shelf animation has a listener; both use the same duration, so the
            // follow-up work is timed to its end.
            AnimationHelper.translateViewY(bookView, y, 0, animDuration, false, null);
            AnimationHelper.translateViewY(backShelfLayout, backShelfLayout.getTranslationY(), 0, animDuration, false, new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Refreshes the page on the handler, then hides the alternate icon 100 ms
                    // later.
                    getActivity(BookmarkPullView.this).mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            getLayoutCore(BookmarkPullView.this).onRefreshPage(false);
                            getActivity(BookmarkPullView.this).mHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    if (null != getMarkIconAlt(BookmarkPullView.this)) {
                                        getMarkIconAlt(BookmarkPullView.this).setVisibility(View.INVISIBLE); //恢复初始状态
                                    }
                                }
                            }, 100);
                        }
                    });
                }
            });
        } else {
            // y == 0 also lands here: the animations still run, but the y > 0 check below skips
            // the bookmark change and refresh.
            AnimationHelper.translateViewY(bookView, y, 0, animDuration, false, null);
            AnimationHelper.translateViewY(markLayout, markLayout.getTranslationY(), 0, animDuration, false, new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getActivity(BookmarkPullView.this).mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (getController(BookmarkPullView.this) != null && getLayoutCore(BookmarkPullView.this) != null
                                    && getHighlighter(BookmarkPullView.this) != null) {
                                if (y > 0) {
                                    if (y > markShowOffset) {
                                        // Scans every bookmark; if several fall on the current
                                        // page, the last one found wins.
                                        List<BookMark> marks = getHighlighter(BookmarkPullView.this).getBookMarks();
                                        BookMark mark = null;
                                        for (BookMark m : marks) {
                                            if (getLayoutCore(BookmarkPullView.this).isPositionInCurPage(m.position)) {
                                                mark = m;
                                            }
                                        }
                                        // No bookmark on this page: records feature task 7, adds
                                        // one through the controller and reloads the highlighter's
                                        // list from it.
                                        if (mark == null) {
                                            TaskMgr.getInstance().addFeatureTask(7);
                                            getController(BookmarkPullView.this).addBookMark(null, 0, 0);
                                            getHighlighter(BookmarkPullView.this)
                                                    .setBookMarks(getController(BookmarkPullView.this).getBookMarks());
                                        } else {
                                            // On a successful delete the mark is dropped from the
                                            // highlighter's list and queued for cloud sync; on
                                            // failure the highlighter list is reloaded from the
                                            // controller.
                                            if (getController(BookmarkPullView.this).deleteBookMark(mark)) {
                                                getHighlighter(BookmarkPullView.this).getBookMarks().remove(mark);
                                                shareBookmark(BookmarkPullView.this, mark);
                                            } else {
                                                getHighlighter(BookmarkPullView.this)
                                                        .setBookMarks(getController(BookmarkPullView.this).getBookMarks());
                                            }
                                        }
                                    }
                                    // Clearing the flag lets the next downward pull run the
                                    // start-of-pull setup again.
                                    if (getHighlighter(BookmarkPullView.this).getBookMarkAniming()) {
                                        getHighlighter(BookmarkPullView.this).setBookMarkAniming(false);
                                    }
                                    getLayoutCore(BookmarkPullView.this).onRefreshPage(false);
                                }
                            }
                            getActivity(BookmarkPullView.this).mHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    getMarkIconAlt(BookmarkPullView.this).setVisibility(View.INVISIBLE); //恢复初始状态
                                }
                            }, 100);
                        }
                    });
                }
            });
        }
    }

    /**
     * 回弹复原
     */
    public void resetPullBack() {
        // Same snap-back as the negative branch of onPullRelease, but with no threshold check: any
        // upward displacement, even beyond -pullThreshold, animates back, while a downward one is
        // left as is.
        if (null == activity || activity.isFinishing()) {
            return;
        }
        float y = bookView.getTranslationY();
        if (y < 0) {
            if (highlighter.getBookMarkAniming()) {
                highlighter.setBookMarkAniming(false);
            }
            AnimationHelper.translateViewY(bookView, y, 0, animDuration, false, null);
            AnimationHelper.translateViewY(backShelfLayout, backShelfLayout.getTranslationY(), 0, animDuration, false, new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getActivity(BookmarkPullView.this).mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            getLayoutCore(BookmarkPullView.this).onRefreshPage(false);
                            getActivity(BookmarkPullView.this).mHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    if (null != getMarkIconAlt(BookmarkPullView.this)) {
                                        getMarkIconAlt(BookmarkPullView.this).setVisibility(View.INVISIBLE); //恢复初始状态
                                    }
                                }
                            }, 100);
                        }
                    });
                }
            });
        }
    }


    /**
     * Queues a removed bookmark for cloud sync: book types 3 and 4 and books without a sync key
     * are skipped; otherwise the book key is joined with the mark's position and queued under item
     * type 1.
     */
    private void shareBookmarkText(final BookMark mark) {
        if (null == activity || activity.isFinishing() || controller.getBookItem().mType == 3
                || controller.getBookItem().mType == 4) {
            return;
        }

        final String bookKey = SyncUtils.getBookKey(controller.getBookItem());
        if (StringUtils.isBlank(bookKey)) {
            return;
        }

        String fullKey = SyncUtils.joinBookKey(bookKey, mark.position);
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(fullKey);

        CloudSyncManager.getInstance().queueItems(1, bookKey, ids);
    }

    /**
     * Static accessors that let the anonymous listeners and runnables reach this instance's
     * fields.
     */
    public static Activity_BookBrowser_TXT getActivity(BookmarkPullView bookmarkPullView) {
        return bookmarkPullView.activity;
    }

    public static View getMarkIconAlt(BookmarkPullView bookmarkPullView) {
        return bookmarkPullView.markIconAlt;
    }

    public static BaseBookReader getController(BookmarkPullView bookmarkPullView) {
        return bookmarkPullView.controller;
    }

    public static LayoutCore getLayoutCore(BookmarkPullView bookmarkPullView) {
        return bookmarkPullView.layoutCore;
    }

    public static HighLighter getHighlighter(BookmarkPullView bookmarkPullView) {
        return bookmarkPullView.highlighter;
    }

    /**
     * Routes anonymous callbacks to the private sync method.
     */
    public static void shareBookmark(BookmarkPullView bookmarkPullView, BookMark mark) {
        bookmarkPullView.shareBookmarkText(mark);
    }

    /**
     * 设置是否支持上拉返回
     */
    public void setEnablePullUpBack(boolean enablePullUpBack) {
        // Overrides the value read from the read config in initViews; only later onPullMove calls
        // see it.
        this.enablePullUpBack = enablePullUpBack;
    }
}
