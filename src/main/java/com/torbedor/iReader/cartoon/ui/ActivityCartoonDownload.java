/*
 * Runs the cartoon chapter download screen for one book as a two-page ViewPager: the first page
 * picks chapters to add and the second manages chapters already downloaded or queued. Chapter-list
 * changes arrive through taskListener, which rebuilds pendingDownloads where needed and posts a
 * message back to onHandleMessage, where both pages are refreshed. Download events for this book
 * are forwarded to both pages. Deletions run on a CartoonDeleteThread behind a progress dialog.
 * pendingDownloads, currentPage and currentPosition are shared across these paths.
 */
package com.torbedor.iReader.cartoon.ui;

import app.account.callback.Callback2;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.crypto.TabLayoutUtil;

import app.download2.DownloadEvent;
import app.download2.DownloadJob;
import app.download2.DownloadManager;
import app.download2.HeadInfo;
import app.download2.PendingStore;

import app.cartoon.download.CartoonDownloadManageView;
import app.cartoon.download.CartoonDownloadPage;
import app.cartoon.download.CartoonMessageActivity;
import app.cartoon.download.CartoonSelection;
import app.cartoon.download.EditModeController;

import cartoon.ChapterList;
import cartoon.ChapterPage;
import cartoon.CartoonDeleteThread;
import cartoon.CartoonTaskListener;

public class ActivityCartoonDownload extends CartoonMessageActivity implements ViewPager.OnPageChangeListener {
    /**
     * Root views of the two pages in pager order: index 0 is the add-chapter page and index 1 the
     * management page, matching the tab order set in initTabs.
     */
    public ArrayList<View> pageViews;
    public ZYViewPager viewPager;
    public ZYTitleBar titleBar;
    public TabLayout tabLayout;
    public DownloadPagerAdapter adapter;

    public String bookId;
    public String bookName;
    /**
     * Pager index of the visible page, read from the "toType" extra (default 0) and updated by
     * selectPage; initPages and onKeyDown branch on it.
     */
    public int currentPosition;
    public String url;

    public CartoonDownloadPage addChapterPage;
    public CartoonDownloadManageView downloadPage;
    /**
     * Chapters whose local file already exists, rebuilt by buildChapterList and sorted by page
     * index, then handed to the management page on each refresh.
     */
    public ArrayList<HeadInfo> pendingDownloads;
    /**
     * Page that gets enterEditMode after a data refresh; position 0 maps to addChapterPage and 1
     * to downloadPage.
     */
    public EditModeController currentPage;
    public CartoonDeleteThread downloadTask;

    /**
     * Turns chapter-list changes into handler messages so onHandleMessage does the page work;
     * types 2 and 4 first rebuild pendingDownloads from the new list, and any type other than 1, 2
     * or 4 is ignored.
     */
    public CartoonTaskListener taskListener = new CartoonTaskListener() {

        @Override
        public void onTaskChanged(int type, ChapterList data, String key) {
            switch (type) {
            case 1:
                APP.postMessage(910010, data);
                break;
            case 2:
                buildChapterList(data);
                APP.postMessage(910009, data);
                break;
            case 4:
                buildChapterList(data);
                APP.postMessage(910008, data);
                break;

            }
        }

    };

    private void initTabs() {
        List<String> tabs = new ArrayList<String>(2);
        tabs.add(getResources().getString(R.string.chapter_download_add));
        tabs.add(getResources().getString(R.string.chapter_download));
        TabLayoutUtil.setTabs(tabLayout, tabs);
        TabLayoutUtil.selectTab(tabLayout, 0);
    }

