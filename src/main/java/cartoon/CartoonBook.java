/*
 * Keeps one cartoon book's record, chapter list and reading position, and drives chapter downloads
 * and page prefetching from them. The constructor loads or creates the book record and starts the
 * chapter-list load. That load's listener later fills chapters and updates the record. Reading
 * code sets the position through setReadPosition, then calls updateReadProgress to store progress
 * and cachePages to prefetch the next pages. Prefetched pages go through requestPage into the
 * download queue or through preloadPage into the page loader. release stops both workers, cancels
 * the book's downloads and closes every cached cartcore; that cache is static, so all books share
 * it.
 */
package cartoon;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util3.StringUtils;
import app.book3.BaseBookReader;
import app.book3.BookMark;
import app.drawable.ToastUtils;
import app.download2.CartoonHeadManager;
import app.download2.DownloadManager;
import app.download2.PendingStore;

/**
 * 动漫阅读器：书籍。
 * <p>持有书籍记录、章节列表与阅读位置，并调度章节下载和页面缓存。</p>
 */
public class CartoonBook {

    /**
     * State value the chapter-list listener treats as success; states 3 and 4 still apply the list
     * but post a different message.
     */
    public static final int CODE_SUCCESS = 2;

    /** 当前书籍 ID。 */
    public String bookId;

    /** 章节列表中的 sequence 值。 */
    public int chapterCount;

    /** 数据库中的书籍记录。 */
    public BookItem bookItem;

    /** 当前阅读章节索引。 */
    public int currentChapter;

    /** 当前阅读章节内索引。 */
    public int pageOffset;

    /** 章节页列表。 */
    public List<ChapterPage> chapters;

    /** 最多只保留两份 cartcore */
    public static class CartcoreCache {

        /**
         * Access-ordered LinkedHashMap: each get or put moves the key to the end, so iteration
         * starts at the least recently used entry, which trimTo removes first. Because get changes
         * this order, reads take the map lock too.
         */
        public static final Map<String, cartcore> cache = new LinkedHashMap<String, cartcore>(0, 1.0f, true);

        /**
         * Only forwards to CartoonUtil, which owns the key format for a cache path, page index and
         * current-page flag.
         */
        public static String buildKey(String epubCachePath, int pageIndex, boolean isCurrentPage) {
            return CartoonUtil.buildCoreCacheKey(epubCachePath, pageIndex, isCurrentPage);
        }

        /**
         * An empty path returns null without touching the map, so it does not count as an access.
         */
        public static cartcore get(String path) {
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            synchronized (cache) {
                return cache.get(path);
            }
        }

        /**
         * A null cart is ignored. After each insert the map is cut back to at most two entries,
         * e.g. putting a third key drops whichever of the older two was used least recently.
         */
        public static void put(String path, cartcore cart) {
            synchronized (cache) {
                if (cart != null) {
                    cache.put(path, cart);
                    trimTo(cache, 2);
                }
            }
        }

        /**
         * 统一关闭缓存中的 cartcore 并清空缓存。
         */
        public static void closeAll() {
            // Each cached core is closed before the map is cleared, all under the map lock so no
            // get or put runs in between.
            synchronized (cache) {
                for (cartcore item : cache.values()) {
                    if (item != null) {
                        item.closeCart();
                    }
                }
                cache.clear();
            }
        }

