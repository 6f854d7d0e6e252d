/*
 * Process-wide entry point that owns the current TaskSchedule and routes tasks and results. init
 * or initDefaultSource must run before any other call, since the other methods use schedule
 * without a null check. refresh starts a ConfigTask, and dispatchTask gives each task its id's
 * lock and submits it. The notify methods mark the source "N" before forwarding to the listener.
 */
package app.filecache;

import android.content.Context;
import android.content.IntentFilter;

import com.torbedor.iReader.Platform.msg.channel.BroadcastReceiverRate;
import com.torbedor.iReader.tools.LOG;

import java.util.concurrent.locks.ReentrantLock;

public class TaskScheduler {
    public static TaskScheduler instance;
    public TaskSchedule schedule;
    public BroadcastReceiverRate receiver;
    public long lastRefreshTime;

    public static TaskScheduler getInstance() {
        if (instance == null) {
            synchronized (TaskScheduler.class) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;
    }

    public synchronized TaskSchedule getSchedule() {
        return this.schedule;
    }

    public synchronized void refresh() {
        // Calls within ten seconds of the last started refresh are ignored: one at 9 s is dropped,
        // one at 11 s runs.
        if (System.currentTimeMillis() - lastRefreshTime < 10000) return;
        startConfigTask();
        lastRefreshTime = System.currentTimeMillis();
    }

    public synchronized void stop() {
        try {
            // Cancels queued background work, forgets the locks, unregisters the alarm receiver
            // and stops the alarm. The first failure, such as a receiver that was never
            // registered, silently skips the remaining steps.
            schedule.locks.clear();
            schedule.context.unregisterReceiver(receiver);
            schedule.cancelAlarm();
        } catch (Exception ignore) {

        }
    }

    public synchronized void init(Context context, TaskListener listener, String source) {
        this.schedule = new TaskSchedule(context, listener, source);
        this.receiver = new BroadcastReceiverRate();
    }

    public synchronized void initDefaultSource(Context context, TaskListener listener) {
        // "N" is the same value markDisabled sets.
        init(context, listener, "N");
    }

    private void startConfigTask() {
        try {
            // The config task runs under id 999, so a refresh that arrives while one is still
            // running is dropped by the lock pool.
            dispatchTask(new ConfigTask(TaskSchedule.TASK_ID_DEFAULT_DELAY_MS, schedule.source));
        } catch (Throwable ignore) {
        }
    }

    private void attachLock(Task2 task) {
        if (task == null) {
            return;
        }

        ReentrantLock lock = schedule.locks.lockFor(task.getTaskId());
        task.setLock(lock);
    }

    public synchronized void enableAlarmReceiver() {
        LOG.I("LOG", "----enableAlarmChannel-----");
        try {
            schedule.startAlarm();
            IntentFilter filter = new IntentFilter();
            filter.addAction(TaskSchedule.ACTION_TASK_ALARM);
            schedule.context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void dispatchTask(Task2 task) {
        attachLock(task);
        schedule.locks.releaseTask(task);
    }

    /**
     * Sets source to "N", so later config requests send oldUser "N", then forwards to the listener
     * if one was given.
     */
    public final void notifyTaskResult(int taskId, int interval, String version, String path, String data) {
        schedule.markDisabled();
        if (schedule.listener != null) {
            schedule.listener.onTaskResult(taskId, interval, version, path, data);
        }
    }

    public final void notifyTaskError(int taskId, String version, String errorPath, String errordata, String data) {
        schedule.markDisabled();
        if (schedule.listener != null) {
            schedule.listener.onTaskError(taskId, version, errorPath, errordata, data);
        }
    }

}
