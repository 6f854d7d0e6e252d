/*
 * Tracks shelf books for new chapters. checkBookUpdates first starts a BookUpdateChecker for
 * magazine entries. It then reads up to 50 recently read books, asks the server for their chapter
 * counts and compares each count with the local one in a background task. A book with more
 * chapters on the server gets mNewChapCount set and saved, and message 116 is posted with its
 * file. getInstance supplies one shared instance.
 */
package app.update;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import cartoon.CartoonUtil;
import app.api.RechargeService;
import net.jalvovia.ApiHttpClient;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 书籍更新管理器
 * 检查用户在书架上的书籍是否有新的版本或章节
 */
public class BookUpdateManager {

    /**
     * Book names by id, in insertion order. Access goes through synchronized methods, and
     * getTransport empties the map.
     */
    public LinkedHashMap<Integer, String> bookNames = new LinkedHashMap<>();
    public ApiHttpClient httpTask;

    /**
     * Ids of books judged to be cartoons, stored as strings. applyBookUpdates uses it to choose
     * page counts instead of chapter index files.
     */
    public ArrayList<String> bookIds = new ArrayList<>();

    /**
     * Clears the names and cancels any pending httpTask under the instance lock.
     */
    public synchronized void getTransport() {
        bookNames.clear();
        if (httpTask != null) {
            httpTask.cancel();
            httpTask = null;
        }
    }

    public synchronized void putBookName(int BookID, String BookName) {
        bookNames.put(BookID, BookName);
    }

    public synchronized String getBookName(int BookID) {
        return bookNames.get(BookID);
    }

    public static BookUpdateManager instance;

    /**
     * Creates the instance lazily under a class lock, so concurrent first calls share one object.
     */
    public static BookUpdateManager getInstance() {
        synchronized (BookUpdateManager.class) {
            if (null == instance) {
                instance = new BookUpdateManager();
            }
        }
        return instance;
    }

    public void checkBookUpdates() {
        BookUpdateChecker bookUpdateChecker = new BookUpdateChecker();
        bookUpdateChecker.checkUpdates(i -> DBAdapter.getInstance().queryMagazineUpdateBook(i));
        try {
            //查询书籍，进行更新
            String selector = "type == \"10\" or downtotalsize == \"4369\"";
            // Rows come newest-read first, so the 50-book cap keeps the most recently read books.
            Cursor cur = DBAdapter.getInstance().queryBooks(selector, "readlasttime desc", null);
            StringBuilder sb = new StringBuilder();
            int idx = 0;
            int maxNum = 50;
            while (cur.moveToNext()) {
                String bookId = cur.getString(cur.getColumnIndex("bookid"));
                String bookstatus = cur.getString(cur.getColumnIndex("bookstatus"));
                int downTotalSize = cur.getInt(cur.getColumnIndex("downtotalsize"));
                // Rows with bookstatus "1" or no book id are skipped before the cap check, so they
                // use none of the 50 slots.
                if (bookstatus.equals("1") || TextUtils.isEmpty(bookId)) {
                    continue;
                }
                if (idx >= maxNum) {
                    break;
                }
                //判断是否是漫画
                if (CartoonUtil.isDownloadFlag(downTotalSize)) {
                    bookIds.add(bookId);
                }
                sb.append(bookId);
                sb.append(",");
                idx++;
            }
            cur.close();
            String ids = sb.toString();
            // Drops the trailing comma, so ids 11 and 12 build "11,12," and become "11,12".
            if (!TextUtils.isEmpty(ids)) {
                sb.deleteCharAt(ids.length() - 1);
            }
            ids = sb.toString();
            if(TextUtils.isEmpty(ids)) return;
            LOG.info("check book update bookIds:" + ids);
            RechargeService rechargeService=new RechargeService();
            Call<Result<List<BooksLanguageBean>>> call = rechargeService.getBooksByIds(ids);
            // The request runs asynchronously. A failure is only printed, and a reply with a null
            // body is ignored.
            call.enqueue(new Callback<Result<List<BooksLanguageBean>>>() {
                @Override
                public void onFailure(@NonNull Call<Result<List<BooksLanguageBean>>> call, @NonNull Throwable t) {
                    t.printStackTrace();
                }

                @Override
                public void onResponse(@NonNull Call<Result<List<BooksLanguageBean>>> call, @NonNull Response<Result<List<BooksLanguageBean>>> response) {
                    if(response.body()!=null) {
                        List<BooksLanguageBean> list = response.body().body;
                        applyBookUpdates(list);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares each server chapter_count with the local count away from the calling thread. A book
     * is flagged only when the server count is larger and the local count is not 0, so 120 against
     * 100 sets mNewChapCount to 120. A missing local index yields Integer.MAX_VALUE, so such books
     * are never flagged.
     */
    private void applyBookUpdates(List<BooksLanguageBean> bookList) {
        try{
            if (bookList == null || bookList.isEmpty()) return;
            APP.runAsync(()->{
                for (BooksLanguageBean bookInfoObject : bookList) {
                    int chapter_count = bookInfoObject.chapter_count;
                    int book_id = bookInfoObject.book_id;
                    int vs = 0;
                    if (bookIds.contains(book_id + "")) {
                        vs = CartoonUtil.getCartoonPageCount(book_id + "");
                    } else {
                        vs = readLocalChapterCount(book_id);
                    }
                    if (chapter_count > vs && vs != 0) {
                        BookItem bi = DBAdapter.getInstance().queryBookID(book_id);
                        if (bi == null) {
                            // Returning here leaves the whole background task, so later books in
                            // the list are not examined.
                            return;
                        }
                        bi.mNewChapCount = chapter_count;
                        DBAdapter.getInstance().updateBook(bi);
                        APP.postMessage(116, bi.mFile);
                    }
                }
            });
        }catch (Exception e){e.printStackTrace();}

    }

    /**
     * Reads the local chapter count from the book's chapter index XML through TotalRecordHandler.
     * It returns Integer.MAX_VALUE when the file is absent or when any step, parsing included,
     * throws.
     */
    private int readLocalChapterCount(int bookId) {
        File chapFile = new File(PATH.chapIndexPath(bookId));
        int vs = Integer.MAX_VALUE;
        try {
            if (chapFile.exists()) {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser parser = factory.newSAXParser();
                XMLReader reader = parser.getXMLReader();
                // 不解析外部实体
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                TotalRecordHandler handler = new TotalRecordHandler();
                reader.setContentHandler(handler);
                try (FileInputStream fis = new FileInputStream(chapFile)) {
                    InputSource is = new InputSource(fis);
                    reader.parse(is);
                }
                vs = handler.vs;
            }
        } catch (Exception e) {
        }
        return vs;
    }
}