        /**
         * Removes the eldest entry one at a time until at most minSize entries remain; a null map
         * or negative size does nothing. Each round takes the cache lock, which put already holds
         * when it calls this; Java locks are reentrant, so that does not block.
         */
        public static void trimTo(Map<String, cartcore> lru, int minSize) {
            if (lru == null || minSize < 0) {
                return;
            }
            while (true) {
                synchronized (cache) {
                    if (lru.size() > minSize) {
                        Map.Entry<String, cartcore> eldest = lru.entrySet().iterator().next();
                        if (eldest != null) {
                            lru.remove(eldest.getKey());
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /** 页面缓存加载器。 */
    public PageLoader cartoonCache;

    /** 章节列表加载监听器。 */
    public CartoonTaskListener taskListener = new CartoonTaskListener() {
        @Override
        public void onTaskChanged(int state, ChapterList chapterList, String error) {
            // Both branches apply the list first and then post a message. Success and states 3 and
            // 4 post different message codes, and any other state is ignored.
            switch (state) {
                case CODE_SUCCESS:
                    onChapterListLoaded(chapterList);
                    APP.sendMessage(910009, chapterList);
                    break;
                case 3:
                case 4:
                    onChapterListLoaded(chapterList);
                    APP.sendMessage(910008, chapterList);
                    break;
            }
        }
    };

    /** 已提交到缓存调度器的章图路径，避免阅读位置连续重复触发预取。 */
    public ArrayList<String> loadedPaths = new ArrayList();

    /** 章节下载队列。 */
    public DownloadQueue pageQueue;

    /** 当前阅读层总页数。 */
    public int totalPages;

    /**
     * The record must exist before loadChapterList, because the listener writes name, author and
     * over status into bookItem. Creating DownloadQueue starts its worker thread at once, and
     * mNewChapCount is set to -1 on every open.
     */
    public CartoonBook(String id, int orderType, int progress) {
        bookId = id;
        pageQueue = new DownloadQueue();
        cartoonCache = new PageLoader();
        bookItem = CartoonUtil.queryOrCreateCartoonBook(bookId, orderType, progress);
        bookItem.mNewChapCount = -1;
        loadChapterList();
    }

    /**
     * Over status 1 counts as finished; this flag is what requestPage sends with its range
     * messages.
     */
    private boolean isBookOver() {
        return bookItem != null && bookItem.mBookOverStatus == 1;
    }

    private int getChapterSize() {
        if (chapters == null) {
            return 0;
        }
        return chapters.size();
    }

    /**
     * 获取阅读位置对应的章节索引，位置为空时返回 -1。
     */
    public int getChapterIndex(String openPosition) {
        if (StringUtils.isNullText(openPosition)) {
            return -1;
        }
        // The first element of the parsed position is the chapter; getPageIndex reads the second
        // element of the same parse.
        return CartoonUtil.parseOpenPosition(openPosition)[0];
    }

    /** 清空页面缓存。 */
    public void clearCache() {
        if (cartoonCache != null) {
            cartoonCache.clearAll();
        }
    }

    /**
     * 加载章节列表。
     */
    public void loadChapterList() {
        // Each call starts a new loader with both flags set; its result arrives through
        // taskListener, possibly after this method returns.
        final ChapterListLoader task = new ChapterListLoader(new ChapterListLoader.LoadOptions(true, true, bookId));
        task.setListener(taskListener);
        task.start();
    }

    /**
     * 获取阅读位置对应的页码，位置为空时返回 -1。
     */
    public int getPageIndex(String openPosition) {
        if (StringUtils.isNullText(openPosition)) {
            return -1;
        }
        return CartoonUtil.parseOpenPosition(openPosition)[1];
    }

    /**
     * 获取当前阅读章节索引。
     */
    public int getCurrentChapterIndex() {
        // Reads the position stored in the record, not currentChapter, so it reflects what
        // setReadPosition last wrote to bookItem.
        return getChapterIndex(getReadPosition());
    }

    /** 根据当前阅读位置更新全书阅读进度并保存书籍记录。 */
    public void updateReadProgress() {
        // Progress is only recomputed when both the chapter list and totalPages are known;
        // otherwise the old value is kept.
        int total = getChapterSize();
        if (chapters != null && total > 0 && totalPages > 0) {
            int last = total - 1;
            int chapter = 0;
            // The last chapter's pageIndex shows whether numbering starts at 1 (it equals the
            // size) or at 0 (it equals size - 1). Either way chapter becomes the 0-based current
            // chapter; if neither matches, it stays 0.
            if (chapters.get(last).pageIndex == total) {
                chapter = currentChapter - 1;
            } else if (chapters.get(last).pageIndex == last) {
                chapter = currentChapter;
            }
            // Progress is scaled to 10,000,000 for the whole book. Example: 10 chapters numbered
            // from 1, currentChapter 3, pageOffset 4, totalPages 20 gives chapter 2, then (2 +
            // 5/20) / 10 = 0.225, stored as 2,250,000.
            int localProgress = (int) (((chapter + (pageOffset + 1) * 1.0f / totalPages) / total) * 1e7f);
            // A negative value, e.g. currentChapter 0 with numbering from 1, leaves the old
            // progress in place.
            if (localProgress >= 0) {
                bookItem.mReadFullProgress = localProgress;
            }
        }
        // The record is saved on a background thread even when progress was not recomputed, e.g.
        // before the chapter list has loaded.
        APP.runInBackground(()->CartoonUtil.saveBookRecord(bookItem));
    }

    /** 书籍记录 ID，无记录时为 -1。 */
    public long getBookItemId() {
        long j = -1;
        if (bookItem != null) {
            j = bookItem.mID;
        }
        return j;
    }

    /**
     * 获取当前阅读章节内页码。
     */
    public int getCurrentPageIndex() {
        return getPageIndex(getReadPosition());
    }

    public String getBookId() {
        return bookId;
    }

    /**
     * 获取书籍阅读位置，无书籍记录时返回空串。
     */
    public String getReadPosition() {
        if (bookItem == null) {
            return "";
        }
        return bookItem.mReadPosition;
    }

    public BookItem getBookItem() {
        return bookItem;
    }

    /**
     * 判断位置是否在当前阅读位置之后，空位置视为之后。
     */
    public boolean isAfterReadPosition(String openPosition) {
        if (StringUtils.isNullText(openPosition)) {
            return true;
        }
        int[] targetPosition = CartoonUtil.parseOpenPosition(openPosition);
        int[] readPositionValue = CartoonUtil.parseOpenPosition(getReadPosition());
        // Compares chapter first, then page: target (3,2) is after read position (3,1), while
        // (2,9) is not after (3,0), and an equal position is not after.
        return targetPosition[0] > readPositionValue[0] || (targetPosition[0] == readPositionValue[0] && targetPosition[1] > readPositionValue[1]);
    }

    public void setReadPosition(int chapter, int page) {
        // Keeps the in-memory fields and the record's position in step; updateReadProgress reads
        // the fields, while getReadPosition and the bookmark methods read the record.
        currentChapter = chapter;
        pageOffset = page;
        CartoonUtil.setReadPosition(bookItem, chapter, page);
    }

    public void setTotalPages(int pages) {
        totalPages = pages;
    }

    public String getPageUrl(int pageIndex) {
        // pageIndex is a position in the chapters list; out of range gives an empty string rather
        // than null.
        ChapterPage localChapterPage = getChapterPage(pageIndex);
        if (localChapterPage == null) {
            return "";
        } else {
            return localChapterPage.url;
        }
    }

    public void deleteBook() {
        // bookId must be numeric text, since Integer.parseInt throws NumberFormatException
        // otherwise.
        DBAdapter.getInstance().deleteBookByBookId(Integer.parseInt(bookId));
        BaseBookReader.deleteBook(bookItem);
    }

    /** 停止下载队列和页面缓存，并释放相关资源。 */
    public void release() {
        // Stopping the queue wakes its worker and pushes a sentinel task so a blocked take
        // returns. Then DownloadManager marks the book cancelled, PendingStore saves it and
        // DownloadManager drops it.
        if (pageQueue != null) {
            pageQueue.stop();
        }
        if (cartoonCache != null) {
            cartoonCache.stop();
        }
        DownloadManager.getInstance().markCancelled(String.valueOf(bookId));
        PendingStore.getInstance().save(bookId);
        DownloadManager.getInstance().remove(bookId);
        CartoonHeadManager.getInstance().clear();
        // Closes the static cartcore cache, which also drops cores opened for any other book.
        CartcoreCache.closeAll();
    }

    public boolean addBookMark(String content) {
        BookMark mark = new BookMark();
        // The bookmark stores the record's current position, so setReadPosition must run first for
        // it to match the page on screen. Returns false only when the insert gives -1.
        mark.position = bookItem.mReadPosition;
        mark.bookId = bookItem.mID;
        mark.content = content;
        mark.time = System.currentTimeMillis();
        return DBAdapter.getInstance().insertBookMark(mark) != -1;
    }

    public boolean hasBookMark() {
        BookMark bookMark = new BookMark();
        bookMark.position = bookItem.mReadPosition;
        bookMark.bookId = bookItem.mID;
        // Looks up by record id and stored position; the BookMark object only carries these two
        // values.
        return DBAdapter.getInstance().queryByUniQuecheckBookMarkExsit(bookMark.bookId, bookMark.position);
    }

    /**
     * 按索引获取章节页，越界或无章节列表时返回 null。
     */
    public ChapterPage getChapterPage(int pageIndex) {
        int size = 0;
        if (chapters != null) {
            size = chapters.size();
        }
        if (pageIndex >= 0 && pageIndex < size) {
            return chapters.get(pageIndex);
        }
        return null;
    }

    /** 请求下载章节；章节超出范围时发送提示消息。 */
    public void requestPage(String filePath, int chapterIndex, int pageCount, int priority) {
        // Chapter indices start at 1 here. Below 1, or above the list size once the list is
        // loaded, nothing is queued, and only a cartoon-type priority posts a message carrying
        // whether the book is over.
        if (chapterIndex < 1) {
            if (CartoonUtil.isCartoonType(priority)) {
                APP.sendMessage(910020, isBookOver());
            }
            return;
        }
        int chapterCount = getChapterSize();
        // A list of size 0, i.e. not loaded yet, skips the upper bound, so requests can be queued
        // before the chapter list arrives.
        if (chapterCount != 0 && chapterIndex > chapterCount) {
            if (CartoonUtil.isCartoonType(priority)) {
                APP.sendMessage(910019, isBookOver());
            }
            return;
        }
        // savePath becomes the task's path, the queue's de-duplication key, while filePath is the
        // file the worker checks for on disk.
        final String savePath = PATH.zyhPath(bookId, String.valueOf(chapterIndex));
        pageQueue.enqueue(filePath, savePath, bookId, chapterIndex, pageCount, priority);
    }

    public void preloadPage(CartoonTask.CartoonPage localCartoonPage, int priority) {
        // 加载指定页面的缓存
        if (cartoonCache != null && localCartoonPage != null && localCartoonPage.owner != null) {
            cartoonCache.createTask(localCartoonPage, bookId, priority);
        }
    }

    public void cachePages(CartoonTask cartoonPages, String filePath, int chapterIndex, int currentPageIndex) {
        // Prefetches the five pages after currentPageIndex and spills into the next chapter when
        // the current one ends. Example: currentPageIndex 7 in a 10-page chapter prefetches pages
        // 8 and 9, then pages 1 to 3 of the next chapter. Keys already in loadedPaths are not
        // requested again.
        LOG.I("LOG", "PostionCache:" + chapterIndex + "  " + currentPageIndex);
        if (cartoonPages == null) {
            return;
        }
        ArrayList<String> loadedPaths__ = new ArrayList<String>();
        currentPageIndex++;
        int endIndex = currentPageIndex + 5;
        final int totalPages = cartoonPages.getPageCount();
        // After this increment chapterIndex names the next chapter, so keys for the current
        // chapter use chapterIndex - 1.
        chapterIndex++;
        while (currentPageIndex < endIndex && currentPageIndex < totalPages) { // 当前章节中的预测页数据缓存
            CartoonTask.CartoonPage neighborhoodCartoonPage = cartoonPages.getPage(currentPageIndex);
            final String tmpItem = CartoonUtil.buildPageCacheKey(filePath, chapterIndex - 1, neighborhoodCartoonPage.index);
            loadedPaths__.add(tmpItem);
            if (loadedPaths.contains(tmpItem) == false) {
                loadedPaths.add(tmpItem);
                preloadPage(neighborhoodCartoonPage, 10);
            }
            currentPageIndex++;
        }
        // This is the part of the five-page window the current chapter could not fill; it is 0
        // when enough pages were left.
        int index_loadCartoonPages = endIndex - currentPageIndex;
        if (index_loadCartoonPages > 0) {
            // 下一章
            final String nextPath = PATH.epubPath(filePath, String.valueOf(chapterIndex));
            for (int i = 1; i <= index_loadCartoonPages; i++) {
                final String tmpItem = CartoonUtil.buildPageCacheKey(filePath, chapterIndex, i);
                loadedPaths__.add(tmpItem);
                if (loadedPaths.contains(tmpItem) == false) {
                    loadedPaths.add(tmpItem);
                    // The next chapter's pages are only available once its head has been parsed.
                    CartoonTask nextCartoonPages = CartoonHeadManager.getInstance().getParsedHead(PATH.zyhPath(filePath, String.valueOf(chapterIndex)));
                    if (nextCartoonPages == null) {
                        // Without a parsed head, the chapter download is requested only when isDue
                        // is true, and the loop stops there because later pages need the same
                        // head. Otherwise the loop moves on to the next page.
                        boolean isWait = CartoonHeadManager.getInstance().isDue(filePath, chapterIndex);
                        if (isWait) {
                            requestPage(nextPath, chapterIndex, i, 10);
                            LOG.I("LOG", "PostionCache nextPaint:" + chapterIndex + "  PageIndex:" + i);
                            break;
                        }
                    } else {
                        CartoonTask.CartoonPage localCartoonPage = nextCartoonPages.getPage(i);
                        if (localCartoonPage != null && localCartoonPage.owner != null) {
                            preloadPage(localCartoonPage, 10);
                        } else {
                            // A missing page in a parsed head ends the call without replacing
                            // loadedPaths.
                            return;
                        }
                    }
                }
            }
        }
        // Keeping only this call's window lets keys that fell outside it be prefetched again on a
        // later call.
        loadedPaths = loadedPaths__;
    }

    private void onChapterListLoaded(ChapterList chapterList) {
        if (chapterList == null) {
            return;
        }
        // The chapter list is replaced wholesale. Name and author are overwritten only with
        // non-empty values, and over status is 1 only when contentServer equals Y.
        chapters = chapterList.getChapters();
        chapterCount = chapterList.sequence;
        if (!StringUtils.isNullText(chapterList.bookName)) {
            bookItem.mName = chapterList.bookName;
        }
        if (!StringUtils.isNullText(chapterList.author)) {
            bookItem.mAuthor = chapterList.author;
        }
        bookItem.mBookOverStatus = (chapterList.contentServer != null && chapterList.contentServer.equals("Y")) ? 1 : 0;
        // Saved on the listener's thread, unlike updateReadProgress; the toast shows only when
        // both CartoonHelper flags are set.
        CartoonUtil.saveBookRecord(bookItem);
        if (CartoonHelper.getLastSavedFlag() && CartoonHelper.isCachedFlag() && bookItem != null) {
            ToastUtils.showToastIfNotEmpty(APP.getString(R.string.toast_book_added));
        }
    }

}
