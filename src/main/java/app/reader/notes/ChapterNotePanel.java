/*
 * Builds and drives a reader's tabbed table-of-contents window: showChapterList creates chapter,
 * bookmark and note pages, and showBookmarkList creates chapter and bookmark pages only. Both
 * store the reader and adapters in fields that the export, delete, edit and download actions read
 * later, so one of them has to run before those actions. Deletes and bulk deletes put cloud-sync
 * keys in a queue before removing database rows, and notify the rest of the app through
 * APP.sendEmptyMessage. Scroll offsets and sort direction are kept in static WindowUIChapList
 * fields, so they survive across panel instances. The static one-argument helpers let anonymous
 * listeners reach this panel's private members.
 */
package app.reader.notes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.IShareEdit;
import com.torbedor.iReader.Platform.Share.UIShareEdit;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.ui.window.WindowUIChapList;
import com.torbedor.read.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cloud.dalvetec.CloudSyncManager;
import cloud.dalvetec.SyncUtils;
import app.book3.BaseBookReader;
import app.book3.BookMark;
import app.book3.ChapterLoader;
import app.chapter.download.ChapterDownloadManager2;
import app.chapter.parser.ChapterNode;
import app.crypto.PlaceholderReplacer;
import app.util3.StringUtils;

/**
 * Keeps one chapter-list window and its adapters across calls: the first show call builds the
 * window, and later calls reuse or refresh it instead of inflating new pages.
 */
public final class ChapterNotePanel {

    /**
     * Created lazily by the first show call; its null check decides between building and
     * refreshing, and onDownloadProgress ignores updates while it is null.
     */
    public WindowUIChapList chapterListWindow;
    /**
     * The most recent popup from showNoteMenu or showHighlightMenu; edit and delete actions
     * dismiss it before doing their work.
     */
    public ZYMenuPopWindow menuPopup;
    /**
     * chapterPager comes from the extended layout in showChapterList and from the plain layout in
     * showBookmarkList; setupChapterList looks up the sort header through this field. notePager is
     * assigned only by showChapterList.
     */
    public ViewGroup chapterPager;
    public ViewGroup bookmarkPager;
    public ViewGroup notePager;

    /**
     * Adapters created by the setup methods; noteAdapter is built only when showChapterList builds
     * the window, so note export, edit and delete depend on that path having run.
     */
    public DownloadManager noteAdapter;
    public TocEntry chapterAdapter;
    public UpdateCallback bookmarkAdapter;
    public BaseLogin highlightAdapter;

    /**
     * Receives item click and long-click callbacks from all three lists; while it is null, a click
     * still closes the window but nothing else happens.
     */
    public ChapterRequest dialog;
    /**
     * Re-applied to the window on each show call, so a listener set here takes effect at the next
     * show.
     */
    public ListenerWindowStatus windowStatusListener;
    public int pendingPosition;
    public BaseBookReader bookSource;
    public RenderConfig renderConfig;
    /**
     * Chapter index where the current download run began; it is the base of the progress
     * percentage in onDownloadProgress and is reset to 0 when the run completes.
     */
    public int firstMissingIndex;
    /**
     * Stays false until the posted runnable in setupBookmarkList has restored the saved scroll
     * position, so that early onScroll callbacks cannot overwrite the cached bookmark offset with
     * the list's initial position.
     */
    public boolean bookmarkScrollReady = false;

    /**
     * HTML block produced once per highlight by buildNotesHtml; the tokens between "$$" delimiters
     * (chaptername, time, source, note) are extracted and filled per entry, and the joined blocks
     * become the content of the outer raw template.
     */
    public String noteTemplate =
            "<div style=\"font-size:10pt;padding:0 1em;\">"
                    + "<div style=\"border-bottom:1px dotted #ebebeb; padding:0.6em 0\">"
                    + "<div style=\"color:#999; font-size:9pt; margin-left:-11px; margin-bottom:5px; position:relative\"><em style=\"color:#e8554d; font-style:normal; margin-right:3px; font-size:9pt\">●</em>$$chaptername$$<span class=\"time\" style=\"position:absolute; right:0; top:2px;font-size:9pt\">$$time$$</span></div>"
                    + "<div><div style=\"display:table-cell; padding:5px 0; vertical-align:top\"><span style=\"width:3em; color:#999;\">原文：</span>$$source$$</div></div>"
                    + "<div><div style=\"display:table-cell; padding:5px 0; vertical-align:top\"><span style=\"width:3em; color:#999;\">笔记：</span>$$note$$</div></div>"
                    + "</div>"
                    + "</div>";

    /**
     * 1：下载剩余章节，2：导出笔记
     */
    public ChapClickListener downloadOrExportListener = type -> {
        // Type values other than 1 and 2 fall through without action; the listener is registered
        // on the window only in showChapterList's build path.
        switch (type) {
            case 1:
                downloadRemainingChapters();
                break;
            case 2:
                exportNotes();
                break;
        }
    };
    /**
     * Refreshes download-state indicators on the chapter page after onDownloadProgress has updated
     * the progress text.
     */
    public WindowUIChapList.DownloadProgressListener progressListener
            = new WindowUIChapList.DownloadProgressListener() {
        @Override
        public void onDownloadProgress(int downloadID, int chapID) {
            // 章节列表下载进度更新
            ListView mListView = (ListView) getChapterPager(ChapterNotePanel.this).findViewById(R.id.list_id);
            // Walks only the rows the ListView currently has as children, reading each row's
            // ViewHolder from its tag.
            for (int i = 0, count = mListView.getChildCount(); i < count; ++i) {
                ChapterCatalogAdapter.ViewHolder holder = (ChapterCatalogAdapter.ViewHolder) (mListView
                        .getChildAt(i).getTag());
                // Rows whose holder has no chapter bound are skipped, since refreshState needs a
                // chapter.
                if (holder.chapter != null) {
                    holder.refreshState();
                }
            }
        }
    };

    /**
     * Static bridge methods that take the panel as an argument; the anonymous listeners below call
     * them with ChapterNotePanel.this to reach private state and private methods.
     */
    public static void requestExportBookmarks(ChapterNotePanel v) {
        v.exportBookmarks();
    }

    public static ChapterRequest getDialog(ChapterNotePanel v) {
        return v.dialog;
    }

    public static boolean isBookmarkScrollReady(ChapterNotePanel v) {
        return v.bookmarkScrollReady;
    }

    public static UpdateCallback getBookmarkAdapter(ChapterNotePanel v) {
        return v.bookmarkAdapter;
    }

    public static WindowUIChapList getChapterListWindow(ChapterNotePanel v) {
        return v.chapterListWindow;
    }

