/*
 * Base for readers that open a book on a background thread and report back through an Android
 * Handler. startParsing stores the handler, sets openState to 1 and runs openBook on a thread
 * named Thread_OpenParser. Subclasses supply doOpen, decodeContent, normalizeText and
 * parseChapter. sendStatus and sendMessage post to that handler and drop messages once onClose has
 * cleared it. Book metadata and progress go to the DBAdapter singleton, and most capability
 * queries return fixed false, null or zero defaults.
 */
package app.book3;

import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;

import java.io.IOException;
import java.util.ArrayList;

import httpserver.ServerHost;

public abstract class BookOpener extends BaseBookReader implements ServerHost {

    public Thread parseThread;
    public int openState;
    public Handler handler;

    public BookOpener(String path) {
        super(path);
    }

    @Override
    public String getCharset() {
        return bookItem.mCharset;
    }

    /**
     * Resets openState and removes pending messages with code 401 before dropping the handler, so
     * later sendStatus calls become no-ops. Any exception here, including one from a null handler,
     * is caught and printed.
     */
    @Override
    public void onClose() {
        try {
            openState = 0;

            handler.removeMessages(401);

            handler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isBookMarked(String text, float percentFull, float percentChapter) {
        return false;
    }

    @Override
    public ArrayList<BookMark> getBookMarks() {
        return DBAdapter.getInstance().queryBookMarksA(bookItem.mID);
    }

    @Override
    public boolean needsRepair() {
        return false;
    }

    @Override
    public ServerHost getResourceHandler() {
        return null;
    }

    @Override
    public Positon parsePosition(String pos) {
        return null;
    }

    @Override
    public String setCharset(String charset) {
        bookItem.mCharset = charset;
        return bookItem.mCharset;
    }

    public boolean isValid(Object param) {
        return false;
    }

    public abstract void doOpen() throws IOException;

    public boolean matchesSource(Object param, String filePath) {
        return false;
    }

    public boolean isParsed(Object param) {
        return false;
    }

    public abstract String decodeContent(String content);

    public abstract String normalizeText(String text);

    public abstract ChapterItem parseChapter(Object param);

    /**
     * The handler is assigned before the thread starts so that anything the thread posts through
     * sendStatus or sendMessage reaches it. Calling this again replaces parseThread and the
     * handler without stopping the earlier thread.
     */
    public void startParsing(Handler h) {
        this.openState = 1;
        this.handler = h;
        this.parseThread = new Thread(new Runnable() {

            @Override
            public void run() {
                openBook();
            }
        });
        parseThread.setName("Thread_OpenParser");
        parseThread.start();
    }

    /**
     * The null check lets the parse thread keep calling this after onClose without failing. The
     * status is sent as an empty message whose what field is the status value.
     */
    public final void sendStatus(int status) {
        if (handler != null)
            handler.sendEmptyMessage(status);
    }

    public final void sendMessage(Message msg) {
        if (handler != null)
            handler.sendMessage(msg);
    }

    /**
     * Skipped unless isOpen holds. An mID of -1 marks a book that is not yet stored, so it is
     * inserted; otherwise the row is updated and, when the shelf sorts by time, moved to the
     * front.
     */
    @Override
    public void saveBookInfo(Object param, float percentFull, float percentChapter) {
        if (!isOpen()) return;
        bookItem.mReadTime = System.currentTimeMillis();
        if (bookItem.mID == -1) {
            DBAdapter.getInstance().insertBook(bookItem);
        } else {
            DBAdapter.getInstance().updateBook(bookItem);
            if (BookSHUtil.isTimeSort())
                DBAdapter.getInstance().pushBookToFirstOrder(bookItem.mID);
        }
    }

    /**
     * Same insert-or-update as saveBookInfo but without reordering the shelf; the two percent
     * arguments are not stored here.
     */
    @Override
    public void saveReadProgress(float percentFull, float percentChapter) {
        if (!isOpen()) return;
        bookItem.mReadTime = System.currentTimeMillis();
        if (bookItem.mID == -1) {
            DBAdapter.getInstance().insertBook(bookItem);
        } else {
            DBAdapter.getInstance().updateBook(bookItem);
        }
    }

    @Override
    public boolean addBookMark(String content, float percent, float percentChapter) {
        return false;
    }

    @Override
    public boolean deleteBookMark(BookMark bookMark) {
        return DBAdapter.getInstance().deleteBookMark(bookMark.id);
    }

    @Override
    public boolean canTextToSpeech() {
        return false;
    }

    @Override
    public ArrayList<BookHighLight> getHighLights() {
        return null;
    }

    @Override
    public ArrayList<ChapterItem> getChapters(boolean refresh) {
        return null;
    }

    @Override
    public int getChapterCount() {
        return 0;
    }

    @Override
    public int getBookType() {
        return 0;
    }

    @Override
    public boolean supportsFanjian() {
        return false;
    }

    @Override
    public boolean isHorizontalLayout() {
        return false;
    }

    @Override
    public boolean hasPreview() {
        return false;
    }

    @Override
    public boolean isEncrypted() {
        return false;
    }

    @Override
    public boolean isReadable() {
        return false;
    }

    @Override
    public boolean needsPassword() {
        return false;
    }

}
