/*
 * Keeps a book's chapter list, loading it from an XML index file on disk and refreshing it by
 * downloading the server's list into a cache file shared by all instances. getChapters and
 * loadChapters first parse the local index with ChapterXmlHandler, then may start a download
 * through requestChapters, and the static loading flag allows at most one download at a time. When
 * the download callback reports completion, mergeDownloaded parses the cache file and copies it
 * over the local index if it holds chapters. It then posts app messages chosen by notifyOnFailure
 * and cancelled. writeChapterCache writes the same XML layout that the handler reads.
 */
package app.update;

import android.text.TextUtils;
import android.util.Xml;

import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.EBK3ChapterItem;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;
import org.xmlpull.v1.XmlSerializer;

import net.jalvovia.ApiHttpClient;

public class ChapterList implements Serializable {
    /**
     * These values share bits, so parseState is built with OR and tested with ==. Inside a cp,
     * opening id gives 16|18 = 18, cn gives 17, cv gives 20, and cs ORs 19|18|17|1 into 0 to give
     * 19. In the header, bs ORs 288|304 to give 304. Each end tag clears its bits back to 0, so
     * the scheme holds only while these tags do not nest.
     */
    public static final int FLAG_CHAPTER_ENTRY = 16;
    public static final int FLAG_NAME_TAG = 17;
    public static final int FLAG_ID_TAG = 18;
    public static final int FLAG_DELETED_TAG = 19;
    public static final int FLAG_EDIT_VERSION_TAG = 20;
    public static final int FLAG_SERVER_VERSION = 256;
    public static final int FLAG_TOTAL_RECORD = 288;
    public static final int FLAG_BOOK_SOURCE = 304;
    public static final int STATE_ID = 18;
    public static final int STATE_NAME = 17;
    public static final int STATE_DELETED = 19;
    public static final int STATE_EDIT_VERSION = 20;
    public static final long serialVersionUID = -384668919236586003L;
    /**
     * Element names that ChapterXmlHandler matches when reading and writeChapterCache emits when
     * writing the index XML.
     */
    public static final String TAG_VERSION_SERVER = "vs";
    public static final String TAG_TOTAL_RECORD = "totalRecord";
    public static final String TAG_CHAPTER = "cp";
    /**
     * One download target for every instance; requestChapters deletes it when replacing a loader,
     * and mergeDownloaded deletes it after copying a non-empty list to the index.
     */
    public static final String CACHE_PATH = PATH.getCacheDir() + "cl.cache2";
    public static final String TAG_BOOK_SOURCE = "bs";
    public static final String TAG_NAME = "cn";
    public static final String TAG_ID = "id";
    public static final String TAG_DELETED = "cs";
    public static final String TAG_EDIT_VERSION = "cv";
    /**
     * Static, so at most one chapter download runs across all ChapterList instances;
     * requestChapters sets it, and it is cleared only when the download listener sees code 0 or 7.
     */
    public static final AtomicBoolean loading = new AtomicBoolean(false);

    public int chapterCount;
    public String bookSource = "";
    /**
     * 服务端最新版本
     */
    public int serverVersion;

    /**
     * getChapters sets this to false and loadChapters sets it from its argument. When true,
     * failures post 114, and a merge leaves chapters untouched and posts 113 instead of 141.
     */
    public boolean notifyOnFailure;

    public String extra;

    public ArrayList<ChapterItem> chapters;

    /**
     * The vs value of the most recently merged download, kept apart from serverVersion, which
     * comes from the local index.
     */
    public int cachedVersion;

    public ApiHttpClient loader;

    /**
     * Reset to false by each request; while true, mergeDownloaded skips the parse and neither
     * failure nor success notices are posted.
     */
    public boolean cancelled;

    public int bookId;
    /** The online book's type; 0 while the list names none. */
    public int bookType;

    public ChapterList(int bookId) {
        this.bookId = bookId;
        chapterCount = 0;
        cachedVersion = 0;
    }