    /**
     * Rebuilds the plain-text notes from the current note adapter contents on each call; nothing
     * is cached.
     */
    public static String getNotesText(ChapterNotePanel v) {
        return v.buildNotesText();
    }

    public static DownloadManager getNoteAdapter(ChapterNotePanel v) {
        return v.noteAdapter;
    }

    public static ViewGroup getNotePager(ChapterNotePanel v) {
        return v.notePager;
    }

    public static BaseBookReader getBookSource(ChapterNotePanel v) {
        return v.bookSource;
    }

    public static ViewGroup getChapterPager(ChapterNotePanel v) {
        return v.chapterPager;
    }

    public static ViewGroup getBookmarkPager(ChapterNotePanel v) {
        return v.bookmarkPager;
    }

    /**
     * Rebuilds the HTML export on each call; it can return null when the raw template cannot be
     * opened or read.
     */
    public static String getNotesHtml(ChapterNotePanel v) {
        return v.buildNotesHtml();
    }

    public static TocEntry getChapterAdapter(ChapterNotePanel v) {
        return v.chapterAdapter;
    }

    public static void requestExportHighlights(ChapterNotePanel v) {
        v.exportHighlights();
    }

    public static void requestValidateExport(ChapterNotePanel v, String exportClss, String content) {
        v.validateExport(exportClss, content);
    }

    public static void refreshEmptyView(ChapterNotePanel v, TocEntry adapter, ViewGroup pagerView) {
        v.updateEmptyView(adapter, pagerView);
    }

    public static void requestShareText(ChapterNotePanel v, String shareClass, String content) {
        v.shareText(shareClass, content);
    }

    public static void requestExportNotesToFile(ChapterNotePanel v, String noteText) {
        v.exportNotesToFile(noteText);
    }

    /**
     * Returns the value it was given, so callers can use the assignment inline.
     */
    public static boolean setBookmarkScrollReady(ChapterNotePanel v, boolean ready) {
        v.bookmarkScrollReady = ready;
        return ready;
    }

    public static void requestDeleteItem(ChapterNotePanel v, Object object) {
        v.deleteItem(object);
    }

    public static void requestConfirmDelete(ChapterNotePanel v, Object object, String nameMsg) {
        v.confirmDelete(object, nameMsg);
    }

    public static void requestEditNote(ChapterNotePanel v, Activity activity, Object object) {
        v.editNote(activity, object);
    }

