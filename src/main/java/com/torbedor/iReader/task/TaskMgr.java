/*
 * Records reading progress and feature use, stores them through ReadTaskStore, and uploads them to
 * the task report endpoint. While an upload is in flight, `syncing` is true and new events wait in
 * the pending queues. When the upload ends, `flushPending` clears the store on success, then moves
 * the queued events into the store. `addReadRecord` adds to the in-memory totals in
 * `featureCounts`. When the largest total reaches `REPORT_THRESHOLD`, it calls `reportBook` and
 * starts an upload. Separately, `reportReadTime` measures uptime since `lastReportTime` and
 * uploads all stored read-time rows, grouped by day.
 */
package com.torbedor.iReader.task;

import android.database.Cursor;
import android.os.SystemClock;

import com.torbedor.iReader.DB.ReadTimeUploadBean;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import app.db.ReadTaskStore;

import app.report.ReadRecord;
import app.report.FeatureBits;

import net.jalvovia.ApiHttpClient;

import app.api.ReportService;

public class TaskMgr {
    /**
     * Total at which `addReadRecord` triggers a report and an upload; `reportBook` also sends it
     * as the amount.
     */
    public static final int REPORT_THRESHOLD = 30;
    /**
     * Key in `featureCounts` under which read counts add up.
     */
    public static final String READ_TYPE = "read";
    public static TaskMgr instance;
    public Queue<ReadRecord> records;
    /**
     * Number of attempts used by `reportBook`, shared by failed requests and non-zero result
     * codes; `addReadRecord` sets it back to 0 before each new report.
     */
    public int retryCount = 0;

    /**
     * True from the start of an upload until `flushPending`; while it is set, new records and
     * feature bits are queued in memory instead of being written to the store.
     */
    public volatile boolean syncing;
    /**
     * Stops `startUpload` from starting a second upload; it is cleared only at the end of
     * `flushPending`.
     */
    public volatile boolean uploadRunning;
    /**
     * Read records that arrived during an upload; `flushPending` writes them to the store.
     */
    public Queue<ReadRecord> pendingReadRecords = new LinkedList<>();
    public Queue<FeatureBits> pendingFeatureRecords = new LinkedList<>();
    /**
     * Running totals per key; `incrementCount` returns the largest of them, a successful upload
     * clears them, and `cacheFeatureCount` seeds the read total.
     */
    public HashMap<String, Integer> featureCounts = new HashMap<>();
    /**
     * Client for the current upload, replaced on each `startUpload`.
     */
    public ApiHttpClient callback;
    /**
     * `SystemClock.uptimeMillis()` at the last read-time report; it starts at 0, so the first span
     * is measured from boot.
     */
    public long lastReportTime;

    public static TaskMgr getInstance() {
        if (instance == null) {
            synchronized (TaskMgr.class) {
                if (instance == null) {
                    instance = new TaskMgr();
                }
            }
        }
        return instance;
    }

    private boolean isUploadRunning() {
        return uploadRunning;
    }

    private boolean isSyncing() {
        return syncing;
    }

    /**
     * Runs under the `TaskMgr` lock. On success, the stored read and feature tasks and the
     * in-memory totals are dropped because they were just sent; on failure, they stay for the next
     * upload.
     */
    private synchronized void flushPending(boolean isSuccess) {
        try {
            if (isSuccess) {
                ReadTaskStore.getInstance().clearReadAndFeatureTasks();
                featureCounts.clear();
            }

            // Cleared before the queues are drained, so events arriving now go straight to the
            // store and do not land in a queue being emptied.
            syncing = false;

            ReadRecord record;
            while ((record = pendingReadRecords.poll()) != null) {
                addOrSaveRecord(record, false);
            }

            FeatureBits bits;
            while ((bits = pendingFeatureRecords.poll()) != null) {
                addOrSaveFeature(bits, false);
            }

            // Cleared last, so no new upload can begin until the queued events have been written.
            uploadRunning = false;
        } catch (Exception e) {
            BEvent.gaEvent("nativestore", "ReadTask", "exitException", null);
        }
    }

    /**
     * Records that the given feature was used; held back while an upload is syncing
     */
    public void addFeatureTask(int featureId) {

        // Uses the native timestamp when it is non-zero, else the system clock.
        Date date = new Date(TaskUtil.currentTimeMillisOrNative());
        FeatureBits bits = new FeatureBits(date, ReadTaskStore.FEATURE_COLUMNS.length);
        try {
            // Id 9 gives bit position 9 in column 0; ids outside 1..28 throw
            // `IllegalArgumentException`, which is only logged.
            int fId = TaskUtil.checkFeatureId(featureId);
            int fIdZero = TaskUtil.checkFeatureIdZero(featureId);
            bits.setBit(fIdZero, fId);
            addOrSaveFeature(bits, isSyncing());
        } catch (IllegalArgumentException illex) {
            LOG.E("LOG", illex.getMessage());
        } catch (IndexOutOfBoundsException iobex) {
            LOG.E("LOG", iobex.getMessage());
        }
    }

