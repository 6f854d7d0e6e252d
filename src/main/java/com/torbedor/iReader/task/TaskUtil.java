/*
 * Static helpers for `TaskMgr`: the clock, the mapping of feature ids to a column and bit, reading
 * per-day read-time and feature rows from ReadTaskStore, building signed upload parameters, and
 * checking the server result. `buildUploadParams` puts two objects into a JSON array under "data".
 * Type 1 holds the current settings bits and today's read time from `buildTimeJson`. Type 2 holds,
 * for each of the last seven days that has data, the read rows and the non-zero feature words.
 * Feature id n maps to column `(n-1)/64` and bit `(n-1)%64`, so ids 1..28 all fall in column 0.
 */
package com.torbedor.iReader.task;

import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import app.account.auth.AccountTask;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.tracking.PrefsStore;

import app.db.ReadTaskStore;

/**
 * TaskMgr Util
 */
public class TaskUtil {

    /**
     * Keys used in the upload JSON and request parameters.
     */
    public static final String TYPE_KEY = "type";
    public static final String DATA_KEY = "data";

    public static final String CODE_KEY = "code";

    public static final String DAY_RECORD_KEY = "d1";
    public static final String TIME_KEY = "time";
    public static final String BOOK_ID_KEY = "bid";
    public static final String USER_NAME_KEY = "user_name";
    public static final String PRODUCT_ID_KEY = "p4";
    public static final String ALIAS_KEY = "alias";

    /**
     * A four-digit year, two-digit month and two-digit day, separated by hyphens; the same day
     * string is used as the query key and the JSON key.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * The checks below accept only ids 1..28. Names that share a value, such as
     * `FEATURE_ID_PTD_EYE` and `FEATURE_ID_RESERVED_4`, both 4, set the same bit.
     */
    public static final int FEATURE_ID_RESERVED_1 = 1;

    public static final int FEATURE_ID_RESERVED_2 = 2;
    public static final int FEATURE_ID_RESERVED_3 = 3;
    public static final int FEATURE_ID_PTD_EYE = 4;
    public static final int FEATURE_ID_RESERVED_4 = 4;
    public static final int FEATURE_ID_RESERVED_5 = 5;
    public static final int FEATURE_ID_RESERVED_6 = 6;
    public static final int FEATURE_ID_RESERVED_7 = 7;
    public static final int FEATURE_ID_RESERVED_8 = 8;
    public static final int FEATURE_ID_NIGHT_MODE = 9;
    public static final int FEATURE_ID_RESERVED_9 = 9;
    public static final int FEATURE_ID_RESERVED_10 = 10;
    public static final int FEATURE_ID_RESERVED_11 = 11;
    public static final int FEATURE_ID_RESERVED_12 = 12;
    public static final int FEATURE_ID_RESERVED_13 = 13;
    public static final int FEATURE_ID_RESERVED_14 = 14;
    public static final int FEATURE_ID_RESERVED_15 = 15;
    public static final int FEATURE_ID_RESERVED_16 = 16;
    public static final int FEATURE_ID_RESERVED_162 = 16;
    public static final int FEATURE_ID_RESERVED_17 = 17;
    public static final int FEATURE_ID_RESERVED_18 = 18;
    public static final int FEATURE_ID_RESERVED_19 = 19;
    public static final int FEATURE_ID_OPEN_PDF = 20;
    public static final int FEATURE_ID_SLIDE_P = 21;
    public static final int FEATURE_ID_CUTPAPER = 22;
    public static final int FEATURE_ID_REFLOW = 23;

    public static final int FEATURE_ID_RESERVED_24 = 24;
    public static final int FEATURE_ID_RESERVED_10B = 10;
    public static final int FEATURE_ID_RESERVED_14B = 14;

    public static final int FEATURE_ID_RESERVED_2B = 2;
    public static final int FEATURE_ID_RESERVED_8B = 8;
    public static final int FEATURE_ID_RESERVED_15B = 15;
    public static final int FEATURE_ID_RESERVED_19B = 19;