    /**
     * Fills noteTemplate once per highlight and inserts the joined result into the outer
     * raw-resource template together with the book name and author. Entries whose positionS is
     * blank are skipped. Any exception while reading or filling the template makes the method
     * return null, which validateExport then reports as a failed export.
     */
    private String buildNotesHtml() {
        // Token names are extracted once and reused for every entry instead of being re-parsed
        // inside the loop.
        Set<String> keys = PlaceholderReplacer.extractTokens(noteTemplate, "$$");
        List<BookHighLight> datas = noteAdapter.getItems();
        int count = noteAdapter.getCount();
        Map<String, String> dataPool = new HashMap<String, String>();
        StringBuilder content = new StringBuilder();
        // Walks the adapter from its last index to its first, so the export lists notes in reverse
        // adapter order: items A, B, C produce blocks C, B, A.
        for (int i = count - 1; i >= 0; i--) {
            // Cleared per entry so that values from the previous highlight cannot leak into this
            // block.
            dataPool.clear();
            BookHighLight highLight = datas.get(i);
            if (!StringUtils.isBlank(highLight.positionS)) {
                dataPool.put("chaptername", bookSource.getChapterName(highLight.positionS));
                // The highlight's style value is passed as the time argument of DateFormat.format
                // and rendered as a yyyy-MM-dd date.
                dataPool.put("time", (String) DateFormat.format("yyyy-MM-dd", highLight.style));
                dataPool.put("source", highLight.summary);
                dataPool.put("note", highLight.remark);
                content.append(PlaceholderReplacer.replaceKeys(noteTemplate, dataPool, keys));
            }
        }
        String notes = content.toString();

        // The outer document comes from a raw resource read into a string; its bookname, author
        // and content placeholders receive the cleaned book name, the author and the joined note
        // blocks.
        Context context = APP.getAppContext();
        Resources mResources = context.getResources();
        InputStream mInputStream = mResources.openRawResource(R.raw.youdaonote_templete);
        if (mInputStream != null) {
            try {
                String templete = Util.readString(mInputStream);
                if (!TextUtils.isEmpty(templete)) {
                    dataPool.clear();
                    dataPool.put("bookname", Util.getClearBookName(bookSource.getBookItem().mName));
                    dataPool.put("author", bookSource.getBookItem().mAuthor);
                    dataPool.put("content", notes);
                }
                // replacePlaceholders works without a precomputed key set, unlike the per-entry
                // replaceKeys call above.
                return PlaceholderReplacer.replacePlaceholders(templete, dataPool);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Gives feedback through toasts: a device info code of -1 shows a network error, and otherwise
     * an empty title or empty content shows an export failure. It returns silently when there is
     * no current activity.
     */
    private void validateExport(String exportClss, String content) {
        Activity mActivity = APP.getCurrActivity();
        if (mActivity == null) {
            return;
        }
        int code = Device.getDeviceInfoCode(mActivity);
        if (code == -1) {
            APP.showToast(R.string.tip_net_error);
        } else {
            if (TextUtils.isEmpty(exportClss) || TextUtils.isEmpty(content)) {
                APP.showToast(R.string.export_fail);
            }
        }
    }

    /**
     * 笔记批量导出分享
     */
    private void exportNotes() {

        // The analytics event carrying book id and name is sent before the empty check, so it is
        // recorded even when there are no notes to export.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("bid", String.valueOf(bookSource.getBookItem().mBookID));
        map.put("name", bookSource.getBookItem().mName);
        BEvent.event("bkmu090101", map);
        // With no notes, a toast is shown and the export menu never opens, so the menu handlers
        // below can assume at least one adapter item.
        if (noteAdapter.getCount() <= 0) {
            APP.showToast(R.string.export_note_null);
            return;
        }
        // Declared final because the click handler dismisses this same menu before running the
        // chosen action.
        final ZYContextMenu contextMenu = new ZYContextMenu(APP.getCurrActivity());
        contextMenu.build(IMenu.initAliquotDAOCHU(), 19, new ListenerSlideText() {
            @Override
            public void onSlideClick(View view) {
                contextMenu.dismiss();
                HashMap<String, String> map = new HashMap<String, String>();
                // Each menu row carries its Aliquot in the view tag, and the switch below branches
                // on its mAliquotId.
                Aliquot aliquot = (Aliquot) view.getTag();

                switch (aliquot.mAliquotId) {
                    // Id 5 writes the plain-text notes to a file; the "set" value 1, 2 or 3 in the
                    // uc0103 event records which of the three choices was taken.
                    case 5:
                        map.put("set", "1");
                        BEvent.event("uc0103", map);
                        exportNotesToFile(getNotesText(ChapterNotePanel.this));
                        break;
                    // Id 6 shares the plain-text notes, using "<book name>-<note label>" as the
                    // share subject and chooser title.
                    case 6:
                        map.put("set", "2");
                        BEvent.event("uc0103", map);
                        String shareTitle = getBookSource(ChapterNotePanel.this).getBookItem().mName + "-"
                                + APP.getString(R.string.read_bz);
                        shareText(shareTitle, getNotesText(ChapterNotePanel.this));
                        break;
                    // Id 7 builds the HTML form with the same title and hands both to
                    // validateExport, which checks them and shows toasts.
                    case 7:
                        map.put("set", "3");
                        BEvent.event("uc0103", map);
                        String shareClass = getBookSource(ChapterNotePanel.this).getBookItem().mName + "-"
                                + APP.getString(R.string.read_bz);
                        String html = getNotesHtml(ChapterNotePanel.this);
                        validateExport(shareClass, html);
                        break;
                }
            }
        });
    }

    /**
     * 笔记导出本地存储
     */
    private void exportNotesToFile(String noteText) {
        // Declared outside the try block so that the finally block can reach the stream opened
        // inside it.
        FileOutputStream out = null;
        try {
            // An empty note list or blank text returns without writing a file and without showing
            // a dialog.
            if (noteAdapter.getCount() == 0 || StringUtils.isBlank(noteText)) {
                return;
            }
            // The notebook directory is created when missing; the file path is built by plain
            // string concatenation, dir + name + ".txt", with no separator added.
            String dir = PATH.getNoteBook();
            if (!FILE.isDirExist(dir)) {
                FILE.createDir(dir);
            }

            String name = FILE.getNameNoPostfix(bookSource.getBookItem().mFile) + "-" + APP.getString(R.string.read_bz);
            String path = dir + name + ".txt";
            File file = new File(path);
            // createNewFile leaves an existing file in place, and the FileOutputStream below
            // truncates it, so a repeated export overwrites the earlier file.
            file.createNewFile();
            out = new FileOutputStream(file);
            String postfix = noteText;
            out.write(postfix.getBytes("UTF-8"));
            // The location shown in the success dialog is a fixed relative folder label plus the
            // file name, not a path derived from dir.
            String storePath = "NoteReader/NoteBook/" + name;
            String message = String.format(APP.getString(R.string.cloud_my_notebook_Export_SUC), storePath);
            APP.showDialog_OK(APP.getString(R.string.cloud_my_notebook_edit_daochu), message, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FILE.close(out);
        }
    }

    /**
     * Blank content returns before any intent is built; exceptions while building or launching the
     * share are caught and printed.
     */
    private void shareText(String shareClass, String content) {
        if (StringUtils.isBlank(content)) {
            return;
        }
        try {
            // A plain-text ACTION_SEND intent carrying shareClass as subject and content as body.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareClass);
            sendIntent.putExtra(Intent.EXTRA_TEXT, content);

            Intent choose = Intent.createChooser(sendIntent, shareClass);
            if (choose == null) {
                return;
            }
            Activity mActivity = APP.getCurrActivity();
            safeStartActivity(mActivity, sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a debug log line, then starts the intent unless it is null; activity must be non-null
     * because it is dereferenced.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Finds the first chapter still pending download, starting from the chapter of the current
     * reading position (or chapter 0 when there is no position), and starts a download from there.
     * For example, if reading is in chapter 12 of 40 and chapter 15 is the first pending one from
     * 12 onward, firstMissingIndex becomes 15 and downloadChapter(bookId, 15, file, 40) is called.
     * Chapters before the reading position are not examined.
     */
    private void downloadRemainingChapters() {
        BookItem bookItem = bookSource.getBookItem();
        int bookId = bookItem.mBookID;
        // A download already running for this book's file shows a toast and starts nothing, so two
        // runs cannot overlap for one file.
        if (ChapterDownloadManager2.getInstance().isDownloading(bookItem.mFile)) {
            APP.showToast(R.string.chap_download_ing);
            return;
        }
        String pos = bookSource.getPosition();
        // Readers that are not ChapterLoader instances return silently, because
        // isChapterPendingDownload exists only on ChapterLoader.
        if (!(bookSource instanceof ChapterLoader)) {
            return;
        }
        boolean find = false;
        // i is declared outside the loop because its value after the break is the start index
        // passed to downloadChapter.
        int i = StringUtils.isNullText(pos) ? 0 : core.getPositionChapIndex(pos);
        for (; i < bookSource.getChapterCount(); i++) {
            if (((ChapterLoader) bookSource).isChapterPendingDownload(i)) {
                find = true;
                firstMissingIndex = i;
                break;
            }
        }
        // When nothing from the start index onward is pending, the success toast is shown instead
        // of starting a download.
        if (!find) {
            APP.showToast(R.string.chap_download_success);
        } else {
            ChapterDownloadManager2.getInstance().downloadChapter(bookId, i,
                    bookItem.mFile, bookSource.getChapterCount());
        }
    }

    /**
     * 同步当前书籍的标注到云端
     */
    private void exportHighlights() {

        // Puts a cloud-sync key for each stored highlight of this book in the queue under kind 2.
        // Book types 3 and 4, and books without a sync key, are skipped. confirmDelete calls this
        // before deleting the rows, because the keys are read from the database here.
        if (bookSource.getBookItem().mType == 3 || bookSource.getBookItem().mType == 4) {
            return;
        }
        String serId = SyncUtils.getBookKey(bookSource.getBookItem());
        if (StringUtils.isBlank(serId)) {
            return;
        }

        ArrayList<String> ids = new ArrayList<String>();
        DBAdapter db = DBAdapter.getInstance();
        ArrayList<BookHighLight> highLightList = db.queryHighLightsList(bookSource.getBookItem().mID);
        // A null query result counts as zero rows, so an empty id list is still queued in that
        // case.
        int size = highLightList == null ? 0 : highLightList.size();
        for (int i = 0; i < size; i++) {
            BookHighLight note = highLightList.get(i);
            // Highlight keys combine the book key with the start and end positions, so two
            // highlights with the same start but different ends get different keys.
            ids.add(SyncUtils.joinBookKey3(serId, note.positionS, note.positionE));
        }
        CloudSyncManager.getInstance().queueItemsByKey(serId, 2, ids);

    }

    /**
     * 同步当前书籍的书签到云端
     */
    private void exportBookmarks() {
        // Bookmark version of exportHighlights: the same skip rules, but queued under kind 1 with
        // keys built from the book key and the bookmark position only.
        if (bookSource.getBookItem().mType == 3 || bookSource.getBookItem().mType == 4) {
            return;
        }
        String serId = SyncUtils.getBookKey(bookSource.getBookItem());
        if (StringUtils.isBlank(serId)) {
            return;
        }

        ArrayList<String> ids = new ArrayList<String>();
        DBAdapter db = DBAdapter.getInstance();
        ArrayList<BookMark> bookMarks = db.queryBookMarksA(bookSource.getBookItem().mID);
        int size = bookMarks == null ? 0 : bookMarks.size();
        for (int i = 0; i < size; i++) {
            BookMark bookmark = bookMarks.get(i);
            ids.add(SyncUtils.joinBookKey(serId, bookmark.position));
        }
        CloudSyncManager.getInstance().queueItemsByKey(serId, 1, ids);
    }

    public void setPendingPosition(int position) {
        this.pendingPosition = position;
    }

    /**
     * Creates the note adapter, with text colour 0 for book types 3, 4 and 12 and the render
     * colour otherwise, so renderConfig must already be set. It also restores and records the note
     * list's scroll position through the static sCachedLeft and sCachedRight fields.
     */
    private void setupNoteList(BaseBookReader bookReader, ArrayList<BookHighLight> data, final ViewGroup pagerView) {
        noteAdapter = new DownloadManager(bookReader, data,
                bookReader.getBookItem().mType == 3 || bookReader.getBookItem().mType == 4
                        || bookReader.getBookItem().mType == 12 ? 0 : renderConfig.getColor());

        ListView listView = (ListView) pagerView.findViewById(R.id.list_id);
        listView.setAdapter(noteAdapter);
        // sCachedLeft holds the first visible item and sCachedRight its top offset in pixels, as
        // saved by onScroll below; this reopens the list where it was left.
        listView.setSelectionFromTop(WindowUIChapList.sCachedLeft, WindowUIChapList.sCachedRight);
        noteAdapter.notifyDataSetChanged();
        // The pager's tag holds its adapter so that other code holding only the page view can
        // reach the list data.
        pagerView.setTag(noteAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
                // The window is closed before the item is forwarded, so the dialog handles the
                // click with the panel already dismissed.
                getChapterListWindow(ChapterNotePanel.this).close();
                if (getDialog(ChapterNotePanel.this) != null) {
                    getDialog(ChapterNotePanel.this)
                            .onItemClick(getNoteAdapter(ChapterNotePanel.this).getItem(i), getNoteAdapter(ChapterNotePanel.this), i);
                }

            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int i, long id) {
                if (getDialog(ChapterNotePanel.this) != null) {
                    getDialog(ChapterNotePanel.this)
                            .onItemLongClick(arg1, getNoteAdapter(ChapterNotePanel.this).getItem(i), getNoteAdapter(ChapterNotePanel.this), i);
                }

                // Returning true consumes the long press, so the normal click listener does not
                // also fire, whether or not a dialog is set.
                return true;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Without children, getChildAt(0) would be null; the saved top is the first row's
                // offset, which is negative when that row is partly scrolled off.
                if (view != null && view.getChildCount() != 0) {
                    WindowUIChapList.sCachedLeft = firstVisibleItem;
                    WindowUIChapList.sCachedRight = view.getChildAt(0).getTop();
                }

            }
        });
        // Run last so that the empty state reflects the adapter that was just set.
        updateEmptyView(noteAdapter, pagerView);
    }

    public void setDialog(ChapterRequest dialog) {
        this.dialog = dialog;
    }

    public void setWindowStatusListener(ListenerWindowStatus listener) {
        this.windowStatusListener = listener;
    }

    /**
     * Synchronized so that two overlapping calls cannot both see a null window and build it twice.
     * The reader and config are stored first because the setup methods read them. The first call
     * builds three pages in catalog, bookmark, note order, which matches the tab labels. Later
     * calls only reselect the current chapter and refresh the chapter list. The window is shown at
     * the end unless it is already showing.
     */
    public synchronized void showChapterList(WindowControl winControl, BaseBookReader mBookReader, core mCore,
                                             RenderConfig config, String bookName) {
        bookSource = mBookReader;
        renderConfig = config;
        LayoutInflater mInflater = (LayoutInflater) APP.getAppContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        ArrayList<ChapterItem> chapters = mBookReader.getChapters(true);
        ChapterItem currentChap = mCore.getCatalogItemCur();

        if (chapterListWindow == null) {
            int type = mBookReader.getBookItem().mType;
            // The window is assigned before the setup calls because each of them ends in
            // updateEmptyView, which calls chapterListWindow.refreshPagers.
            chapterListWindow = new WindowUIChapList(APP.getAppContext(), mBookReader);

            List<View> pagerList = new ArrayList<View>();

            chapterPager = (ViewGroup) mInflater.inflate(R.layout.pop_read_chap_list_pager_ext, null);
            bookmarkPager = (ViewGroup) mInflater.inflate(R.layout.pop_read_chap_list_pager, null);
            notePager = (ViewGroup) mInflater.inflate(R.layout.pop_read_chap_list_pager, null);

            pagerList.add(chapterPager);
            pagerList.add(bookmarkPager);
            pagerList.add(notePager);

            setupChapterList(mBookReader, currentChap, chapters, chapterPager);
            setupNoteList(mBookReader, mBookReader.getHighLights(), notePager);
            setupBookmarkList(mBookReader, mBookReader.getBookMarks(), bookmarkPager);
            chapterListWindow.setPagers(pagerList);
            chapterListWindow.setThemeParams(config.getBgColor(), config.getColor(),
                    config.isUseBgImg() ? config.getBgImgPath() : "");
            chapterListWindow.setTabCounts(new int[]{R.string.catalog, R.string.bookmark, R.string.note});
            String name = TextUtils.isEmpty(bookName) ? mBookReader.getBookItem().mName : bookName;
            chapterListWindow.setBookName(name);
            chapterListWindow.setBookAuthorName(mBookReader.getBookItem().mAuthor);
            // Shown here on the build path; the isShowing check at the end then prevents a second
            // show of the same window key.
            winControl.show(900000008, chapterListWindow);
            // Download and export actions and the progress listener are attached only on this
            // build path, not by showBookmarkList.
            chapterListWindow.setChapClickListener(downloadOrExportListener, progressListener);
        } else {
            ListView listView = (ListView) chapterPager.findViewById(R.id.list_id);
            // Only a ChapterCatalogAdapter is refreshed here; a BaseLogin chapter list keeps its
            // existing items on later calls.
            if (listView.getAdapter() instanceof ChapterCatalogAdapter) {
                listView.setSelection(computeSelectionIndex(currentChap, chapters));
                chapterAdapter.setItems(chapters);
                chapterAdapter.notifyDataSetChanged();
            }
            updateEmptyView(chapterAdapter, chapterPager);
        }

        chapterListWindow.setListenerWindowStatus(windowStatusListener);

        if (winControl.isShowing(900000008)) {
            return;
        }
        winControl.show(900000008, chapterListWindow);
    }

    /**
     * Returns the row index of the current chapter, or 0 when either argument is null or nothing
     * matches. For ChapterNode chapters it does not return the matching index: it returns the last
     * row flagged isCurrent seen up to the key match, so with row 2 flagged current and the key
     * matching row 4, the result is 2. Other chapter types are matched by equal getId values.
     */
    private int findChapterIndex(ChapterItem currentChap, ArrayList<ChapterItem> chapters) {

        int position = 0;
        if (currentChap == null || chapters == null) {
            return 0;
        }
        int count = chapters.size();
        for (int i = 0; i < count; i++) {

            // When currentChap is a ChapterNode, every row is cast to ChapterNode too, so the list
            // must hold only ChapterNode items in that case.
            if (currentChap instanceof ChapterNode) {
                ChapterNode chapter = (ChapterNode) currentChap;
                ChapterNode c1 = (ChapterNode) chapters.get(i);
                if (c1.isCurrent()) {
                    position = i;
                }
                if (c1.getKey() != null && c1.getKey().equals(chapter.getKey())) {
                    return position;
                }
            } else {
                ChapterItem c1 = chapters.get(i);
                if (c1 != null && c1.getId() == currentChap.getId()) {
                    return i;
                }
            }

        }
        return 0;
    }

    /**
     * 显示高亮笔记菜单
     */
    public void showNoteMenu(final Activity activity, final Object object, View v) {
        // A new popup replaces menuPopup on each call, and its menu item ids are string resource
        // ids, which is what the branches below compare against.
        menuPopup = new ZYMenuPopWindow(activity, new int[0]);
        Util.setContentDesc(menuPopup.menuView, "notes_menu_items");
        menuPopup.setMenus(IMenu.initMenuNote());
        menuPopup.setOnItemClick(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long id) {
                if (id == R.string.menu_note_edit) {
                    editNote(activity, object);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("set", "1");
                    BEvent.event("uc0102", map);
                } else if (id == R.string.menu_note_delete) {
                    deleteItem(object);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("set", "2");
                    BEvent.event("uc0102", map);
                } else if (id == R.string.menu_note_delete_all) {
                    confirmDelete(object, APP.getString(R.string.tanks_tip_all_delete_note));
                }
            }
        });
        menuPopup.show(v);
    }

    /**
     * Called from the download side and posted to the UI thread. It acts only while the chapter
     * tab (pager position 0) is showing; updates that arrive while another tab is showing are
     * dropped, including the completion one. A chapterId at or past the chapter count means the
     * run has finished.
     */
    public void onDownloadProgress(final int downloadId, final int chapterId) {
        if (progressListener != null && bookSource != null && chapterListWindow != null) {
            APP.runOnUiThread(() -> {
                int currentTab = chapterListWindow.viewPagerPosition;
                if (currentTab == 0) {
                    int chapterCount = bookSource.getChapterCount();
                    if (chapterId >= chapterCount) {
                        APP.showToast(R.string.chap_download_success);
                        chapterListWindow.refreshDownloadView();
                        firstMissingIndex = 0;
                    } else {
                        LinearLayout layout = chapterListWindow.exportNotesLayout;
                        if (layout != null) {
                            layout.setVisibility(View.VISIBLE);
                            // The layout's second child is expected to be the TextView that holds
                            // the progress message.
                            TextView textView = (TextView) layout.getChildAt(1);
                            String message = APP.getString(R.string.chap_download_progress);
                            // The percentage is computed over the chapters of this run only: with
                            // 40 chapters, firstMissingIndex 15 and chapterId 20, calcPercent
                            // receives 25 and 5.
                            String percent = StringUtils.calcPercent(
                                    chapterCount - firstMissingIndex, chapterId - firstMissingIndex) + "%";
                            textView.setText(String.format(message, percent));
                        }
                    }
                    progressListener.onDownloadProgress(downloadId, chapterId);
                }
            });
        }
    }

    /**
     * Builds the plain-text export in the same reverse adapter order as the HTML version, skipping
     * entries whose positionS is blank. Each entry is a date line, the summary after its label,
     * the remark after its label (empty when blank), and a blank line, all with CRLF line endings.
     * Exceptions are swallowed, returning whatever text was built before the failure.
     */
    private String buildNotesText() {
        StringBuilder buffer = new StringBuilder();
        try {
            List<BookHighLight> datas = noteAdapter.getItems();
            BookHighLight highLight;
            for (int i = noteAdapter.getCount() - 1; i >= 0; i--) {
                highLight = datas.get(i);
                if (!StringUtils.isBlank(highLight.positionS)) {
                    buffer.append((String) DateFormat.format("yyyy-MM-dd", highLight.style));
                    buffer.append("\r\n");
                    buffer.append(APP.getAppContext().getString(R.string.note_edit_content_title)).append(highLight.summary);
                    buffer.append("\r\n");
                    buffer.append(APP.getAppContext().getString(R.string.cloud_book_remark_title))
                            .append(StringUtils.isBlank(highLight.remark) ? "" : highLight.remark);
                    buffer.append("\r\n");
                    buffer.append("\r\n");
                }
            }
        } catch (Exception e) {
        }
        return buffer.toString();
    }

    /**
     * Reduced variant of showChapterList with only a chapter page and a bookmark page. Chapters
     * are cut to top-level items, and theme colours come from resources rather than the render
     * config. It never creates notePager or noteAdapter, and if a window already exists from
     * either show method it is reused unchanged, apart from the status listener.
     */
    public synchronized void showBookmarkList(WindowControl winControl, BaseBookReader mBookReader, ChapterNode currentChap) {

        bookSource = mBookReader;
        LayoutInflater mInflater = (LayoutInflater) APP.getAppContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        if (chapterListWindow == null) {
            chapterListWindow = new WindowUIChapList(APP.getAppContext(), mBookReader);

            chapterPager = (ViewGroup) mInflater.inflate(R.layout.pop_read_chap_list_pager, null);
            bookmarkPager = (ViewGroup) mInflater.inflate(R.layout.pop_read_chap_list_pager, null);

            List<View> pagerList = new ArrayList<View>();

            pagerList.add(chapterPager);
            pagerList.add(bookmarkPager);

            // filterTopLevelChapters iterates the list directly, so getChapters must not return
            // null here.
            ArrayList<ChapterItem> chapters = filterTopLevelChapters(mBookReader.getChapters(true));

            setupChapterList(mBookReader, currentChap, chapters, chapterPager);
            setupBookmarkList(mBookReader, mBookReader.getBookMarks(), bookmarkPager);
            chapterListWindow.setPagers(pagerList);
            chapterListWindow.setThemeParams(
                    APP.getResources().getColor(R.color.color_list_bg),
                    APP.getResources().getColor(R.color.color_font_default_hint),
                    "");
            chapterListWindow.setTabCounts(new int[]{R.string.catalog, R.string.bookmark});
            chapterListWindow.setBookName(mBookReader.getBookItem().mName);
            chapterListWindow.setBookAuthorName(mBookReader.getBookItem().mAuthor);
        }

        chapterListWindow.setListenerWindowStatus(windowStatusListener);

        if (winControl.isShowing(900000008)) {
            return;
        }
        winControl.show(900000008, chapterListWindow);
    }

    /**
     * Sets up the chapter adapter, the sort header (except for book type 3) and the click
     * handlers, then selects the current chapter. Book type 10 gets its own copy of the data,
     * while other types hand the caller's list to the adapter as is. Type 3 uses a BaseLogin
     * adapter with no sort header.
     */
    private void setupChapterList(BaseBookReader bookReader, ChapterItem currentChap, ArrayList<ChapterItem> data,
                                  final ViewGroup pagerView) {
        final ListView listView = (ListView) pagerView.findViewById(R.id.list_id);

        ArrayList<ChapterItem> list;
        if (bookReader.getBookItem().mType == 10) {
            list = new ArrayList<ChapterItem>();
            if (data != null)
                list.addAll(data);
        } else {
            list = data;
        }

        if (bookReader.getBookItem().mType == 3) {
            chapterAdapter = new BaseLogin(list, currentChap);
        } else {

            chapterAdapter = new ChapterCatalogAdapter(list, currentChap,
                    bookReader.getBookItem().mType == 3 || bookReader.getBookItem().mType == 4
                            || bookReader.getBookItem().mType == 12 ? 0 : renderConfig.getColor()
                    , bookSource);

            // The sort header is looked up through the chapterPager field, not the pagerView
            // parameter; both callers pass chapterPager, so these are the same view.
            final TextView sortView = (TextView) chapterPager.findViewById(R.id.sort_id);
            sortView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));

            // Applies the saved static direction first, so a rebuilt list opens in the order the
            // user last chose.
            updateSortOrder(sortView, WindowUIChapList.sEnabled);

            if (data != null && data.size() > 0) {

                sortView.setVisibility(View.VISIBLE);

                if (sortView != null) {
                    // The header text is the chapter count followed by the localized chapters
                    // label, for example "120 " plus that label.
                    sortView.setText(list.size() + " " + APP.getString(R.string.chapters));
                    sortView.setOnClickListener(v -> {

                        // A tap flips the direction, then reselects the current chapter by its
                        // mirrored index so that it stays in view after the reversal.
                        updateSortOrder(sortView, !WindowUIChapList.sEnabled);
                        int position = computeSelectionIndex(currentChap, (ArrayList<ChapterItem>) chapterAdapter.getItems());
                        listView.setSelection(position);
                        chapterAdapter.notifyDataSetChanged();

                    });
                }
            } else {
                sortView.setVisibility(View.GONE);
            }

        }

        listView.setAdapter(chapterAdapter);
        chapterAdapter.notifyDataSetChanged();
        pagerView.setTag(chapterAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 章节列表点击事件

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
                // For a BaseLogin list, tapping the chapter already flagged current leaves the
                // window open; any other tap closes it before the click is forwarded.
                if (getChapterAdapter(ChapterNotePanel.this) instanceof BaseLogin) {
                    ChapterNode chapter = (ChapterNode) getChapterAdapter(ChapterNotePanel.this).getItem(i);
                    if (!chapter.isCurrent()) {
                        getChapterListWindow(ChapterNotePanel.this).close();
                    }
                } else {
                    getChapterListWindow(ChapterNotePanel.this).close();
                }
                if (getDialog(ChapterNotePanel.this) != null) {
                    getDialog(ChapterNotePanel.this)
                            .onItemClick(getChapterAdapter(ChapterNotePanel.this).getItem(i), getChapterAdapter(ChapterNotePanel.this), i);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int i, long id) {
                if (getDialog(ChapterNotePanel.this) != null) {
                    getDialog(ChapterNotePanel.this)
                            .onItemLongClick(arg1, getChapterAdapter(ChapterNotePanel.this).getItem(i), getChapterAdapter(ChapterNotePanel.this), i);
                }

                return true;
            }
        });
        // Initial selection is computed against data in its original order and mirrored by
        // computeSelectionIndex when the list is descending.
        int position = computeSelectionIndex(currentChap, data);
        listView.setSelection(position);
        updateEmptyView(chapterAdapter, pagerView);
    }