    /**
     * Returns the in-memory list when it already holds chapters; otherwise it parses the index
     * file for bookId, if one exists, and takes chapters, serverVersion and bookSource from the
     * handler. The fields are assigned only after a full parse, so on any error they keep their
     * previous values and the result may be null.
     */
    private ArrayList<ChapterItem> loadCachedChapters() {
        if (chapters != null && !chapters.isEmpty()) return chapters;
        try {
            String path = PATH.chapIndexPath(bookId);
            if (FILE.isExist(path)) {
                LOG.I("LOG", "-------Start XML Parser-------");
                SAXParserFactory factory = SAXParserFactory.newInstance();;
                XMLReader xmlReader = factory.newSAXParser().getXMLReader();
                ChapterXmlHandler handler = new ChapterXmlHandler();
                xmlReader.setContentHandler(handler);
                xmlReader.parse(new InputSource(new FileInputStream(path)));
                chapters = handler.parsedChapters;
                serverVersion = handler.serverVersion;
                bookSource = handler.bookSource;
                chapterCount = chapters.size();
                LOG.I("LOG", "-------End XML Parser-------");
                APP.sendEmptyMessage(141);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chapters;
    }

    private void requestChapters() {
        // A caller arriving while any download is running gets no request of its own; it only
        // hides the progress dialog.
        if (!loading.compareAndSet(false, true)) {
            APP.hideProgressDialog();
            return;
        }
        synchronized (ChapterList.class) {
            if (loader != null) {
                loader.cancel();
                loader = null;
                FILE.delete(CACHE_PATH);
            }
            cancelled = false;
            if (bookId == 0) return;
            String chapterUrl = URL.URL_CHAPTER_LIST + "&bid=" + bookId + "&sid=1&vs=-1";
            loader = new ApiHttpClient();
            // Codes other than 0 and 7 change nothing, so loading stays set until one of them
            // arrives. On 7, loading is cleared only after mergeDownloaded returns, so no new
            // download can start during the merge.
            loader.setListener((task, code, message) -> {
                // 0 means the request failed, 7 that the download finished
                if (code != 0) {
                    if (code == 7) {
                        mergeDownloaded();
                        loading.set(false);
                    }
                } else {
                    if (notifyOnFailure && !cancelled) {
                        APP.sendEmptyMessage(114);
                    }

                    //该请求结束
                    loading.set(false);
                }
            });
            String url = URL.appendAllParams(chapterUrl);
            loader.download(url, CACHE_PATH);
        }
    }

    /**
     * Folds the downloaded list into the index file and the fields. Any exception is printed and,
     * if notifyOnFailure is set and the request is not cancelled, reported as 114.
     */
    private void mergeDownloaded() {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            XMLReader xmlReader = factory.newSAXParser().getXMLReader();
            String mChapterIndexPath = PATH.chapIndexPath(bookId);
            File file = new File(CACHE_PATH);
            if (file.exists()) {
                ChapterXmlHandler handler = new ChapterXmlHandler();
                xmlReader.setContentHandler(handler);
                //if downloaded data is cancelled , donn't dispose.
                if (cancelled) return;
                if (!file.exists()) return;
                xmlReader.parse(new InputSource(new FileInputStream(CACHE_PATH)));
                //处理下载到的新数据
                cachedVersion = handler.serverVersion;
                // Only a non-empty download overwrites the index file, so a reply with no chapters
                // keeps the old index on disk and leaves the cache file in place.
                if (handler.parsedChapters != null && !handler.parsedChapters.isEmpty()) {
                    //拷贝新字符到目标目录
                    FILE.delete(mChapterIndexPath);
                    FILE.createEmptyFile(mChapterIndexPath);
                    new File(mChapterIndexPath).createNewFile();
                    FILE.copy(CACHE_PATH, mChapterIndexPath);
                    FILE.delete(CACHE_PATH);
                }

                // In this mode the fields are not updated from the download; only the index file
                // changes, and the outcome is signalled by 114 or 113.
                if (notifyOnFailure) {
                    if ((chapters == null || chapters.size() == 0)
                            && (handler.parsedChapters == null || handler.parsedChapters.isEmpty())) {
                        APP.sendEmptyMessage(114);
                        return;
                    } else {
                        if (!cancelled) {
                            APP.sendEmptyMessage(113);
                        }
                    }
                } else {
                    // The download replaces the in-memory list as a whole rather than item by
                    // item; an empty download keeps the current list.
                    if (handler.parsedChapters != null && handler.parsedChapters.size() > 0) {
                        LOG.E("@Tango", "覆盖式下载章节，章节总数 = " + handler.parsedChapters.size());
                        LOG.E("@Tango", "服务器完全覆盖本地章节");
                        chapters = handler.parsedChapters;
                        cachedVersion = handler.serverVersion;
                        bookSource = handler.bookSource;
                    }
                    chapterCount = chapters == null ? 0 : chapters.size();
                    if (chapters != null && !chapters.isEmpty()) {
                        APP.sendEmptyMessage(141);
                    }
                }
                // The argument is 1 when bookSource is non-empty and not N in any case: "Y" gives
                // 1, while "n" or "" gives 0. In notify mode bookSource still holds its earlier
                // value, not the download's.
                APP.sendMessageWithArg(-114, !TextUtils.isEmpty(bookSource) && !bookSource.equalsIgnoreCase("N") ? 1 : 0);
            } else {
                if (notifyOnFailure) {
                    if (!cancelled) {
                        APP.sendEmptyMessage(114);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (notifyOnFailure) {
                if (!cancelled) {
                    APP.sendEmptyMessage(114);
                }
            }
        }
    }

    /**
     * Starts a download whenever bookId is non-zero, even when a cached list exists, and returns
     * the list as it stands once requestChapters returns. The downloaded list reaches chapters
     * only through mergeDownloaded.
     */
    public ArrayList<ChapterItem> getChapters() {
        notifyOnFailure = false;
        if (bookId != 0) {
            loadCachedChapters();
            requestChapters();
        }
        return chapters;
    }


    /**
     * Downloads only when the local index gave no chapters. If Device.getDeviceInfoCode() returns
     * -1, it shows the network-error toast instead and returns the empty or null list.
     */
    public ArrayList<ChapterItem> loadChapters(boolean notifyOnFailure) {
        this.notifyOnFailure = notifyOnFailure;
        if (bookId != 0) {
            loadCachedChapters();
            if (chapters == null || chapters.isEmpty()) {
                if (Device.getDeviceInfoCode() == -1) {
                    APP.showToast(R.string.tip_net_error);
                    return chapters;
                }
                requestChapters();
            }
        }
        return chapters;
    }

    /**
     * With one chapter or none this returns Integer.MAX_VALUE instead of an index; with 5 chapters
     * it returns 4.
     */
    public int getLastChapterIndex() {
        if (chapterCount <= 1) return Integer.MAX_VALUE;
        return chapterCount - 1;
    }


    /**
     * SAX handler that builds EBK3ChapterItem objects and reads the vs and bs header values, using
     * parseState to record which tracked tag is open.
     */
    public class ChapterXmlHandler extends DefaultHandler2 {
        public int serverVersion;
        public ArrayList<ChapterItem> parsedChapters;
        /**
         * Starts at 0 from the field default, which the header tags rely on, and is reset to 0 at
         * each cp.
         */
        public int parseState;
        public EBK3ChapterItem currentChapter;
        public StringBuilder textBuffer;
        public String bookSource;

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            super.characters(ch, start, length);
            // SAX may deliver one element's text over several calls, so the text is appended
            // rather than assigned.
            textBuffer.append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            super.endElement(uri, localName, qName);
            // Text is handled before the tag's bits are cleared below, because the branch choice
            // needs the open tag's state. An element with no text leaves its target unchanged, so
            // an empty bs keeps bookSource null.
            if (textBuffer.length() > 0) {
                String str = textBuffer.toString();

                if (parseState == FLAG_SERVER_VERSION) {
                    // A non-numeric vs throws NumberFormatException, which aborts the parse and
                    // lands in the caller's catch.
                    serverVersion = Integer.parseInt(str);
                } else if (parseState == FLAG_TOTAL_RECORD) {
                    // nothing;
                } else if (parseState == FLAG_BOOK_SOURCE) {
                    bookSource = str;
                } else if (parseState == FLAG_NAME_TAG) {
                    currentChapter.mName = str;
                } else if (parseState == FLAG_ID_TAG) {
                    // Ids in the file are 1-based and indexes 0-based, so id 1 becomes index 0.
                    currentChapter.setIndex(Integer.parseInt(str) - 1);
                } else if (parseState == FLAG_DELETED_TAG) {
                    // Only the value 1 marks a chapter deleted; 0 or any other number does not.
                    int delState = TextUtils.isEmpty(str) ? 0 : Integer.parseInt(str);
                    currentChapter.setDeleted( (delState == 1));

                } else if (parseState == FLAG_EDIT_VERSION_TAG) {
                    // The cv text is not read; each chapter with a non-empty cv gets edit version
                    // 0.
                    currentChapter.setEditVersion(0);
                }
                textBuffer.setLength(0);
            }
            // A chapter is appended only at its closing cp, carrying whatever its child tags set.
            if (localName.compareTo(TAG_CHAPTER) == 0) {
                parseState = parseState & (~FLAG_CHAPTER_ENTRY);
                parsedChapters.add(currentChapter);
            } else if (localName.compareTo(TAG_DELETED) == 0) {
                parseState = parseState & (~(FLAG_CHAPTER_ENTRY | FLAG_ID_TAG | FLAG_NAME_TAG | 1));
            } else if (localName.compareTo(TAG_EDIT_VERSION) == 0) {
                parseState = parseState & (~FLAG_EDIT_VERSION_TAG);
            } else if (localName.compareTo(TAG_NAME) == 0) {
                parseState = parseState & (~(FLAG_CHAPTER_ENTRY | FLAG_NAME_TAG));
            } else if (localName.compareTo(TAG_ID) == 0) {
                parseState = parseState & (~(FLAG_CHAPTER_ENTRY | FLAG_ID_TAG));
            } else if (localName.compareTo(TAG_TOTAL_RECORD) == 0) {
                parseState = parseState & (~(FLAG_TOTAL_RECORD));
            } else if (localName.compareTo(TAG_VERSION_SERVER) == 0) {
                parseState = parseState & (~(FLAG_SERVER_VERSION));
            } else if (localName.compareTo(TAG_BOOK_SOURCE) == 0) {
                parseState = parseState & (~(FLAG_TOTAL_RECORD | FLAG_BOOK_SOURCE));
            }
        }

        @Override
        public void startDocument() throws SAXException {
            parsedChapters = new ArrayList<ChapterItem>();
            textBuffer = new StringBuilder();
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            super.startElement(uri, localName, qName, attributes);
            textBuffer.setLength(0);
            if (localName.compareTo(TAG_CHAPTER) == 0) {
                // Clears leftover bits before marking the chapter entry, so each cp starts from
                // 16.
                parseState = 0;
                currentChapter = new EBK3ChapterItem("", 0);
                parseState = parseState | FLAG_CHAPTER_ENTRY;
            } else if (localName.compareTo(TAG_DELETED) == 0) {
                parseState = parseState | (FLAG_DELETED_TAG | FLAG_ID_TAG | FLAG_NAME_TAG | 1);
            } else if (localName.compareTo(TAG_EDIT_VERSION) == 0) {
                parseState = parseState | FLAG_EDIT_VERSION_TAG;
            } else if (localName.compareTo(TAG_NAME) == 0) {
                parseState = parseState | FLAG_NAME_TAG;
            } else if (localName.compareTo(TAG_ID) == 0) {
                parseState = parseState | FLAG_ID_TAG;
            } else if (localName.compareTo(TAG_TOTAL_RECORD) == 0) {
                parseState = parseState | FLAG_TOTAL_RECORD;
            } else if (localName.compareTo(TAG_VERSION_SERVER) == 0) {
                parseState = parseState | FLAG_SERVER_VERSION;
            } else if (localName.compareTo(TAG_BOOK_SOURCE) == 0) {
                parseState = parseState | FLAG_TOTAL_RECORD | FLAG_BOOK_SOURCE;
            }
        }
    }

    /**
     * Writes vs and bs, then page/totalRecord, then cls holding the current chapters followed by
     * chs. Ids are renumbered from 1 in that order, so 3 current plus 2 new chapters give ids 1 to
     * 5 and totalRecord 5. Every item must be an EBK3ChapterItem or the cast throws.
     */
    private void writeChapterCache(ArrayList<ChapterItem> chs, int version, String bookSource) throws Exception {

        // Output goes to a temp file, and the real index is touched only by the final rename once
        // the document is complete.
        String tmpPath = PATH.chapIndexPath(bookId) + ".tmp";
        File file = new File(tmpPath);
        file.createNewFile();
        FileOutputStream cacheStream = new FileOutputStream(file);
        long start = System.currentTimeMillis();
        XmlSerializer serializerWrite = Xml.newSerializer();
        serializerWrite.setOutput(cacheStream, "UTF-8");
        int newCount = chs == null ? 0 : chs.size();
        int oldCount = this.chapters == null ? 0 : this.chapters.size();
        serializerWrite.startDocument("UTF-8", false);
        serializerWrite.startTag(null, "cb");
        serializerWrite.startTag(null, TAG_VERSION_SERVER);
        serializerWrite.text(String.valueOf(version));
        serializerWrite.endTag(null, TAG_VERSION_SERVER);
        serializerWrite.startTag(null, TAG_BOOK_SOURCE);
        serializerWrite.text(bookSource);
        serializerWrite.endTag(null, TAG_BOOK_SOURCE);

        serializerWrite.startTag(null, "page");
        serializerWrite.startTag(null, ChapterList.TAG_TOTAL_RECORD);
        serializerWrite.text(String.valueOf(newCount + oldCount));
        serializerWrite.endTag(null, ChapterList.TAG_TOTAL_RECORD);
        serializerWrite.endTag(null, "page");
        serializerWrite.startTag(null, "cls");


        for (int i = 0; i < oldCount; i++) {//保存原来的目录
            EBK3ChapterItem item = (EBK3ChapterItem) chapters.get(i);
            serializerWrite.startTag(null, ChapterList.TAG_CHAPTER);

            serializerWrite.startTag(null, ChapterList.TAG_ID);
            // Written 1-based so that the handler's id minus 1 restores index i.
            serializerWrite.text(String.valueOf(i + 1));
            serializerWrite.endTag(null, ChapterList.TAG_ID);

            serializerWrite.startTag(null, ChapterList.TAG_NAME);
            serializerWrite.text(item.mName);
            serializerWrite.endTag(null, ChapterList.TAG_NAME);

            serializerWrite.startTag(null, ChapterList.TAG_EDIT_VERSION);
            serializerWrite.text(String.valueOf(item.getEditVersion()));
            serializerWrite.endTag(null, ChapterList.TAG_EDIT_VERSION);

            serializerWrite.startTag(null, ChapterList.TAG_DELETED);
            serializerWrite.text(String.valueOf(item.isDeleted() ? 1 : 0));
            serializerWrite.endTag(null, ChapterList.TAG_DELETED);

            serializerWrite.endTag(null, ChapterList.TAG_CHAPTER);
        }

        for (int i = 0; i < newCount; i++) {//增加新的目录
            EBK3ChapterItem item = (EBK3ChapterItem) chs.get(i);
            serializerWrite.startTag(null, ChapterList.TAG_CHAPTER);

            serializerWrite.startTag(null, ChapterList.TAG_ID);
            serializerWrite.text(String.valueOf(oldCount + i + 1));
            serializerWrite.endTag(null, ChapterList.TAG_ID);

            serializerWrite.startTag(null, ChapterList.TAG_NAME);
            serializerWrite.text(item.mName);
            serializerWrite.endTag(null, ChapterList.TAG_NAME);

            serializerWrite.startTag(null, ChapterList.TAG_EDIT_VERSION);
            serializerWrite.text(String.valueOf(item.getEditVersion()));
            serializerWrite.endTag(null, ChapterList.TAG_EDIT_VERSION);

            serializerWrite.startTag(null, ChapterList.TAG_DELETED);
            serializerWrite.text(String.valueOf(item.isDeleted() ? 1 : 0));
            serializerWrite.endTag(null, ChapterList.TAG_DELETED);

            serializerWrite.endTag(null, ChapterList.TAG_CHAPTER);
        }

        serializerWrite.endTag(null, "cls");
        serializerWrite.endTag(null, "cb");
        serializerWrite.endDocument();
        LOG.I("LOG", "Chap 2 XML parser Time :" + (System.currentTimeMillis() - start));
        cacheStream.flush();
        cacheStream.close();
        FILE.rename(tmpPath, PATH.chapIndexPath(bookId));
    }
}
