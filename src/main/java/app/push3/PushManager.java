/*
 * Singleton that registers the push token with a server, imports batches of pushed books into the
 * local library, and cancels notifications by id. registerPushToken first checks the device code
 * and the token last saved for the current user. It then posts the token after a one-second delay,
 * keeping a five-second gap between requests. The token is saved only after a successful reply.
 * handleDownloadBatch skips books already in the database and adds records for files already on
 * disk. It queues downloads for the rest, then posts message 3004 to the app.
 */
package app.push3;

import android.app.NotificationManager;
import android.os.Message;

import androidx.annotation.NonNull;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import app.chapter.download.BookDownloadManager;
import app.tracking.PrefsStore;

public class PushManager {
    public static PushManager instance;
    /**
     * Drawn once per process, in the range 0 to Integer.MAX_VALUE minus 1.
     */
    public static int randomId = new Random().nextInt(Integer.MAX_VALUE);
    /**
     * Looked up once, at construction, through the application context; "notification" is the
     * notification service name.
     */
    public NotificationManager notificationManager = (NotificationManager) APP.getAppContext().getSystemService("notification");

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }

        return instance;
    }

    public int pushId = -1;

    /**
     * volatile, and read and written inside the delayed task while holding the instance lock, so
     * the five-second check sees the latest request time.
     */
    public volatile long lastRequestTime = 0L;

    public boolean registerPushToken(@NonNull String pushToken) {
        int deviceInfoCode = Device.getDeviceInfoCode(APP.getAppContext());
        // A device code of -1 stops registration, returning false before anything is scheduled.
        if(deviceInfoCode == -1) {
            return false;
        }

        // The key includes the user name, so each account registers its own token. A token equal
        // to the saved one sends nothing.
        if (pushToken.equals(PrefsStore.INSTANCE.getString(getLastTokenKey(), ""))) {
            LOG.info("push token hit old: " + pushToken);
            return false;
        }

        // Returns true once the task is scheduled, not once registration succeeds.
        APP.runDelayed(() -> {
            synchronized (PushManager.this) {
                // Inside the five-second gap the call is dropped, but the timestamp still moves
                // forward. For example, tasks running at 0 s, 3 s and 6 s send only the first,
                // because each drop restarts the gap.
                if (System.currentTimeMillis() - lastRequestTime < 5000L) {
                    lastRequestTime = System.currentTimeMillis();
                    LOG.info("push token isRequesting 1: " + pushToken);
                    return;
                }

                Map params = new HashMap<>();
                params.put("token", pushToken);
                RequestUtil.onPostData("https://api.reader.example/common/push/register", params, (task, resultCode, result) -> {
                    try {
                        // The token is saved only when resultCode is 5 and the body's "code" is 0.
                        // Any other outcome, or a body that is not JSON, leaves it unsaved, so a
                        // later call posts again.
                        if (resultCode == 5 && new JSONObject((String) result).optInt("code") == 0) {
                            PrefsStore.INSTANCE.putString(getLastTokenKey(), pushToken);
                            LOG.info("push token register success");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LOG.info("push token register failed");
                    }
                });

                // Set as soon as the post is started, not when the reply arrives.
                lastRequestTime = System.currentTimeMillis();
            }
        }, 1000L);

        return true;
    }

    private String getLastTokenKey() {
        return "LAST_REGISTERED_PUSH_TOKEN_" + Account.getInstance().getUserName();
    }

    public Map<String, ArrayList<BookResource>> pendingResources;

    public void handleDownloadBatch(BookListPayload payload) {
        if(payload == null || payload.books == null) {
            return;
        }

        // auto 1 downloads automatically. auto 0 does so only when the device code is 3. Any other
        // value queues the download without auto-download.
        boolean autoDownload = payload.auto == 1 || (payload.auto == 0 && Device.getDeviceInfoCode() == 3);
        for (BookResource resource : payload.books) {
            // Books are matched by local path, so a resource whose path already has a database row
            // is skipped entirely.
            BookItem book = DBAdapter.getInstance().queryBook(resource.getLocalPath());
            if(book != null) {
                continue;
            }

            // The file exists but has no row, so only a database record is added and nothing is
            // downloaded.
            if(FILE.isExist(resource.getLocalPath())) {
                insertBookRecord(resource);
                continue;
            }

            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("getDRMAuth", false);
            paramMap.put("bookVersion", 0);
            paramMap.put("resourceName", resource.resourceName);
            paramMap.put("resourceId", resource.resourceId);
            paramMap.put("resourceType", resource.resourceType);
            paramMap.put("resourceVersion", resource.resourceVersion);
            BookDownloadManager.getInstance().queueChapterDownload(resource.bookId, resource.getLocalPath(), 0,
                    resource.bookUrl, autoDownload, paramMap);
        }

        // Posted after the loop even when every resource was skipped.
        Message msg = new Message();
        msg.what = 3004;
        APP.sendMessage(msg);
    }

    public void insertBookRecord(BookResource item) {
        if(item == null)
            return;
        try {
            // The record uses the local path, the file name without extension and the shelf's
            // current class. Any exception is swallowed, so a failing item adds no row.
            BookItem bookItem = new BookItem();
            bookItem.mFile = item.getLocalPath();
            bookItem.mName = FILE.getNameNoPostfix(bookItem.mFile);
            bookItem.mCoverPath = PATH.coverJpgOfName(bookItem.mFile);
            bookItem.mBookID = item.bookId;
            bookItem.mDownStatus = 0;
            bookItem.mDownTotalSize = 0;
            bookItem.mReadTime = System.currentTimeMillis();
            bookItem.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
            bookItem.mType = 9;
            DBAdapter.getInstance().insertBook(bookItem);
        } catch (Exception e) {
        }
    }

    public void cancelNotification(int pushId) {
        try {
            // Cancel errors are printed, not rethrown.
            if (notificationManager != null) {
                notificationManager.cancel(pushId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
