/*
 * Reads a book's locally stored patch XML on a background thread, parses it with the nested SAX
 * handler into a result code, a version string, a version number, a newest-book marker and a book
 * list, and reports that to PatchCallback listeners. startUpdate keeps at most one worker alive;
 * ids requested meanwhile wait in pendingIds and that worker drains them in arrival order. bookId
 * and localPath are shared fields that each load overwrites, and callbacks report the bookId of
 * the load that just ran. cancel sets a flag that parsing, saving and every callback check first.
 * saveResult writes merged data back in the same XML shape the handler reads, and dispatchChapters
 * reports to a second callback with a force flag set when the version number grew.
 */
package app.update;

import android.util.Xml;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;
import org.xmlpull.v1.XmlSerializer;

import net.jalvovia.ApiHttpClient;
import app.util3.StringUtils;

/**
 * 功能: 加载本地书籍补丁数据并分发结果
 */
public class PatchUpdater {

    public static final String PATCH_SUFFIX = ".ifix";

    /**
     * Receives every result from notifyResult and every error from notifyError, always on the
     * worker or calling thread, never the main thread by itself.
     */
    public PatchCallback resultCallback;
    /**
     * Receives only what dispatchChapters reports.
     */
    public PatchCallback chapterCallback;
    /**
     * Checked and set under the instance lock in startUpdate, and cleared by the worker thread
     * under the same lock once no request is queued.
     */
    public volatile boolean running = false;
    /**
     * Guarded by the instance lock; appended by startUpdate and taken from the front by the
     * worker, so ids load in request order and a duplicate id is loaded again.
     */
    private final ArrayList<Integer> pendingIds = new ArrayList<Integer>();
    /**
     * Nothing in this class resets it, so after cancel each later load returns null and no
     * callback fires.
     */
    public boolean cancelled;
    public int bookId;
    /**
     * Scratch file that saveResult writes before moving it onto localPath; parseFile deletes it
     * whenever the local file is missing or cannot be read.
     */
    public String cachePath;
    public String localPath;
    /**
     * Only cancel touches it: it is cancelled and dropped there.
     */
    public ApiHttpClient task;

    /**
     * startUpdate and loadResult both go through here, so localPath always matches the bookId set
     * beside it.
     */
    private String resolvePath(int bookId) {
        return PATH.chapIndexPath(bookId);
    }

