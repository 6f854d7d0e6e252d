/*
 * Holds one scheduled task's settings, persists them as JSON in the task cache and reports results
 * through TaskScheduler. run executes under the lock the scheduler attaches. State 0 saves at once
 * and reports when due. State 1 first downloads content from the URL held in data, then switches
 * to state 0 and does the same.
 */
package app.filecache;

import android.text.TextUtils;

import com.torbedor.net.OnHttpEventListener;

import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;

public class Task2 implements Runnable {

    public static final int STATE_DIRECT = 0;
    public static final int STATE_FETCH = 1;
    public int taskId;
    /**
     * Milliseconds since the epoch of the last save; interval is in seconds.
     */
    public long lastRunTime;
    public long interval;
    public boolean flag;
    public String version;
    public String data;
    public int state;
    /**
     * Set by TaskScheduler.attachLock before dispatch; run does nothing while it is null.
     */
    public ReentrantLock lock;

    public Task2(int taskId) {
        this.taskId = taskId;
    }

    public ReentrantLock getLock() {
        return lock;
    }

    public int getTaskId() {
        return taskId;
    }

    /**
     * Stamps lastRunTime with the current time before writing, so the cached JSON records this
     * run.
     */
    public void saveState() {
        this.lastRunTime = System.currentTimeMillis();
        String json = toJson();
        TaskCache.getInstance().writeCache(String.valueOf(taskId), json);
    }

    @Override
    public void run() {
        if (lock != null) {
            lock.lock();
            execute();
            lock.unlock();
        }
    }


    /**
     * Due when flag is set and more than interval seconds have passed; an interval of 600 needs
     * over 600000 ms.
     */
    public boolean isDue() {
        long now = System.currentTimeMillis();
        return now - lastRunTime > interval * 1000 && flag;
    }

    public void init(long lastRunTime, long interval, boolean flag, String version, String data, int state) {
        this.lastRunTime = lastRunTime;
        this.interval = interval;
        this.flag = flag;
        this.version = version;
        this.data = data;
        this.state = state;
    }

    public String toJson() {
        try {
            JSONObject obj = new JSONObject();
            obj.put(TaskSchedule.KEY_TASK, taskId);
            obj.put(TaskSchedule.KEY_INTERVAL, interval);
            obj.put(TaskSchedule.KEY_VERSION, version);
            obj.put(TaskSchedule.KEY_PRE_TIME, lastRunTime);
            obj.put(TaskSchedule.KEY_FLAG, flag ? "Y" : "N");
            obj.put(TaskSchedule.KEY_DATA, data);
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setLock(ReentrantLock lock) {
        this.lock = lock;
    }

    public void execute() {
        // Checked before saveState, because saveState resets lastRunTime to now and would make
        // isDue false.
        boolean due = isDue();
        switch (state) {
            case STATE_FETCH:
                fetchData();
                break;
            case STATE_DIRECT:
                saveState();
                if (due) {
                    TaskScheduler.getInstance().notifyTaskResult(taskId, (int) interval, version, TaskCache.getInstance().getFilePath(String.valueOf(taskId)), data);
                }
                break;
        }
    }

    private void fetchData() {
        if (TextUtils.isEmpty(data)) return;
        String url = data;
        ApiHttpClient client = new ApiHttpClient();
        client.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int what, Object msg) {
                // The fetched text replaces the URL in data and the task becomes direct, so the
                // saved JSON holds the content.
                if (what == 5 && msg != null) {
                    data = (String) msg;
                    state = STATE_DIRECT;
                    boolean due = isDue();
                    saveState();
                    if (due) {
                        TaskScheduler.getInstance().notifyTaskResult(taskId, (int) interval, version, TaskCache.getInstance().getFilePath(String.valueOf(taskId)), data);
                    }
                }
            }
        });
        client.enqueueAsync(url);
    }

}