    public static final int FEATURE_ID_RESERVED_6B = 6;
    public static final int FEATURE_ID_RESERVED_11B = 11;
    public static final int FEATURE_ID_RESERVED_17B = 17;

    public static final int FEATURE_ID_RESERVED_3B = 3;
    public static final int FEATURE_ID_RESERVED_7B = 7;
    public static final int FEATURE_ID_RESERVED_12B = 12;
    public static final int FEATURE_ID_RESERVED_18B = 18;
    public static final int FEATURE_ID_RESERVED_1B = 1;

    public static final int FEATURE_ID_RESERVED_1C = 1;
    public static final int FEATURE_ID_RESERVED_2C = 2;
    public static final int FEATURE_ID_RESERVED_5B = 5;
    public static final int FEATURE_ID_RESERVED_7C = 7;
    public static final int FEATURE_ID_RESERVED_13B = 13;
    public static final int FEATURE_ID_RESERVED_27 = 27;
    public static final int FEATURE_ID_RESERVED_28 = 28;
    /**
     * JSON names for the 64-bit feature words; their count also caps how many words are sent.
     */
    public static final String[] FEATURE_COLUMNS = {"e1", "e2", "e3"};

    public static long currentTimeMillisOrNative() {
        long timeStamp = core.getTimeStamp();
        // A native timestamp of 0 falls back to the system clock.
        return timeStamp == 0 ? System.currentTimeMillis() : timeStamp;
    }

    /**
     * Validates the feature id and returns the index of the feature column holding its bit
     *
     * @throws IllegalArgumentException if the feature id is out of range
     */
    public static int checkFeatureIdZero(int val) throws IllegalArgumentException {

        if (val <= 0 || val > 28) {
            throw new IllegalArgumentException("Feature ID Error");
        }

        // For any valid id, (val - 1) is at most 27, below 3 × 64, so the result is (val - 1) / 64
        // = 0; the capping branch applies only to ids above 192.
        return (val - 1) >= (FEATURE_COLUMNS.length * 64) ? FEATURE_COLUMNS.length - 1 : (val - 1) / 64;

    }

    public static int checkFeatureId(int val) throws IllegalArgumentException {

        if (val <= 0 || val > 28) {
            throw new IllegalArgumentException("Feature ID Error");
        }

        // Example: 9 gives 8 % 64 + 1 = 9. Callers shift `1L << (bit - 1)`, so id 9 sets bit 8.
        return (val - 1) % 64 + 1;

    }

    /**
     * Load Reading time record
     * @return
     * @throws JSONException
     */
    public static JSONArray getReadTimeArray(String day) throws JSONException {
        // An empty day gives null, which `buildUploadParams` treats as no read data.
        if (TextUtils.isEmpty(day))
            return null;
        JSONArray array = new JSONArray();
        int bookIdIndex = -1, readTimeIndex = -1;
        Cursor dCr = null;
        try {
            dCr = ReadTaskStore.getInstance().queryReadTasksByDate(day);
            boolean allRight = false;

            // An empty cursor or a missing column leaves `allRight` false, so an empty array is
            // returned.
            if (dCr != null && dCr.getCount() > 0) {
                allRight = true;
                bookIdIndex = dCr.getColumnIndex("bookid");
                readTimeIndex = dCr.getColumnIndex("readtime");
                allRight &= bookIdIndex != -1 && readTimeIndex != -1;
            }

            // `moveToNext` on a fresh cursor moves to the first row, so every row becomes one
            // `{"bid", "time"}` object.
            while (allRight && dCr.moveToNext()) {

                int bid = dCr.getInt(bookIdIndex);
                int time = dCr.getInt(readTimeIndex);
                JSONObject jo = new JSONObject();
                jo.put(BOOK_ID_KEY, bid);
                jo.put(TIME_KEY, time);
                array.put(jo);

            }
        } finally {
            Util.close(dCr);
        }
        return array;
    }

    public static String formatDay(Date date) {
        if (date == null) {
            return null;
        }
        return Util.getTimeFormatStr(date, DATE_FORMAT);
    }