    /**
     * Report record start
     */
    public void startUpload() {

        // A quick check without a lock avoids scheduling background work when an upload is already
        // running.
        if (isUploadRunning()) {
            return;
        }

        APP.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> params = null;
                    // Both flags are re-checked and set before the parameters are built, so events
                    // arriving during the build are queued and not lost when the store is cleared.
                    synchronized (this) {
                        if (isUploadRunning()) {
                            return;
                        }
                        uploadRunning = true;
                        syncing = true;
                    }
                    // Reads up to seven days of stored tasks plus the current settings.
                    params = TaskUtil.buildUploadParams();

                    // Event 0 ends the upload and keeps the stored tasks; event 5 clears them only
                    // when the response code is 0.
                    callback = new ApiHttpClient((client, eventType, obj) -> {
                        // 0: request failed, 5: response received
                        switch (eventType) {
                            case 0:
                                flushPending(false);
                                break;
                            case 5:
                                String result = (String) obj;
                                boolean success = TaskUtil.isUploadSuccess(result);
                                flushPending(success);
                                break;
                        }
                    });

                    callback.requestWithParams(URL.appendUserParams(URL.TASK_REPORT_URL), params);
                } catch (Exception e) {
                    // A failure while building or sending ends the upload and leaves the store
                    // untouched.
                    flushPending(false);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Restarts the read timer once at least a minute has passed
     */
    public void refreshReportTimer() {
        // For example, 45,000 ms gives 45 s and returns early; 90,000 ms resets the start of the
        // next `reportReadTime` span.
        long timeDuration = SystemClock.uptimeMillis() - lastReportTime;
        int seconds = (int) timeDuration / 1000;
        if (seconds < 60) {
            return;
        }
        lastReportTime = SystemClock.uptimeMillis();
    }

    public void addReadRecord(String bookId, String bookName, int reportType, int readCount) {

        // The record is written (or queued during an upload) before it is counted, so it is part
        // of any upload this call starts.
        Date date = new Date(TaskUtil.currentTimeMillisOrNative());
        ReadRecord record = new ReadRecord(date, bookId, bookName);
        record.setReportType(reportType);
        record.setReadCount(readCount);
        addOrSaveRecord(record, isSyncing());

        // The returned value is the largest total across all keys, not only the read total.
        int count = incrementCount(READ_TYPE, readCount);
        // Example: a read total of 25 plus `readCount` 5 gives 30, so a report is sent with the
        // record's report type as its id and fresh retries.
        if (count >= REPORT_THRESHOLD) {
            retryCount = 0;
            this.reportBook(record.getReportType());
        }
        boolean uploadRunning = isUploadRunning();
        // A new upload starts only when none is running; otherwise the data waits for the next
        // trigger.
        if (!uploadRunning && count >= REPORT_THRESHOLD) {
            startUpload();
        }
    }

    /**
     * Saves the record and uploads all stored read time records
     *
     * @param record
     */
    private void saveAndUploadRecord(ReadRecord record) {
        // Runs on a background thread: it saves the record, reads every stored read-time row,
        // groups them by day, sends the result and clears the rows if the server accepts them.
        APP.runInBackground(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    Cursor dCr = null;
                    try {
                        ReadTaskStore.getInstance().upsertReadTimeTask(record);
                        dCr = ReadTaskStore.getInstance().queryReadTimeTasks();
                        dCr.moveToFirst();
                        json.JsonHelper mapper = new json.JsonHelper();
                        ReadTimeUploadBean bean = new ReadTimeUploadBean();
                        Map<String, ReadTimeUploadBean.ReportBean> reportMaps = new HashMap<>();
                        // A non-numeric book id or time makes `Integer.parseInt` throw; the empty
                        // catch then skips the upload and keeps the rows.
                        while (!dCr.isAfterLast()) {
                            int indexDate = dCr.getColumnIndex("date");
                            int indexBId = dCr.getColumnIndex("bookid");
                            int indexBName = dCr.getColumnIndex("bookname");
                            int indexTime = dCr.getColumnIndex("readtime");
                            String date = dCr.getString(indexDate);
                            String bId = dCr.getString(indexBId);
                            String bName = dCr.getString(indexBName);
                            String time = dCr.getString(indexTime);

                            ReadTimeUploadBean.BookBean bookBean = new ReadTimeUploadBean.BookBean();
                            bookBean.setBookID(Integer.parseInt(bId));
                            bookBean.setBookname(bName);
                            bookBean.setTime(Integer.parseInt(time));
                            // The first row of a date creates its `ReportBean`; later rows of the
                            // same date are appended to it.
                            ReadTimeUploadBean.ReportBean reportBean = reportMaps.get(date);
                            if (reportBean == null) {
                                reportBean = new ReadTimeUploadBean.ReportBean();
                                reportBean.setDay(date);
                                reportBean.addBook(bookBean);
                                reportMaps.put(date, reportBean);
                            } else {
                                reportBean.addBook(bookBean);
                            }
                            dCr.moveToNext();
                        }

                        String nowDate = TaskUtil.formatDay(new Date(TaskUtil.currentTimeMillisOrNative()));
                        Set<String> keys = reportMaps.keySet();

                        // The entry whose key matches today's formatted date becomes `today`;
                        // every other day goes into the history.
                        for (String key : keys) {
                            if (key.equals(nowDate)) {
                                bean.setToday(reportMaps.get(key));
                                for (ReadTimeUploadBean.BookBean b : reportMaps.get(key).getBook()) {
                                    b.getTime();
                                }
                            } else {
                                bean.addHistory(reportMaps.get(key));
                            }
                        }
                        String op = mapper.toJson(bean);
                        ReportService reportService = new ReportService();
                        ResponseBody result = (ResponseBody) reportService
                                .reportReading(op, UUID.randomUUID().toString(), 0).execute().body();
                        if (result != null) {
                            JSONObject jo = new JSONObject(result.string());
                            // Only code 0 clears the stored read-time rows; otherwise they are
                            // sent again on the next report.
                            if (jo.optInt("code") == 0) {
                                ReadTaskStore.getInstance().clearReadTimeTasks();
                            }
                        }
                    } catch (Exception e) {

                    } finally {
                        // Runs on every path, including the empty catch.
                        Util.close(dCr);
                    }
                }
            }

            // Shows a toast with a fixed text followed by the given number.
            private void showUnreportedTip(int time) {
                final int timeR = time;
                APP.showToast("今日累计未上报时长" + timeR);
            }
        });
    }

    private void reportBook(int bookId) {
        // Sends `REPORT_THRESHOLD` as the amount.
        String url = "https://api.bookapp.example/activity/bookworm/report?book_id="
                + bookId + "&amount=" + REPORT_THRESHOLD;
        RequestUtil.onGetData(false, url, (isAsyn, httpCode, object) -> {
            // 0: request failed, 5: response received
            switch (httpCode) {
                case 0:
                    // `retryCount++ < 8` passes for values 0 to 7, so there are at most eight
                    // retries after the first request.
                    if (retryCount++ < 8) {
                        reportBook(bookId);
                    }
                    break;
                case 5:
                    try {
                        JSONObject jo = new JSONObject((String) object);
                        int code = jo.optInt("code");
                        // A non-zero code also retries; a response that cannot be parsed is only
                        // printed and not retried.
                        if (code != 0 && retryCount++ < 8) {
                            reportBook(bookId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        });
    }

    public void reportReadTime(BookItem book) {
        // A null book is ignored, and `lastReportTime` is not reset.
        if (book == null) {
            return;
        }
        // Example: 125,400 ms since the last report gives 125 seconds.
        long timeDuration = SystemClock.uptimeMillis() - lastReportTime;
        int seconds = (int) timeDuration / 1000;
        LOG.I("reportTime", seconds + "");
        Date date = new Date(TaskUtil.currentTimeMillisOrNative());
        ReadRecord record = new ReadRecord(date, book.mName, book.mFile);
        // The book's id goes in as the report type and the elapsed seconds as the read count.
        record.setReportType(book.mBookID);
        record.setReadCount(seconds);
        saveAndUploadRecord(record);
        // Reset after the save is scheduled, so the next span starts now.
        lastReportTime = SystemClock.uptimeMillis();
    }

    /**
     * Loads today's stored read time into the in-memory counts
     */
    public void cacheFeatureCount() {
        // Seeds the read total from storage, so threshold counting continues from today's stored
        // time.
        int readDuration = ReadTaskStore.getInstance().getTodayReadTime();
        featureCounts.put(READ_TYPE, readDuration);
    }

    /**
     * Feature bits are written on the caller's thread, while read records are written on a
     * background thread.
     */
    private void addOrSaveFeature(FeatureBits bits, final boolean syncing) {
        if (syncing) {
            pendingFeatureRecords.add(bits);
        } else {
            ReadTaskStore.getInstance().upsertFeatureTask(bits);
        }
    }

    private void addOrSaveRecord(final ReadRecord record, final boolean syncing) {
        if (syncing) {
            pendingReadRecords.add(record);
        } else {
            APP.runInBackground(() -> ReadTaskStore.getInstance().upsertReadTask(record));
        }
    }

    /**
     * Adds count to the running total stored under key
     *
     * @param key   The type of metadata to be added, this can be metadata such as feature records or read duration
     * @param count The number of metadata to add
     * @return Return the current number of metadata, which is used as a basis for judging whether to trigger the timing reporting process
     */
    private int incrementCount(String key, int count) {
        // A key not seen before starts at 0.
        Integer startCount = featureCounts.get(key);
        if (startCount == null) {
            startCount = 0;
        }
        startCount += count;
        featureCounts.put(key, startCount);
        // Example: `{read: 20, other: 35}` plus 5 read gives 25 for read and returns 35. The map
        // is never empty here because the key was just put.
        int maxCount = Collections.max(featureCounts.values());
        return maxCount;
    }

}