    /**
     * Only one load runs at a time. A call made while one is running is queued and loaded by the
     * same worker after the current load has been reported.
     */
    public synchronized void startUpdate(int bookId) {
        // A second request is not given its own thread; the worker already running picks it up
        // after reporting its current book.
        if(running){
            pendingIds.add(bookId);
            return;
        }
        this.bookId = bookId;
        localPath = resolvePath(bookId);
        running = true;
        // Copied into a final local because the anonymous Runnable needs it, while the loop below
        // reassigns id for queued requests.
        final int firstId = bookId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int id = firstId;
                while (true) {
                    // Loading and reporting both happen on this worker thread, so callbacks never
                    // run on the thread that called startUpdate.
                    PatchResultHandler result = loadResult(id);
                    notifyResult(result);
                    // Cleared only after the callback returns, so a startUpdate issued from inside
                    // the callback is queued and loaded by this worker.
                    synchronized (PatchUpdater.this) {
                        // Emptiness is tested under the same lock that startUpdate uses to read
                        // running, so a request either lands in the queue before this test and is
                        // loaded here, or sees running false and starts a new worker; none is
                        // dropped.
                        if (pendingIds.isEmpty()) {
                            running = false;
                            return;
                        }
                        // Example: while book 7 loads, calls for 8 and then 9 are queued, so this
                        // worker loads 8 and then 9 before it stops.
                        id = pendingIds.remove(0);
                    }
                }
            }
        }).start();
    }

    /**
     * Runs synchronously on the caller's thread and overwrites the same bookId and localPath the
     * worker uses.
     */
    public PatchResultHandler loadResult(int bookId){
        this.bookId = bookId;
        localPath = resolvePath(bookId);
       // Null when cancelled, when the file is absent, or when reading or parsing fails.
       return parseFile(localPath);
    }

    public synchronized void setCallback(PatchCallback callback){
        this.resultCallback = callback;
    }
    public synchronized void setChapterCallback(PatchCallback callback){
        this.chapterCallback = callback;
    }

    /**
     * Marks the updater cancelled and cancels the pending http task, if there is one.
     */
    public synchronized void cancel(){
        cancelled = true;
        if (task != null){
            task.cancel();
        }
        task = null;
    }

    /**
     * 加载本地的补丁包, 加载失败时删除缓存文件
     * @param filePath 补丁文件路径
     */
    private PatchResultHandler parseFile(String filePath){
        // Checked before any file access, so a cancelled updater neither reads nor deletes
        // anything here.
        if(cancelled) return null;
        if(FILE.isExist(filePath)){
            SAXParserFactory factory = SAXParserFactory.newInstance();
            FileInputStream in = null;
            PatchResultHandler handler = null;
            try {
                // A fresh handler per file, so code, version and book list never carry over from a
                // previous load.
                SAXParser parser = factory.newSAXParser(); 
                XMLReader xmlReader = parser.getXMLReader();
                handler = new PatchResultHandler();
                in = new FileInputStream(filePath);
                xmlReader.setContentHandler(handler);
                xmlReader.parse(new InputSource(in));
            } catch (IOException e) {
                e.printStackTrace();
                notifyError("--ParserConfigurationException--");
                FILE.delete(cachePath);
                return null;
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
                notifyError("--ParserConfigurationException--");
                FILE.delete(cachePath);
                return null;
            } catch (SAXException e) {
                e.printStackTrace();
                notifyError("--SAXException--");
                FILE.delete(cachePath);
                return null;
            }finally {
                // Runs on success and on every failure path, so the input stream is closed either
                // way.
                FILE.close(in);
            }
            return handler;
        }
        // A missing file yields no error here; notifyResult then receives null and reports an
        // empty error message.
        FILE.delete(cachePath);
        return null;
    }
    
    /**
     * 保存补丁数据到本地
     * @param localTempResult 当前请求到的最新的补丁数据
     * @param localXmlResult 本地已存的xml数据
     */
    private void saveResult(PatchResultHandler localTempResult, PatchResultHandler localXmlResult) {
        
        // Does nothing when there is no fresh result or the updater was cancelled.
        if(localTempResult == null || cancelled) return;
        // A fresh result with an empty list keeps the stored file as it is; a null list passes
        // this test but adds nothing below.
        if(localTempResult.books != null && localTempResult.books.size() == 0) return;
        
        BookInfo2 newestBook = PatchResultHandler.getNewestBook(localTempResult);
        ArrayList<BookInfo2> books = new ArrayList<BookInfo2>();
        // Stored books are placed first and only when the two version strings match; if neither
        // file had a ver element both strings are empty and still match.
        if(localXmlResult != null && localXmlResult.books != null && !localXmlResult.books.isEmpty()){
            //版本号一致,才去使用旧的数据
            if(PatchResultHandler.getVersion(localTempResult).equals(PatchResultHandler.getVersion(localXmlResult))){
                books.addAll(localXmlResult.books);
            }
        }
        if(localTempResult != null && localTempResult.books != null && !localTempResult.books.isEmpty()){
            // Fresh books are appended with no merge by bid: stored [A, B] plus fresh [B, C] at
            // equal versions writes A, B, B, C.
            books.addAll(localTempResult.books);
        }
        
        //新数据没有newest时沿用本地数据的newest
        if(newestBook == null && localXmlResult != null){
            newestBook = PatchResultHandler.getNewestBook(localXmlResult);
        }
        
        int size = books.size();
        // With no books at all, nothing is written and localPath is left alone.
        if(size == 0) return;
        FileOutputStream fos = null;
        
        try {
            // The document goes to cachePath first and is moved onto localPath only afterwards,
            // and only if cancel was not called meanwhile.
            File file = new File(cachePath);
            file.createNewFile();
            fos = new FileOutputStream(file);
            
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(fos, "UTF-8");
            serializer.startDocument("UTF-8", false);
            // Element names match the handler's TAG constants, so parseFile can read this file
            // back.
            serializer.startTag(null, "result");
            
            serializer.startTag(null, "code");
            serializer.text(localTempResult.code);
            serializer.endTag(null, "code");
            
            serializer.startTag(null, "msg");
            // The message is always written empty.
            serializer.text("");
            serializer.endTag(null, "msg");
            
            serializer.startTag(null, "vs");
            // Only the number is stored here; no ver element is written, so a handler that rereads
            // this file gets an empty version string.
            serializer.text(String.valueOf(PatchResultHandler.getVersionCode(localTempResult)));
            serializer.endTag(null, "vs");
            
            //最新一本书的标记
            serializer.startTag(null, "newest");
            // The newest element is written even when empty; rereading it still creates a
            // newestBook, whose vid and dt then stay null.
            if(newestBook != null){
                serializer.startTag(null, "vid");
                serializer.text(newestBook.vid);
                serializer.endTag(null, "vid");
                
                serializer.startTag(null, "dt");
                serializer.text(newestBook.dt);
                serializer.endTag(null, "dt");
            }
            serializer.endTag(null, "newest");
            
            serializer.startTag(null, "data");
            for (int i = 0; i < size; i++) {
                BookInfo2 bookInfo2 = books.get(i);
                serializer.startTag(null, "bk");
                serializer.startTag(null, "bid");
                // Text that StringUtils.isNullText flags is written as an empty element; on reread
                // an empty element sets nothing, so that field comes back null. The locked flag is
                // not written.
                serializer.text(StringUtils.isNullText(bookInfo2.bid) ? "" : bookInfo2.bid);
                serializer.endTag(null, "bid");
                
                serializer.startTag(null, "name");
                serializer.text(StringUtils.isNullText(bookInfo2.name) ? "" : bookInfo2.name);
                serializer.endTag(null, "name");
                
                serializer.startTag(null, "displayName");
                serializer.text(StringUtils.isNullText(bookInfo2.displayName) ? "" : bookInfo2.displayName);
                serializer.endTag(null, "displayName");
                
                serializer.startTag(null, "vid");
                serializer.text(StringUtils.isNullText(bookInfo2.vid) ? "" : bookInfo2.vid);
                serializer.endTag(null, "vid");
                
                serializer.startTag(null, "dt");
                serializer.text(StringUtils.isNullText(bookInfo2.dt) ? "" : bookInfo2.dt);
                serializer.endTag(null, "dt");
                
                serializer.startTag(null, "pic");
                serializer.text(StringUtils.isNullText(bookInfo2.pic) ? "" : bookInfo2.pic);
                serializer.endTag(null, "pic");
                
                serializer.endTag(null, "bk");
            }
            
            serializer.endTag(null, "data");
            serializer.endTag(null, "result");
            serializer.endDocument();  
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            FILE.close(fos);
        }
        
        // A cancel during writing leaves localPath untouched.
        if(cancelled) return;
        
        // The delete runs right after the rename to remove anything still left at cachePath.
        FILE.rename(cachePath, localPath);
        FILE.delete(cachePath);
    }

    /**
     * 分发章节结果
     * @param localTempResult 最新的结果
     * @param localXmlResult 本地存储的xml数据
     */
    private void dispatchChapters(PatchResultHandler localTempResult, PatchResultHandler localXmlResult){
        // A missing result is reported as an error through resultCallback, not chapterCallback.
        if(localTempResult == null){
            notifyError("");
            return;
        }
        if(chapterCallback == null) return;
        if(cancelled) return;

        // Counts as new when nothing is stored or the fresh number is higher: fresh 5 over stored
        // 3 gives true, and 5 over 5 gives false.
        boolean isNew = localXmlResult == null || PatchResultHandler.getVersionCode(localTempResult) > PatchResultHandler.getVersionCode(localXmlResult);
        // Hands the handler's own book list to the callback, with the new-version test passed as
        // isForce.
        chapterCallback.onResult(localTempResult.code, bookId, PatchResultHandler.getNewestBook(localTempResult), localTempResult.books, false, "", isNew);
    }

    /**
     * 分发加载结果
     * @param localTempResult 加载到的补丁数据
     */
    private void notifyResult(PatchResultHandler localTempResult){
        // A null result becomes an error with an empty message.
        if(localTempResult == null){
            notifyError("");
            return;
        }
        // With no listener set, a successful load is dropped without a report.
        if(resultCallback == null) return;
        if(cancelled) return;
        // Plain loads never ask for a forced update, so isForce is always false here.
        resultCallback.onResult(localTempResult.code, bookId, PatchResultHandler.getNewestBook(localTempResult), localTempResult.books, false, "",false);
    }

    /**
     * An error is sent with an empty code and no book data; the failure is carried only in msg.
     */
    private void notifyError(String msg){
        if(cancelled) return;
        if(resultCallback != null){
            resultCallback.onResult("", bookId, null, null, false, msg,false);
        }
    }
    
    /**
     * SAX handler that tracks its position in the document as a bit mask: each opening tag ORs in
     * its flag and each closing tag clears it. A text field is picked only when flags equals the
     * exact sum of its open elements' values. For example, data (2), then bk (16), then name (768)
     * gives 786, which is FLAG_BOOK_NAME_TEXT.
     */
    public static class PatchResultHandler extends DefaultHandler2 {
        
        public static final int FLAG_CODE = 1;
        public static final int FLAG_DATA = 1 << 1;
        public static final int FLAG_BOOK = 1 << 4;
        /**
         * These masks are 3 and 5, so both share bit 1 with FLAG_CODE.
         */
        public static final int FLAG_NEWEST = 1 << 1 | 1;
        public static final int FLAG_VS = 1 <<2 | 1;
        public static final int FLAG_VERSION = 1 << 2;
        /**
         * 274, the value flags holds inside data, bk and bid together.
         */
        public static final int FLAG_BOOK_ID = 1 << 8 | 1 << 4 | 1 << 1;
        public static final int FLAG_BOOK_NAME = 1 << 9 | 1 << 8;
        public static final int FLAG_BOOK_VID = 1 << 9;
        public static final int FLAG_BOOK_DT = 1 << 10;
        public static final int FLAG_PIC = 1 << 10 | 1 << 8;
        
        /**
         * Each TEXT constant is its field flag plus bk (16) and data (2): vid gives 512 + 18 =
         * 530.
         */
        public static final int FLAG_BOOK_NAME_TEXT = 1 << 9 | 1 << 8 | 1 << 4 | 1 << 1;
        public static final int FLAG_BOOK_VID_TEXT = 1 << 9 | 1 << 4 | 1 << 1;
        public static final int FLAG_BOOK_DT_TEXT = 1 << 10 | 1 << 4 | 1 << 1;
        public static final int FLAG_BOOK_PIC_TEXT = 1 << 10 | 1 << 8 | 1 << 4 | 1 << 1;

        public static final int FLAG_DISPLAY_NAME_FIELD = 1 << 10 | 1 << 9;
        public static final int FLAG_DISPLAY_NAME_TEXT = 1 << 10 | 1 << 9 | 1 << 4 | 1 << 1;
        
        public static final int FLAG_BID = 1 << 8;
        /**
         * Fields inside newest add 3 instead of 18: vid gives 515 and dt gives 1027.
         */
        public static final int FLAG_NEWEST_VID_TEXT = 1 << 9 | 1 << 1 | 1;
        public static final int FLAG_NEWEST_DATE = 1 << 10 | 1 << 1 | 1;
        
        public static final String TAG_CODE = "code";
        public static final String TAG_RESULT = "result";
        public static final String TAG_VS = "vs";
        public static final String TAG_VER = "ver";
        public static final String TAG_NEWEST = "newest";
        public static final String TAG_MSG = "msg";
        public static final String TAG_DATA= "data";
        public static final String TAG_BODY = "body";
        public static final String TAG_BOOK = "bk";
        public static final String TAG_BID = "bid";
        public static final String TAG_NAME = "name";
        public static final String TAG_DISPLAY_NAME = "displayName";
        public static final String TAG_VID = "vid";
        public static final String TAG_DT = "dt";
        public static final String TAG_PIC = "pic";

        /**
         * OR of the flags of all elements currently open; result, msg and body add nothing.
         */
        public int flags;
        /**
         * code and version stay empty and versionCode stays 0 when their elements are absent.
         */
        public String code = "";
        public String version =  "";
        public ArrayList<BookInfo2> books =  new ArrayList<BookInfo2>();
        /**
         * Emptied at every opening tag and after every closing tag that had text, so it only ever
         * holds the text since the most recent tag.
         */
        public StringBuilder textBuffer = new StringBuilder();
        /**
         * Replaced at each bk opening tag and appended to books at its closing tag.
         */
        public BookInfo2 currentBook;
        /**
         * Stays null unless a newest element is seen.
         */
        public BookInfo2 newestBook;
        public int versionCode = 0;
        
        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)throws SAXException {
            super.startElement(uri, localName, qName, attributes);
            textBuffer.setLength(0);
            if (localName.compareTo(TAG_VER) == 0){
                flags |= FLAG_VERSION;
            }else if (localName.compareTo(TAG_CODE) == 0){
                flags |= FLAG_CODE;
            }else if (localName.compareTo(TAG_VS) == 0) {
                flags |= FLAG_VS;
            }else if (localName.compareTo(TAG_NEWEST) == 0) {
                flags |= FLAG_NEWEST;
                newestBook = new BookInfo2();
            }else if (localName.compareTo(TAG_BOOK) == 0) {
                flags |= FLAG_BOOK;
                currentBook = new BookInfo2();
            }else if (localName.compareTo(TAG_BID) == 0) {
                flags |= FLAG_BID;
            }else if (localName.compareTo(TAG_NAME) == 0) {
                flags |= FLAG_BOOK_NAME;
            }else if (localName.compareTo(TAG_VID) == 0) {
                flags |= FLAG_BOOK_VID;
            }else if (localName.compareTo(TAG_DT) == 0) {
                flags |= FLAG_BOOK_DT;
            }else if (localName.compareTo(TAG_PIC) == 0) {
                flags |= FLAG_PIC;
            }else if (localName.compareTo(TAG_DATA) == 0) {
                flags |= FLAG_DATA;
            }
            else if (localName.compareTo(TAG_DISPLAY_NAME) == 0) {
                flags |= FLAG_DISPLAY_NAME_FIELD;
            }
        }
        
        @Override
        public void characters(char[] ch, int start, int length)throws SAXException {
            super.characters(ch, start, length);
            // SAX can split one element's text into several chunks, so they are joined here and
            // used only at the closing tag.
            textBuffer.append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            super.endElement(uri, localName, qName);
            // An element with no text assigns nothing, so its field keeps its old value.
            if(textBuffer.length() > 0){
                String textBuf = textBuffer.toString();
                // Matches only when code is the sole flagged element open; inside bk the mask
                // would be 19, not 1.
                if(flags == FLAG_CODE){
                    code = textBuf;
                }else if(localName.compareTo(TAG_VS) == 0){
                    try {
                        versionCode = Integer.parseInt(textBuf);
                    } catch (Exception e) {
                        versionCode = 0;
                    } 
                }else if(flags == FLAG_NEWEST_DATE){
                    newestBook.dt = textBuf;
                }else if(flags == FLAG_NEWEST_VID_TEXT){
                    newestBook.vid = textBuf;
                }else if(flags == FLAG_BOOK_ID){
                    currentBook.bid = textBuf;
                }else if(flags == FLAG_BOOK_DT_TEXT){
                    currentBook.dt = textBuf; 
                }else if(flags == FLAG_BOOK_NAME_TEXT){
                    currentBook.name = textBuf; 
                }else if(flags == FLAG_BOOK_VID_TEXT){
                    currentBook.vid = textBuf;
                }else if(flags == FLAG_BOOK_PIC_TEXT){
                    currentBook.pic = textBuf;
                }else if(flags == FLAG_VERSION){
                    version = textBuf;
                }
                else if(flags == FLAG_DISPLAY_NAME_TEXT){
                    currentBook.displayName = textBuf;
                }
                textBuffer.setLength(0);
            }
            // Bits are cleared after the field assignment above, so the equality tests still see
            // this element's own bits.
            if (localName.compareTo(TAG_VER) == 0){
                flags &= ~FLAG_VERSION;
            }else if (localName.compareTo(TAG_CODE) == 0){
                flags &= ~FLAG_CODE;
            }else if (localName.compareTo(TAG_VS) == 0) {
                flags &= ~FLAG_VS;
            }else if (localName.compareTo(TAG_NEWEST) == 0) {
                flags &= ~FLAG_NEWEST;
            }else if (localName.compareTo(TAG_BOOK) == 0) {
                flags &= ~FLAG_BOOK;
                // A book is added on its closing tag, once all of its fields have been read.
                books.add(currentBook);
            }else if (localName.compareTo(TAG_BID) == 0) {
                flags &= ~FLAG_BID;
            }else if (localName.compareTo(TAG_NAME) == 0) {
                flags &= ~FLAG_BOOK_NAME;
            }else if (localName.compareTo(TAG_VID) == 0) {
                flags &= ~FLAG_BOOK_VID;
            }else if (localName.compareTo(TAG_DT) == 0) {
                flags &= ~FLAG_BOOK_DT;
            }else if (localName.compareTo(TAG_PIC) == 0) {
                flags &= ~FLAG_PIC;
            }else if (localName.compareTo(TAG_DATA) == 0) {
                flags &= ~FLAG_DATA;
            }else if (localName.compareTo(TAG_DISPLAY_NAME) == 0) {
                flags &= ~FLAG_DISPLAY_NAME_FIELD;
            }
        }
        
        /**
         * The static accessors read the field directly, so the handler passed in must not be null.
         */
        public static String getVersion(PatchResultHandler result) {
            return result.version;
        }

        public static int getVersionCode(PatchResultHandler result) {
            return result.versionCode;
        }

        public static BookInfo2 getNewestBook(PatchResultHandler result) {
            return result.newestBook;
        }

    }

}