    public static boolean isUploadSuccess(String result) {
        // An empty result, invalid JSON or a missing code leaves code at -1; only code 0 counts as
        // success.
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        int code = -1;

        try {
            JSONObject jo = new JSONObject(result);
            code = jo.getInt(CODE_KEY);
        } catch (JSONException e) {
            LOG.E("LOG", "Task Upload Response JSON Error");
        }

        boolean success = code == 0;
        if (!success) {
            LOG.I("LOG", "Task Upload Response Code:" + code);
        }
        return success;
    }

    /**
     * Org data
     * @return Map
     * @throws JSONException
     */
    public static Map<String, String> buildUploadParams() throws JSONException,
            IllegalArgumentException,
            IndexOutOfBoundsException {
        JSONArray jArray;
        jArray = new JSONArray();
        Date date = new Date();
        Date now = new Date(TaskUtil.currentTimeMillisOrNative());
        // Up to 7 Days
        Calendar calendar = new GregorianCalendar();
        JSONObject daysObj = new JSONObject();

        // i = 0 is today and i = 6 is six days ago.
        for (int i = 0; i < 7; i++) {
            // The calendar is reset to now on each pass, so the offset is -i from today rather
            // than cumulative.
            calendar.setTime(now);
            calendar.add(Calendar.DATE, -i);
            Date targetDay = calendar.getTime();
            String dayKey = formatDay(targetDay);
            JSONArray readTime = getReadTimeArray(dayKey);
            JSONObject day = new JSONObject();
            day.put(DAY_RECORD_KEY, readTime);

            long[] fbs = getFeatureBits(dayKey);

            boolean correct;

            int len = 0;

            if (fbs != null) {
                // Only words that both the store row and `FEATURE_COLUMNS` have are considered.
                len = Math.min(fbs.length, FEATURE_COLUMNS.length);
            }

            correct = fbs != null && len > 0;
            if (correct) {
                correct = false;
                for (int j = 0; j < len; j++) {
                    long fb = fbs[j];
                    // Zero words are left out; `correct` becomes true only if some word is
                    // non-zero.
                    if (fb != 0) {
                        day.put(FEATURE_COLUMNS[j], fb);
                        correct = true;
                    }
                }
            }
            // A day appears in the payload only if it has read rows or a non-zero feature word.
            if ((readTime != null && readTime.length() > 0) || correct) {
                daysObj.put(dayKey, day);
            }
        }

        JSONObject feature = new JSONObject();
        feature.put(TYPE_KEY, 2);
        feature.put(DATA_KEY, daysObj);

        JSONObject tk = buildTimeJson();
        JSONObject obj1 = new JSONObject();
        obj1.put(TYPE_KEY, 1);
        obj1.put(DATA_KEY, tk);

        // The type 1 object comes first, then type 2.
        jArray.put(obj1);
        jArray.put(feature);
        String op = jArray.toString();
        LOG.I("LOG", op);
        Map<String, String> params = new HashMap<>();
        params.put(DATA_KEY, op);
        // The user name, a fixed product id and the stored token (empty if absent) are added
        // before `AccountTask.signParams` processes the whole map.
        params.put(USER_NAME_KEY, Account.getInstance().getUserName());
        params.put(PRODUCT_ID_KEY, "501644");
        params.put(ALIAS_KEY, PrefsStore.INSTANCE.getString("FCM_TOKEN", ""));
        AccountTask.signParams(params);
        return params;

    }

    // Read configuration, eye protection, full screen page turning, night mode,
    // Read for many hours
    public static JSONObject buildTimeJson() throws JSONException {
        JSONObject day = new JSONObject();
        JSONObject readTimeObj = new JSONObject();

        // Starts from the stored feature words, then ORs in the reader's current settings.
        long[] settings = ReadTaskStore.getInstance().queryFeatureBits();
        applySettingBits(settings);

        // Today's stored read time goes under "d1" as "time".
        int readTime = ReadTaskStore.getInstance().getTodayReadTime();

        readTimeObj.put(TIME_KEY, readTime);

        int mlen = settings.length;
        // Writes only as many words as both the array and `FEATURE_COLUMNS` hold.
        for (int i = 0; i < mlen && i < TaskUtil.FEATURE_COLUMNS.length; i++) {

            day.put(FEATURE_COLUMNS[i], settings[i]);

        }

        day.put(DAY_RECORD_KEY, readTimeObj);

        return day;
    }

