/*
 * Runs one cloud sync job on its own thread, guarded by a class-wide token. onCheck stamps a fresh
 * token from the uptime clock, copies it into the task and starts the thread. run creates the HTTP
 * client and hands off to the subclass's execute unless the user name is blank. Any later onCheck
 * or invalidateTokens call moves latestToken forward, so shouldContinue turns false for every
 * older task.
 */
package cloud.dalvetec;

import android.os.SystemClock;

import app.account.auth.StatusCallback;
import app.book2.ResultListener;
import app.util3.StringUtils;
import net.jalvovia.ApiHttpClient;

import java.util.ArrayList;

/**
 * 同步任务抽象基类，封装通用的 token 校验与 HTTP 请求逻辑。
 */
public abstract class BaseSyncTask extends Thread implements StatusCallback {

    /**
     * Shared by all tasks and only written while holding the class lock; it belongs to whichever
     * task was checked in last.
     */
    public static long latestToken;

    public ArrayList<Long> bookIds;
    public ResultListener listener;
    public long token;
    public String userName;
    public String userRights;
    public ApiHttpClient httpRequest;
    public String uploadKey;

    public BaseSyncTask(ArrayList<Long> bookIds, String userName, String userRights, String uploadKey) {
        super("AbsTask");
        this.bookIds = bookIds;
        this.uploadKey = uploadKey;
        this.userName = userName;
        this.userRights = userRights;
    }

    public abstract void execute();

    public static void invalidateTokens() {
        synchronized (BaseSyncTask.class) {
            latestToken = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void onCheck() {
        synchronized (BaseSyncTask.class) {
            // The token is stamped and the thread started under one lock, so no other task can
            // move latestToken between these steps.
            latestToken = SystemClock.uptimeMillis();
            token = latestToken;
            try {
                start();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    public void run() {
        httpRequest = new ApiHttpClient();
        // A blank user name ends the task with result 0 and skips execute; the listener may never
        // have been set, hence the null check.
        if (StringUtils.isBlank(userName)) {
            if (listener != null) {
                listener.onResult(0);
            }
            return;
        }
        execute();
    }

    public void cancelTask() {
        synchronized (BaseSyncTask.class) {
            if (httpRequest != null) {
                httpRequest.cancel();
            }
            httpRequest = null;
        }
    }

    @Override
    public boolean shouldContinue() {
        synchronized (BaseSyncTask.class) {
            return BaseSyncTask.latestToken == token;
        }
    }

    public void setListener(ResultListener l) {
        this.listener = l;
    }
}