    private void initTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        titleBar.setTitle(R.string.market_manage);
    }

    private void showNetworkAlert() {

        int status = DownloadManager.getInstance().getStatus(bookId);
        // A status of zero or below returns here without showing the prompt.
        if (status <= 0) {
            return;
        }

        // Choosing cancel resumes the book's download with markDownloading; the no-network,
        // dialog-shown and continue callbacks each mark it cancelled, and proceed does nothing.
        CartoonSelection.showNetworkPrompt(this, R.array.cartoon_download_net_alert2,
                new CartoonSelection.ChapterActionCallback() {

                    @Override
                    public void onProceed() {

                    }

                    @Override
                    public void onNoNetwork() {
                        DownloadManager.getInstance().markCancelled(bookId);
                    }

                    @Override
                    public void onDialogShown() {
                        DownloadManager.getInstance().markCancelled(bookId);
                    }

                    @Override
                    public void onContinueDownload() {
                        DownloadManager.getInstance().markCancelled(bookId);
                    }

                    @Override
                    public void onCancel() {
                        DownloadManager.getInstance().markDownloading(bookId);
                    }
                }, new Boolean[] { false, true, false });

    }

    @Override
    public void finish() {
        // Stores this book's pending chapter URLs before closing; buildChapterList reads them back
        // through PendingStore.load and getValue.
        PendingStore.getInstance().save(bookId);
        super.finish();
        // Called after super.finish so the right-push animation replaces the default exit
        // transition.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cartoon_download_layout_new);
        Bundle data = getIntent().getExtras();
        // Without extras, bookId and url stay null and the pager opens on page 0.
        if (data != null) {
            bookId = data.getString("bookId");
            currentPosition = data.getInt("toType", 0);
            url = data.getString("url");
        }

        initTitleBar();

        viewPager = (ZYViewPager) findViewById(R.id.cart_down_view_pager);
        adapter = new DownloadPagerAdapter();
        // The adapter must be attached before initPages, which fills it through setViews.
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);

        tabLayout = (TabLayout) findViewById(R.id.public_tablayout);
        TabLayoutUtil.bindViewPager(tabLayout, viewPager);

        initTabs();

        // Created before initPages because addChapterPage.startDownload may lead to taskListener
        // callbacks that call buildChapterList, which clears and fills this list.
        pendingDownloads = new ArrayList<HeadInfo>();
        initPages();

        // Runs after the page views exist so the requested page can be shown.
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
        case 201:
            // The dialog's callback cancels the running delete thread; a new CartoonDeleteThread
            // then handles the chapter list carried in msg.obj for this book.
            APP.showProgressDialog(getString(R.string.dealing_tip), new Callback2() {

                @Override
                public void onResult(Object data) {
                    if (downloadTask != null) {
                        downloadTask.cancel();
                    }
                };
            }, null);
            downloadTask = new CartoonDeleteThread(bookId, (ArrayList) msg.obj);
            downloadTask.start();
            break;
        case 202:
            // Hides the progress dialog and passes the list in msg.obj to both pages before
            // marking the book's download state as deleted.
            hideProgressDialog();
            downloadPage.setSelectedPositions((ArrayList) msg.obj);
            addChapterPage.setSelectedPositions((ArrayList) msg.obj);
            DownloadManager.getInstance().markDeleted(bookId);
            break;
        case 910008:
        // Both messages refresh the add page and then both pages' data from the ChapterList
        // carried in msg.obj.
        case 910009: {
            if (addChapterPage != null) {
                addChapterPage.refresh();
            }
            ChapterList manager = (ChapterList) msg.obj;
            refreshDownloadData(manager);
            break;
        }
        case 910010:
            if (addChapterPage != null) {
                addChapterPage.selectAll();
            }
            break;
        case 910026:
            showNetworkAlert();
            break;
        }
    }

    /**
     * Gives the management page the chapter list plus pendingDownloads and the add page the list
     * alone, then puts the current page back in edit mode; a null or empty list also clears the
     * add page's selection.
     */
    private void refreshDownloadData(ChapterList chapterList) {

        List<ChapterPage> list = chapterList == null ? null : chapterList.getChapters();
        downloadPage.onDataChanged(list, pendingDownloads);
        addChapterPage.onDataChanged(list, null);
        currentPage.enterEditMode();

        if (list == null || list.size() < 1) {
            addChapterPage.clearSelection();
        }

    }

    /**
     * Splits chapters into those with a local file, recorded as HeadInfo in pendingDownloads, and
     * those without; a missing chapter with no status in DownloadManager but with a URL saved in
     * PendingStore gets a new DownloadJob, and all such jobs are added in one batch.
     */
    private void buildChapterList(ChapterList chapterList) {
        List<ChapterPage> pages = chapterList == null ? null : chapterList.getChapters();
        int size = pages == null ? 0 : pages.size();

        ArrayList<DownloadJob> items = new ArrayList<DownloadJob>();
        pendingDownloads.clear();
        // Loads the saved URLs for this book before the loop reads them with getValue.
        PendingStore.getInstance().load(bookId);
        for (int i = 0; i < size; i++) {
            ChapterPage page = pages.get(i);
            if (page.checkLocalFile()) {
                HeadInfo head = new HeadInfo();
                head.key = bookId;
                head.path = page.url;
                head.index = page.pageIndex;
                head.length = page.fileSize;
                pendingDownloads.add(head);
            } else if (!DownloadManager.getInstance().hasStatus(bookId, page.pageIndex)) {

                String chapterUrl = PendingStore.getInstance().getValue(bookId, page.pageIndex);
                // Chapters without a saved URL get no job.
                if (!TextUtils.isEmpty(chapterUrl)) {
                    DownloadJob item = DownloadManager.getInstance().createJob(bookId, page.pageIndex, "",
                            chapterUrl);
                    items.add(item);
                }

            }
        }
        if (items.size() > 0) {
            DownloadManager.getInstance().addItems(bookId, items, 2);
        }
        // Fewer than two entries need no sorting.
        if (pendingDownloads.size() < 2) {
            return;
        }
        Collections.sort(pendingDownloads, new Comparator<HeadInfo>() {

            @Override
            public int compare(HeadInfo a, HeadInfo b) {
                // Orders by page index ascending, so indexes 3, 1, 2 become 1, 2, 3; the
                // comparator never returns 0, even for equal indexes.
                return a.index < b.index ? -1 : 1;
            }
        });
    }

    @Override
    public void handleTask(DownloadEvent msg) {
        // Only events whose url equals this book's id reach the pages.
        if (msg == null || !bookId.equals(msg.url)) {
            return;
        }
        downloadPage.onTaskSelected(msg);
        addChapterPage.onTaskSelected(msg);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        selectPage(position);
    }

    private void initPages() {
        pageViews = new ArrayList<View>();
        downloadPage = new CartoonDownloadManageView(this, bookId);
        addChapterPage = new CartoonDownloadPage(this, bookId, downloadPage);
        addChapterPage.setBook(taskListener);
        addChapterPage.startDownload();
        pageViews.add(addChapterPage.getRootView());
        pageViews.add(downloadPage.getRootView());
        adapter.setViews(pageViews);

        switch (currentPosition) {
        case 0:
            currentPage = addChapterPage;
            break;
        case 1:
            currentPage = downloadPage;
            break;
        }
    }

    private void selectPage(int position) {
        currentPosition = position;
        switch (position) {
        case 0:
            currentPage = addChapterPage;
            break;
        case 1:
            currentPage = downloadPage;
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels edit mode on both pages each time the screen returns to the foreground.
        downloadPage.onEditCancel();
        addChapterPage.onEditCancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Off the first page, any key is consumed when downloadPage.exitEditMode2 returns true;
        // otherwise normal key handling, including back, runs.
        if (currentPosition != 0) {
            if (downloadPage.exitEditMode2()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serves the two fixed page views; each view is both the page and its key object, which
     * isViewFromObject compares by identity.
     */
    public class DownloadPagerAdapter extends PagerAdapter {
        public List<View> views;

        public void setViews(List<View> views) {
            this.views = views;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return views == null ? 0 : views.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view only while the position is still inside the list.
            if (position < views.size()) {
                container.removeView(views.get(position));
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

}