    /**
     * Stores the direction in the static WindowUIChapList.sEnabled flag and reverses the adapter's
     * list in place when its first item does not match that direction. With the flag true the list
     * is kept with an id-0 chapter first (ids 0..9 stay ascending); with it false, a list starting
     * at id 0 is reversed to 9..0. An empty or null list leaves everything except the flag
     * unchanged.
     */
    private void updateSortOrder(final TextView sortView, boolean enabled) {
        WindowUIChapList.sEnabled = enabled;
        List<ChapterItem> chapterItemItems = chapterAdapter.getItems();
        if (chapterItemItems != null && chapterItemItems.size() > 0) {
            if (WindowUIChapList.sEnabled) {
                if (chapterItemItems.get(0) instanceof ChapterItem && chapterItemItems.get(0).getId() != 0) {
                    Collections.reverse(chapterItemItems);
                }

                chapterAdapter.setItems(chapterItemItems);

                // The arrow icon is an 18dp square tinted with the font colour at 0.7
                // transparency; chapter_sort_down marks the enabled state and chapter_sort_up the
                // other.
                Drawable drawable = ContextCompat.getDrawable(APP.getContext(),
                        R.drawable.chapter_sort_down);
                if (drawable != null) {
                    drawable.setBounds(0, 0, Util.dipToPixel(APP.getAppContext(), 18), Util.dipToPixel(APP.getAppContext(), 18));
                    drawable.setTint(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
                    sortView.setCompoundDrawables(null, null, drawable, null);
                }

            } else {

                if (chapterItemItems.get(0) instanceof ChapterItem && chapterItemItems.get(0).getId() == 0) {
                    Collections.reverse(chapterItemItems);
                }

                chapterAdapter.setItems(chapterItemItems);

                Drawable drawable = ContextCompat.getDrawable(APP.getContext(),
                        R.drawable.chapter_sort_up);
                if (drawable != null) {
                    drawable.setBounds(0, 0, Util.dipToPixel(APP.getAppContext(), 18), Util.dipToPixel(APP.getAppContext(), 18));
                    drawable.setTint(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
                    sortView.setCompoundDrawables(null, null, drawable, null);
                }

                chapterAdapter.setItems(chapterItemItems);
            }
        }
    }

    /**
     * Creates the bookmark adapter, using the default hint colour for book types 3, 4 and 12 and
     * the render colour otherwise. Scroll restore goes through sCachedOffset and sCachedTop, which
     * are separate from the fields used by the note list.
     */
    private void setupBookmarkList(BaseBookReader bookReader, ArrayList<BookMark> data, final ViewGroup pagerView) {
        int color = bookReader.getBookItem().mType == 3 || bookReader.getBookItem().mType == 4
                || bookReader.getBookItem().mType == 12 ? APP.getResources()
                .getColor(R.color.color_font_default_hint) : renderConfig.getColor();
        bookmarkAdapter = new UpdateCallback(data, color);
        final ListView bookmarkListView = (ListView) pagerView.findViewById(R.id.list_id);
        bookmarkListView.setAdapter(bookmarkAdapter);
        bookmarkAdapter.notifyDataSetChanged();
        pagerView.setTag(bookmarkAdapter);
        // Reset before the listeners are attached so that the scroll listener ignores callbacks
        // until the posted restore below has run.
        bookmarkScrollReady = false;
        bookmarkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
                getChapterListWindow(ChapterNotePanel.this).close();
                if (getDialog(ChapterNotePanel.this) != null) {
                    getDialog(ChapterNotePanel.this)
                            .onItemClick(getBookmarkAdapter(ChapterNotePanel.this).getItem(i), getBookmarkAdapter(ChapterNotePanel.this), i);
                }
            }
        });
        bookmarkListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int i, long id) {
                if (getDialog(ChapterNotePanel.this) != null) {
                    getDialog(ChapterNotePanel.this)
                            .onItemLongClick(arg1, getBookmarkAdapter(ChapterNotePanel.this).getItem(i), getBookmarkAdapter(ChapterNotePanel.this), i);
                }

                return true;
            }
        });
        bookmarkListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (view != null && view.getChildCount() != 0 && isBookmarkScrollReady(ChapterNotePanel.this)) {
                    WindowUIChapList.sCachedOffset = firstVisibleItem;
                    WindowUIChapList.sCachedTop = view.getChildAt(0).getTop();
                }

            }
        });
        // The restore is deferred to a later message on the application handler, and only after it
        // runs does the scroll listener begin saving positions again.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                bookmarkListView.setSelectionFromTop(WindowUIChapList.sCachedOffset, WindowUIChapList.sCachedTop);
                setBookmarkScrollReady(ChapterNotePanel.this, true);
            }
        });
        updateEmptyView(bookmarkAdapter, pagerView);
    }

    /**
     * Shows the list or its empty placeholder depending on the adapter's count and picks the
     * placeholder icon by adapter class; a BaseLogin adapter keeps the layout's default icon. It
     * ends with chapterListWindow.refreshPagers, so the window must already exist when this runs.
     */
    private void updateEmptyView(TocEntry adapter, final ViewGroup pagerView) {
        ImageView nullImage = (ImageView) pagerView.findViewById(R.id.list_null_show_img_id);
        if (adapter.getCount() == 0) {
            pagerView.findViewById(R.id.list_id).setVisibility(View.GONE);
            pagerView.findViewById(R.id.list_scrooll).setVisibility(View.VISIBLE);

            if (adapter instanceof UpdateCallback) {
                nullImage.setImageResource(R.drawable.bookmarks_empty_icon);
            } else if (adapter instanceof DownloadManager) {
                nullImage.setImageResource(R.drawable.book_description_empty_icon);
            } else if (adapter instanceof ChapterCatalogAdapter) {
                nullImage.setImageResource(R.drawable.book_directory_empty_icon);
            }
            nullImage.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
        } else {
            pagerView.findViewById(R.id.list_id).setVisibility(View.VISIBLE);
            pagerView.findViewById(R.id.list_scrooll).setVisibility(View.GONE);
        }
        chapterListWindow.refreshPagers();

    }

    /**
     * In descending order the index is mirrored so that it points at the same chapter: with 10
     * chapters and the current one at index 3, the selected row is 10 - 1 - 3 = 6. An empty or
     * null list gives 0.
     */
    private int computeSelectionIndex(ChapterItem currentChap, ArrayList<ChapterItem> data) {
        int position = findChapterIndex(currentChap, data);

        if (WindowUIChapList.sEnabled) {
            return position;
        } else {

            if (data != null && data.size() > 0) {
                return data.size() - 1 - position;
            }
            return 0;
        }
    }

    /**
     * 显示标注菜单
     */
    public void showHighlightMenu(final Activity activity, final Object object, View location) {
        // Like showNoteMenu, a new popup replaces menuPopup, but here the menu offers only delete
        // and delete-all with bookmark wording, and no content description is set.
        menuPopup = new ZYMenuPopWindow(activity, new int[0]);
        menuPopup.setMenus(IMenu.initMenuMark());
        menuPopup.setOnItemClick(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long id) {
                if (id == R.string.bookmark_dlete) {
                    deleteItem(object);
                } else if (id == R.string.bookmark_dleteAll) {
                    confirmDelete(object, APP.getString(R.string.tanks_tip_all_delete_mark));
                }
            }
        });
        menuPopup.show(location);
    }

    /**
     * 笔记编辑
     */
    private void editNote(final Activity activity, final Object object) {

        // The popup is dismissed before the edit dialog opens so that the two windows do not
        // overlap.
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        final BookHighLight highLight = (BookHighLight) object;

        if (highLight == null) {
            return;
        }

        String sumString = highLight.summary;

        // When the reading config's mLanguage flag is set, a non-empty summary is converted
        // through core.convertStrFanJian before being shown; the stored summary is left unchanged.
        if (ConfigMgr.getInstance().getReadConfig().mLanguage)
            if (!TextUtils.isEmpty(sumString))
                sumString = core.convertStrFanJian(sumString, 1);
        Bundle bundle = UIShareEdit.initBundle(APP.getString(R.string.read_bz), "", sumString, "",
                "", StringUtils.isNullText(highLight.remark) ? "" : highLight.remark, false);
        UIShareEdit shareEdit = new UIShareEdit(APP.getCurrActivity(),
                R.array.alert_btn_light_note, new IShareEdit() {

            // Saving updates the reader's copy of the remark, the highlight object and the
            // database row, then refreshes the note list and sends message 300 to the app.
            @Override
            public void onEdit(String editText, String type) {
                getBookSource(ChapterNotePanel.this).updateHighLightRemark(highLight, editText);
                highLight.remark = editText;
                DBAdapter.getInstance().updateHighLight(highLight);
                getNoteAdapter(ChapterNotePanel.this).notifyDataSetChanged();
                APP.sendEmptyMessage(300);
            }
        }, bundle);
        shareEdit.setIconSummaryText(APP.getString(R.string.note_edit_content_title));
        shareEdit.show();
        // Content descriptions are applied after show, using the views the shown dialog exposes.
        setEditContentDescriptions(shareEdit);
    }

    private void setEditContentDescriptions(UIShareEdit shareEdit) {
        // 笔记编辑cd内容
        Util.setContentDesc(shareEdit.getTitleBar().getTitleView(), "notes_title");
        Util.setContentDesc(shareEdit.getTitleBar().getLeftIconView(), "back_button");
        // The cancel and save labels are set only when the button group has at least two children,
        // which avoids an out-of-range child lookup.
        if (shareEdit.getGroupButtonUnSelected().getLayout().getChildCount() >= 2) {
            Util.setContentDesc(shareEdit.getGroupButtonUnSelected().getLayout().getChildAt(0), "cancel_button");
            Util.setContentDesc(shareEdit.getGroupButtonUnSelected().getLayout().getChildAt(1), "save_button");
        }
    }

    /**
     * 删除书签或笔记
     */
    private void deleteItem(Object object) {
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        if (object instanceof BookMark) {
            BookMark book = (BookMark) object;
            syncBookmarkRemoval(book);
            DBAdapter.getInstance().deleteBookMark(book.id);
            bookmarkAdapter.removeItem(object);
            bookmarkAdapter.notifyDataSetChanged();
            updateEmptyView(bookmarkAdapter, bookmarkPager);
            APP.sendEmptyMessage(309);
        } else if (object instanceof BookHighLight) {
            BookHighLight highLight = (BookHighLight) object;
            syncHighlightRemoval(highLight);
            DBAdapter.getInstance().deleteHighLight(highLight.id);
            bookSource.deleteHighLight2(highLight);
            noteAdapter.removeItem(object);
            noteAdapter.notifyDataSetChanged();
            updateEmptyView(noteAdapter, notePager);
        }
        APP.sendEmptyMessage(300);
    }

    /**
     * 删除所有书签或笔记或标注
     */
    private void confirmDelete(final Object object, String nameMsg) {

        if (menuPopup != null) {
            menuPopup.dismiss();
        }

        // Removes all bookmarks or all highlights of the item's book once the user confirms, which
        // the dialog reports as a true Boolean in data1. exportBookmarks and exportHighlights read
        // the stored rows, so they must run before the delete-by-book calls or no keys would be
        // queued.
        APP.showDialog_custom(APP.getString(R.string.tanks_tip), nameMsg, R.array.alert_btn_d,
                new ListenerDialogEvent() {

                    @Override
                    public void onEvent(int which, Object data1, Object data2, int type) {
                        if ((Boolean) data1) {
                            if (object instanceof BookMark) {
                                BookMark book = (BookMark) object;
                                exportBookmarks();
                                DBAdapter.getInstance().deleteBookMarkByBookId(book.bookId);
                                getBookmarkAdapter(ChapterNotePanel.this).clear();
                                getBookmarkAdapter(ChapterNotePanel.this).notifyDataSetChanged();
                                refreshEmptyView(ChapterNotePanel.this, getBookmarkAdapter(ChapterNotePanel.this), getBookmarkPager(ChapterNotePanel.this));
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("set", "3");
                                BEvent.event("uc0102", map);
                                APP.sendEmptyMessage(309);
                            } else if (object instanceof BookHighLight) {
                                BookHighLight highLight = (BookHighLight) object;
                                exportHighlights();
                                DBAdapter.getInstance().deleteHighLightByBookId(highLight.bookId);
                                // Highlights are also cleared from the reader, so that the open
                                // book stops drawing them as well as dropping them from the list.
                                getBookSource(ChapterNotePanel.this).clearHighlights();
                                getNoteAdapter(ChapterNotePanel.this).clear();
                                getNoteAdapter(ChapterNotePanel.this).notifyDataSetChanged();
                                refreshEmptyView(ChapterNotePanel.this, getNoteAdapter(ChapterNotePanel.this), getNotePager(ChapterNotePanel.this));
                            }
                            APP.sendEmptyMessage(300);
                        }
                    }
                }, false, null);
    }

    /**
     * Keeps only chapters with mLevel 0, in their original order: levels [0, 1, 1, 0] keep the
     * first and fourth items. data must not be null.
     */
    private ArrayList<ChapterItem> filterTopLevelChapters(ArrayList<ChapterItem> data) {
        ArrayList<ChapterItem> items = new ArrayList<>();
        for (ChapterItem mChapterItem : data) {
            if (mChapterItem.mLevel == 0) {
                items.add(mChapterItem);
            }
        }
        return items;
    }

    /**
     * 删除云端对应的书签信息
     */
    private void syncBookmarkRemoval(BookMark bookmark) {
        // Same skip rules as exportBookmarks, but queues one key for one bookmark through
        // queueItems under kind 1.
        if (bookSource.getBookItem().mType == 3 || bookSource.getBookItem().mType == 4) {
            return;
        }
        String serId = SyncUtils.getBookKey(bookSource.getBookItem());
        if (StringUtils.isBlank(serId)) {
            return;
        }

        String bookId = SyncUtils.joinBookKey(serId, bookmark.position);
        ArrayList<String> list = new ArrayList<String>();
        list.add(bookId);
        CloudSyncManager.getInstance().queueItems(1, serId, list);
    }

    /**
     * 删除云端对应的笔记、标注信息
     */
    private void syncHighlightRemoval(BookHighLight highlight) {
        // Highlight version of syncBookmarkRemoval: one key built from the start and end
        // positions, queued under kind 2.
        if (bookSource.getBookItem().mType == 3 || bookSource.getBookItem().mType == 4) {
            return;
        }
        String serId = SyncUtils.getBookKey(bookSource.getBookItem());
        if (StringUtils.isBlank(serId)) {
            return;
        }

        String bookId = SyncUtils.joinBookKey3(serId, highlight.positionS, highlight.positionE);
        ArrayList<String> list = new ArrayList<String>();
        list.add(bookId);
        CloudSyncManager.getInstance().queueItems(2, serId, list);
    }
}
