package com.torbedor.iReader.cloud3.ui;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.fragment.MineTab;
import com.torbedor.iReader.nativeBookStore.StoreReaderSupport;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.Book.BookItem;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chapter.download.BookDownloadManager;
import app.cloud.CloudBookDao;
import app.download3.DownloadTask2;
import cloud.dalvetec.CloudBookCache;
import cloud.dalvetec.CloudSyncManager;
import stubs.server.BackendServer;

/** A book the reader puts in the cloud is on the user's cloud shelf; downloaded from there, it says so and opens with its text. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCloudTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    /** A signed-in user (with a session: My books asks for one) with the store's book 101 on the shelf; its shelf id. */
    static long shelfBook() throws Exception {
        ServerTestSupport.signInNewUser(true);
        DBAdapter.getInstance().init();
        CloudBookDao.getInstance().close(); // the cloud shelf's database of an earlier test in this JVM is gone
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "101.txt");
        try (FileWriter out = new FileWriter(file)) {
            out.write("The Lantern Keeper");
        }
        BookItem book = new BookItem(file.getPath());
        book.mType = 10;
        book.mBookID = 101;
        return DBAdapter.getInstance().insertBook(book);
    }

    /** Puts the shelf book in the cloud as the reader does on closing it; waits until the server has it. */
    static void upload(long id) throws Exception {
        CloudSyncManager.getInstance().startUpload(id, "Pixel");
        URL info = new URL(BackendServer.url() + "/cloud/storage2/getCloudBookInfoV2?bookId=101&usr="
                + Account.getInstance().getUserName());
        waitUntil(() -> {
            try (InputStream in = info.openStream()) {
                return new String(in.readAllBytes()).contains("\"status\":\"0\"");
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** The cloud shelf as the user opens it: the Mine tab's My books row. */
    static ActivityCloud openCloud() throws Exception {
        MineTab tab = new MineTab();
        return tab.open(tab.mine.binding.userCenterMyBooksLayout, ActivityCloud.class);
    }

    @Test
    public void uploadedBookIsOnTheCloudShelf() throws Exception {
        upload(shelfBook());

        ActivityCloud cloud = openCloud();
        waitUntil(() -> cloud.tabLayout.isShown());
        assertTrue(CloudBookCache.getInstance().containsBook(101));
    }

    @Test
    public void downloadedCloudBookOpensWithItsText() throws Exception {
        upload(shelfBook());
        while (DBAdapter.getInstance().queryBookID(101) != null) {
            DBAdapter.getInstance().deleteBookByBookId(101); // then taken off this phone's shelf
        }
        ActivityCloud cloud = openCloud();
        waitUntil(() -> StoreReaderSupport.find(cloud.getWindow().getDecorView(), "Download") != null);
        MineTab.press(StoreReaderSupport.find(cloud.getWindow().getDecorView(), "Download"));
        File book = new File(PATH.booksDir(), "101.txt"); // saved under the cloud's name, with its extension
        StoreReaderSupport.runUntil(() -> book.exists() && BookDownloadManager.getInstance().lookupTaskInfo(book.getPath()) == null, 15000);
        StoreReaderSupport.runUntil(() -> MineTab.toast() != null, 5000);
        assertEquals("101 downloaded", MineTab.toast()); // the book's name, then the word after a space

        ActivityCloud again = openCloud(); // back on the cloud shelf, the book is there to open
        waitUntil(() -> StoreReaderSupport.find(again.getWindow().getDecorView(), "Open") != null);
        Activity_BookBrowser_TXT reader = MineTab.open(again, StoreReaderSupport.find(again.getWindow().getDecorView(), "Open"),
                Activity_BookBrowser_TXT.class);
        StoreReaderSupport.turnPage(reader); // past the title page
        StoreReaderSupport.runUntil(() -> reader.layoutCore.getPageContent().contains("Every evening Ilse"), 5000);
        assertTrue(reader.layoutCore.getPageContent().contains("Every evening Ilse"));
    }

    @Test
    public void aBookWaitingItsTurnIsPendingAndAPausedOneIsPaused() throws Exception {
        BookDownloadManager books = new BookDownloadManager(); // the cloud shelf's download queue
        DownloadTask2 first = new DownloadTask2();
        first.init(PATH.booksDir() + "1.txt", PATH.booksDir() + "1.tmp", 0, false);
        DownloadTask2 second = new DownloadTask2();
        second.init(PATH.booksDir() + "2.txt", PATH.booksDir() + "2.tmp", 0, false);
        books.addTask(first);
        books.addTask(second);
        first.setStatus(1); // downloading
        books.startTask(second.info.savePath); // waits for the first
        assertTrue(books.isPending(second.info.savePath));
        books.pauseTask(first.info.savePath);
        assertTrue(books.isPaused(first.info.savePath));
    }
}