    public static long[] getFeatureBits(String day) {
        int[] idxs;
        long[] fb;
        // Only an empty day gives null; a day without rows gives an all-zero array.
        if (TextUtils.isEmpty(day))
            return null;

        idxs = new int[ReadTaskStore.FEATURE_COLUMNS.length];
        fb = new long[ReadTaskStore.FEATURE_COLUMNS.length];

        Cursor dCr = null;
        int len = idxs.length;
        try {
            dCr = ReadTaskStore.getInstance().queryFeatureTasksByDate(day);

            boolean correct;

            correct = dCr != null && dCr.getCount() > 0;

            if (correct) {
                correct = true;
                // Every feature column must be present, or nothing is read.
                for (int i = 0; i < len; ++i) {
                    idxs[i] = dCr.getColumnIndex(ReadTaskStore.FEATURE_COLUMNS[i]);
                    correct &= idxs[i] != -1;
                }
            }
            // Only the first matching row is read.
            if (correct && dCr.moveToNext()) {
                for (int i = 0; i < len; ++i) {
                    fb[i] |= dCr.getLong(idxs[i]);
                }
            }
        } finally {
            Util.close(dCr);
        }
        return fb;
    }

    public static void applySettingBits(long[] bits) {

        // Null or empty input is left unchanged.
        if (bits == null || bits.length == 0)
            return;
        boolean talvaDex = ConfigMgr.getInstance().getReadConfig().mProtectEyes;

        int talvaDexBit = TaskUtil.checkFeatureId(TaskUtil.FEATURE_ID_PTD_EYE);
        int talvaDexIdx = TaskUtil.checkFeatureIdZero(TaskUtil.FEATURE_ID_PTD_EYE);
        // Eye protection, id 4, gives bit 4 and mask `1 << 3` = 8 in column 0; night mode, id 9,
        // gives mask 256.
        long talvaDexBits = 1l << (talvaDexBit - 1);

        boolean fullScreenPage = ConfigMgr.getInstance().getReadConfig().mEnableFullScreenNextPage;

        int fullScreenPageBit = TaskUtil.checkFeatureId(TaskUtil.FEATURE_ID_RESERVED_15);
        int fullScreenPageIdx = TaskUtil.checkFeatureIdZero(TaskUtil.FEATURE_ID_RESERVED_15);
        long fullScreenPageBits = 1l << (fullScreenPageBit - 1);

        boolean enableNight = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;

        int enableNightBit = TaskUtil.checkFeatureId(TaskUtil.FEATURE_ID_NIGHT_MODE);
        int enableNightIdx = TaskUtil.checkFeatureIdZero(TaskUtil.FEATURE_ID_NIGHT_MODE);

        long enableNightBits = 1l << (enableNightBit - 1);

        boolean reflowOn = ConfigMgr.getInstance().getGeneralConfig().mEnableReflow;

        int reflowOnBit = TaskUtil.checkFeatureId(TaskUtil.FEATURE_ID_RESERVED_14);
        int reflowOnIdx = TaskUtil.checkFeatureIdZero(TaskUtil.FEATURE_ID_RESERVED_14);
        long reflowOnBits = 1l << (reflowOnBit - 1);

        // Each enabled setting ORs its bit into the word when the column index fits the array;
        // disabled settings never clear bits.
        if (talvaDex && talvaDexIdx < bits.length) {
            bits[talvaDexIdx] |= talvaDexBits;
        }

        if (fullScreenPage && fullScreenPageIdx < bits.length) {
            bits[fullScreenPageIdx] |= fullScreenPageBits;
        }

        if (enableNight && enableNightIdx < bits.length) {
            bits[enableNightIdx] |= enableNightBits;
        }

        if (reflowOn && reflowOnIdx < bits.length) {
            bits[reflowOnIdx] |= reflowOnBits;
        }
    }

}
