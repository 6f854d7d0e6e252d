/*
 * Process-wide buffer that numbers LogEntry records and appends them as JSON lines to a
 * per-session file. add and addAndMaybeFlush stamp each entry with the counter, queue it and ask
 * for a flush. flush posts a task through APP.execute that, under the same lock, writes every
 * pending entry once five are queued or when forced. queueBehavior hands a BehaviorLogFiles built
 * from the same session id, counter and StatsConfig values to a CollectionThread. StatsConfig.init
 * must run first: without a platform entries are dropped, and without an app key they stay queued.
 */
package app.stats2;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

import app.upload2.CollectionThread;
import app.util4.FileUtils;

public final class LogQueue {
    /**
     * Same value as the size limit flush uses to decide when to roll the session file over.
     */
    public static final int MAX_FILE_SIZE = 5120;
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile LogQueue instance;
    public final ArrayList<LogEntry> pending = new ArrayList<>();
    public int sequence = 0;
    /**
     * Fixed for the life of the instance, so every file name and JSON line it writes carries the
     * same session id.
     */
    public String sessionId = UploadUtil.generateTimestampId();

    public static LogQueue getInstance() {
        if (instance == null) {
            synchronized (LogQueue.class) {
                if (instance == null) {
                    instance = new LogQueue();
                }
            }
        }
        return instance;
    }

    /**
     * Called from add while that thread already holds this monitor; Java locks are reentrant, so
     * this does not block.
     */
    public synchronized int nextSequence() {
        int i;
        i = this.sequence + 1;
        this.sequence = i;
        return i;
    }

    public synchronized void add(LogEntry item) {
        // A null entry or an empty platform makes the call a silent no-op, with no sequence number
        // used up.
        if (!FileUtils.isNullOrEmpty(StatsConfig.platform)) {
            if (item != null) {
                // The entry gets the counter before it is incremented, so the first entry is 0 and
                // afterwards sequence equals the number of entries accepted.
                item.sequence = this.sequence;
                this.pending.add(item);
                nextSequence();
                flush(false);
            }
        }
    }

    /**
     * Same steps as add, except the caller decides whether the write is forced below the
     * five-entry threshold.
     */
    public synchronized void addAndMaybeFlush(LogEntry item, boolean flush) {
        if (!FileUtils.isNullOrEmpty(StatsConfig.platform)) {
            if (item != null) {
                item.sequence = this.sequence;
                this.pending.add(item);
                nextSequence();
                flush(flush);
            }
        }
    }

    public String getSessionId() {
        return this.sessionId;
    }

    /**
     * The counter is captured at this moment, so the archive name BehaviorLogFiles later builds
     * ends in the number of entries accepted so far.
     */
    public void queueBehavior(String urlKey, long interval, int expiresInDays, int minItems) {
        BehaviorLogFiles behavior = new BehaviorLogFiles();
        behavior.init(StatsConfig.appKey, this.sessionId, String.valueOf(this.sequence), StatsConfig.platform, urlKey, interval, expiresInDays, minItems, StatsConfig.platform + StatsConfig.appKey + BehaviorLogFiles.EXTENSION);
        new CollectionThread(behavior);
    }

    /**
     * The size check runs inside the posted task, not at call time, so entries added before the
     * task runs are written too. A forced flush with nothing pending still creates or rolls the
     * file and appends no lines.
     */
    public void flush(final boolean flush) {
        APP.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (LogQueue.this) {
                    int queueSize = 0;
                    if (LogQueue.this.pending != null) {
                        queueSize = LogQueue.this.pending.size();
                    }
                    // Example: with four entries queued, adding a fifth makes queueSize 5 and
                    // writes all five lines; with three queued, only a forced flush writes them.
                    if (queueSize >= 5 || flush) {
                        try {
                            if (!FileUtils.isNullOrEmpty(StatsConfig.appKey)) {
                                String path = UploadUtil.buildFileName(StatsConfig.platform, StatsConfig.appKey, LogQueue.this.sessionId);
                                File file = new File(path);
                                if (!file.exists()) {
                                    file.createNewFile();
                                }
                                // The size is checked before writing, so a file can grow past 5120
                                // bytes by one batch. Once it is larger, it is renamed to its name
                                // plus "_" and the counter, the same shape buildArchiveName
                                // produces, and an empty file is created at the original path.
                                if (file.length() > 5120L) {
                                    FILE.rename(path, path + "_" + LogQueue.this.sequence);
                                    file.createNewFile();
                                }
                                FileOutputStream fileOutputStream = new FileOutputStream(file, true);
                                PrintWriter writer = new PrintWriter(fileOutputStream);
                                for (int i = 0; i < queueSize; i++) {
                                    writer.println(LogQueue.this.pending.get(i).toJson(LogQueue.this.sessionId));
                                }
                                writer.close();
                                fileOutputStream.close();
                                // Cleared only after both streams have closed. If anything throws,
                                // the entries stay queued and a later flush writes them again from
                                // the first one.
                                LogQueue.this.pending.clear();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }
}
