/*
 * Opens a CHM book with LitReader, builds its chapter list, and serves the archive's entries to a
 * WebView through LocalServer, which calls sendFile for each request. The constructor starts the
 * server with this reader as its handler. openBook then runs doOpen, turns the saved read position
 * into a local URL and posts it with the saved offsets. Page URLs from the WebView go through
 * decodeContent to an archive-relative path, and that path is the key for chapter lookup,
 * bookmarks and the saved position. sendFile adds a script tag to the front of each HTML entry,
 * and it answers a fixed script path with SCROLL_SCRIPT.
 */
package app.book3;

import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;

import app.chapter.parser.ChapterNode;
import app.chapter.parser.DirEntry;
import app.chapter.parser.LitReader;
import app.chapter.parser.TocParser2;

import app.reader.text.FloatLabel;

import httpserver.LocalServer;
import httpserver.RequestHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ChmReader extends BookOpener {
    /**
     * JavaScript that sendFile serves at /ZHANGYUEscroll.js. initialize starts a timer that
     * scrolls the window by one pixel every 60 ms, and sc clears that timer.
     */
    public static String SCROLL_SCRIPT = "var currentpos, timer; \r\n" + " function initialize() {\r\n timer = setInterval(\"scrollwindow()\", 60); " + "}\r\n" + "  function sc() {\r\n clearInterval(timer);\r\n " + "}\r\n" + "  function scrollwindow() {\r\n  window.scrollBy(0, 1);\r\n   }\r\n";
    /**
     * sendFile writes this tag ahead of the bytes of every entry whose MIME type is text/html.
     */
    public static String SCROLL_SCRIPT_TAG = "<script src='ZHANGYUEscroll.js'></script>";
    /**
     * Set by sendFile only when it sends an HTML entry, so non-HTML requests leave it unchanged.
     */
    public DirEntry lastEntry;
    public LitReader chmLoader = new LitReader();
    public boolean useCachedFile;
    public String currentPosition;
    public TocParser2 chapterStore = new TocParser2();

    public ChmReader(String fileName) {
        super(fileName);
        this.bookItem.mType = 3;
        // Once the server is running, resolveLocalUrl builds http URLs on it instead of falling
        // back to chmLoader.resolvePath.
        LocalServer.getInstance().start(this, 0);
    }

    @Override
    public void onClose() {
        // Both parsers are cancelled before super.onClose, so a parse still running can stop;
        // doOpen treats a cancelled loader as success rather than throwing.
        if (chapterStore != null) {
            chapterStore.cancel();
        }
        if (chmLoader != null) {
            LOG.E("LOG", "CHM CLOSE");
            chmLoader.cancel();
        }
        super.onClose();
    }

    private boolean isRemoteUrl(String url) {
        // A null URL counts as remote, so every caller returns early instead of calling equals or
        // building a bookmark on null.
        return url == null || url.contains("://");
    }

    private String resolveLocalUrl(String url) {
        final LocalServer server = LocalServer.getInstance();
        String path = url;
        // Null becomes "" so the charAt check below never sees null.
        if (path == null || "".equals(path)) {
            path = "";
        }
        // With the server running, the path is joined to the server URL with exactly one slash:
        // "a/b.htm" becomes base + "/a/b.htm", and "/a.htm" becomes base + "/a.htm".
        if (server.isRunning()) {
            if (path.length() > 0 && path.charAt(0) != '/') {
                return server.getUrl() + "/" + path;
            }
            return server.getUrl() + path;
        }
        return chmLoader.resolvePath(path);
    }

    @Override
    public ChapterItem parseChapter(final Object view) {
        ChapterItem result = null;
        final android.webkit.WebView mWebView = (WebView) view;
        if (mWebView != null) {
            boolean codeSegmentState = false;
            // The URL is decoded to an archive-relative path so that it can be compared with the
            // chapter file paths.
            final String url = decodeContent(mWebView.getOriginalUrl());
            if (isRemoteUrl(url)) {
                return null;
            }
            final ArrayList<ChapterItem> chapters = getChapters(true);
            // Returns the last node in the first run of matching paths and stops at the first
            // non-match after that run. For paths [a, b, b, c] and url b, the result is the node
            // at index 2. Every item is cast to ChapterNode.
            int m = 0;
            for (int size = chapters.size(); m < size; ++m) {
                final ChapterNode tmp = (ChapterNode) chapters.get(m);
                if (tmp != null && url.equals(tmp.getFilePath())) {
                    result = (ChapterNode) chapters.get(m);
                    codeSegmentState = true;
                } else if (codeSegmentState) {
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void doOpen() throws IOException {
        // hhcPath is the file that the table-of-contents body is exported to, and parseAllChapters
        // reads it back.
        final String hhcPath = PATH.hhcPath(bookItem.mFile);
        chmLoader.reset(bookItem.mFile, PATH.getCacheDir());
        boolean suc = false;
        // A cancelled loader skips parsing and counts as success. If parse(false) returns false,
        // an IOException is thrown, and openBook turns it into status 402.
        if (chmLoader.isCancelled() || chmLoader.parse(false)) {
            suc = true;
        }
        if (!suc) {
            throw new IOException("Read Fail");
        }
        // A charset already stored on bookItem takes precedence over the one the loader detects.
        if (bookItem.mCharset == null) {
            bookItem.mCharset = chmLoader.getCharsetName();
        }
        if (chmLoader.hasBody()) {
            useCachedFile = chmLoader.exportBodyFile(hhcPath);
        }
        // Chapters come from the exported file only when a body exists and the export succeeded;
        // otherwise the archive's root entries fill the same list that getChapters returns.
        if (chmLoader.hasBody() && useCachedFile) {
            chapterStore.parseAllChapters(hhcPath, chmLoader.getCharsetName());
        } else {
            chmLoader.listRootEntries(chapterStore.getChapterItems());
        }
    }

    @Override
    public boolean isValid(final Object view) {
        if (view != null) {
            final String url = decodeContent(((WebView) view).getOriginalUrl());
            if (isRemoteUrl(url)) {
                return false;
            }
            final BookMark bookMark = new BookMark();
            bookMark.bookId = bookItem.mID;
            bookMark.position = url;
            return DBAdapter.getInstance().deleteBookMark(bookMark.bookId, bookMark.position);
        }
        return false;
    }

    @Override
    public boolean isOpen() {
        // openBook sets state 3 only after doOpen has succeeded.
        return this.openState == 3;
    }

    @Override
    public int getBookType() {
        return 0;
    }

    /** The CHM format code (FileItem.toFormatCode). */
    @Override
    public int getBookFormat() {
        return 3;
    }

    public String getFilePath2() {
        return chmLoader.getRootName();
    }

    @Override
    public Positon parsePosition(final String target) {
        return null;
    }

    @Override
    public boolean isReadable() {
        return true;
    }

    @Override
    public boolean isPreloaded() {
        return false;
    }

    @Override
    public int getLayoutMode() {
        return 0;
    }

    @Override
    public int getLayoutType() {
        return 3;
    }

    @Override
    public void clearHighlights() {
    }

    @Override
    public int openBook() {
        // Status 400 marks the start of opening. A failure sends 402 and returns -1. Success sends
        // message 401 carrying the start position and offsets, and returns 1.
        this.sendStatus(400);
        try {
            this.doOpen();
        } catch (Exception e) {
            e.printStackTrace();
            this.sendStatus(402);
            return -1;
        }
        // An empty saved position falls back to the root file through normalizeText. The resolved
        // URL is also kept in currentPosition.
        String startPos = this.currentPosition = this.normalizeText(this.bookItem.mReadPosition);
        final FloatLabel posPair = new FloatLabel();
        posPair.label = startPos;
        // second takes the X offset and first takes the Y offset.
        posPair.second = this.bookItem.mReadOffsetX;
        posPair.first = this.bookItem.mReadOffsetY;
        // The state is set before the 401 message is sent, so isOpen is already true when the
        // receiver handles that message.
        this.openState = 3;
        final Message message = new Message();
        message.what = 401;
        message.obj = posPair;
        this.sendMessage(message);
        return 1;
    }

    @Override
    public String normalizeText(String param1) {
        String url = param1;
        if (url == null || "".equals(url)) {
            url = chmLoader.getRootName();
        }
        return resolveLocalUrl(url);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public long getOffsetOf(final String text, final int index) {
        return 0L;
    }

    @Override
    public synchronized boolean sendFile(final OutputStream output, final String key, final int typeHint, final int derivative) throws IOException {
        // The key is decoded before lookup so that percent-encoded names match archive entries and
        // the script path.
        String uri = Uri.decode(key);
        DirEntry dirEntry = chmLoader.findEntry(uri);
        if ("/ZHANGYUEscroll.js".equals(uri)) {
            // The script is encoded in the book's charset, and the header uses the byte count, not
            // the character count.
            byte[] SCROLL_SCRIPT_BYTE = SCROLL_SCRIPT.getBytes(chmLoader.getCharsetName());
            RequestHandler.sendHeader(output, SCROLL_SCRIPT_BYTE.length, "application/x-javascript");
            output.write(SCROLL_SCRIPT_BYTE);
            output.flush();
        } else if (dirEntry == null) {
            RequestHandler.sendNotFound(output, uri);
        } else {
            String mimeType = RequestHandler.getMimeType(uri);
            // For HTML, the declared length is the entry size plus the tag's byte length, because
            // the tag bytes are written ahead of the entry data.
            if (mimeType.equals("text/html")) {
                // 获取标签
                byte[] SCROLL_SCRIPT_BYTE = SCROLL_SCRIPT_TAG.getBytes(chmLoader.getCharsetName());
                // 发送头部
                RequestHandler.sendHeader(output, dirEntry.size + SCROLL_SCRIPT_BYTE.length, mimeType);
                // 写入标签
                RequestHandler.writeBytes(output, SCROLL_SCRIPT_BYTE);
                // 将文件转成byte并写入response中
                chmLoader.writeEntryData(output, dirEntry);
                lastEntry = dirEntry;
            } else {
                RequestHandler.sendHeader(output, dirEntry.size, mimeType);
                chmLoader.writeEntryData(output, dirEntry);
            }
        }
        return true;
    }

    @Override
    public void deleteHighLight(final BookHighLight highLight) {
    }

    @Override
    public void updateHighLightColor(final BookHighLight highLight, final int type) {
    }

    @Override
    public void updateHighLightRemark(final BookHighLight oldHighlight, final String color) {
    }

    @Override
    public String decodeContent(final String url) {
        // Null passes through unchanged, and isRemoteUrl then rejects it.
        if (url == null) {
            return url;
        }
        final LocalServer server = LocalServer.getInstance();
        String cleanUrl = url;
        final String baseUrl = server.getUrl();
        // The loader's base path is stripped first; failing that, the server URL and the one
        // character after it are stripped. With server URL S, "S/a/b.htm" becomes "a/b.htm". An
        // external URL matches neither and is returned unchanged, still containing "://".
        final int localIndex = url.indexOf(chmLoader.getBasePath());
        if (-1 != localIndex) {
            cleanUrl = url.substring(localIndex + chmLoader.getBasePathLength());
        } else {
            final int remoteIndex = url.indexOf(baseUrl);
            if (-1 != remoteIndex) {
                cleanUrl = url.substring(remoteIndex + baseUrl.length() + 1);
            }
        }
        return cleanUrl;
    }

    @Override
    public void saveBookInfo(final Object view, final float param2, final float param3) {
        // Errors while reading the view are caught and printed, so super.saveBookInfo still runs.
        try {
            if (view != null) {
                final String pos = decodeContent(((WebView) view).getOriginalUrl());
                if (isRemoteUrl(pos)) {
                    return;
                }
                final String title = ((WebView) view).getTitle();
                // The page title wins. If there is no title and no earlier one, the page path is
                // used as the title.
                if (title != null) {
                    this.bookItem.mLastPageTitle = title;
                }
                if (this.bookItem.mLastPageTitle == null) {
                    this.bookItem.mLastPageTitle = pos;
                }
                this.bookItem.mReadPosition = pos;
                this.bookItem.mReadOffsetX = param2;
                this.bookItem.mReadOffsetY = param3;
                // Zoom is stored as a truncated percentage: a scale of 1.5 becomes 150.
                this.bookItem.mReadZoom = (int) (100.0f * ((WebView) view).getScale());
                this.bookItem.setLastDate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.saveBookInfo(view, param2, param3);
    }

    @Override
    public boolean matchesSource(final Object view, final String content) {
        boolean result = false;
        if (view != null) {
            final String url = decodeContent(((WebView) view).getOriginalUrl());
            if (isRemoteUrl(url)) {
                return false;
            }
            final BookMark bookMark = new BookMark();
            bookMark.bookId = bookItem.mID;
            bookMark.position = url;
            bookMark.percent = 0.0f;
            bookMark.content = content;
            bookMark.time = System.currentTimeMillis();
            return (-1L != DBAdapter.getInstance().insertBookMark(bookMark));
        }
        return result;
    }

    @Override
    public boolean isParsed(final Object view) {
            if (view != null) {
                final String url = decodeContent(((WebView) view).getOriginalUrl());
                if (isRemoteUrl(url)) {
                    return false;
                }
                final BookMark mark = new BookMark();
                mark.bookId = this.bookItem.mID;
                mark.position = url;
                return DBAdapter.getInstance().queryByUniQuecheckBookMarkExsit(mark.bookId, mark.position);
            }
        return false;
    }

    @Override
    public ArrayList<ChapterItem> getChapters(final boolean reload) {
        return chapterStore.getChapterItems();
    }

}
