/*
 * Appends per-session reading records to a line-based JSON cache file, and later merges them per
 * book into a single upload payload. saveRecord writes one JSON line for each open/close span.
 * collectUploadData reads lines back, folds records that share a bookName into the first one seen,
 * and wraps the result with orderId and userName. orderId is read from preferences in the
 * constructor and read again at collect time. Both methods swallow every exception, so a failure
 * becomes a silent no-op or an empty string.
 */
package app.account.auth;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 阅读档案上传封装类
 */
public final class ExpSyncUploader {

    public String userName;
    public String orderId;

    public ExpSyncUploader(String userName) {
        this.userName = userName;
        // 从持久化数据中取出同步订单号
        String date = SPHelperTemp.getInstance().getString(ExpSyncConfig.EXP_SYN_DATE_ORDER_ID, "");
        orderId = date;
    }

    public void saveRecord(String bookName, String fileType, String bookId,
                           String bookType, long openDate, long closeDate) {
        ReadRecord readRecord = new ReadRecord(fileType, bookName, bookId, bookType);
        readRecord.addReadAction(openDate, closeDate);
        JSONObject object = readRecord.toJson();
        if (object != null) {
            String readRecordStr = object.toString();
            if (TextUtils.isEmpty(readRecordStr)) {
                return;
            }

            try {
                // Each record must stay on one line, because reading splits on line ends.
                // JSONObject.toString emits no newlines.
                String str = readRecordStr + "\r\n";
                File file = new File(ExpSyncConfig.cacheFilePath);
                if (!file.exists()) {
                    file.createNewFile();
                }

                RandomAccessFile raf = new RandomAccessFile(ExpSyncConfig.cacheFilePath, "rw");
                // Seeking to the current length makes this write an append.
                raf.seek(file.length());
                raf.write(str.getBytes("UTF-8"));
                raf.close();
            } catch (Exception e) {
            }
        }
    }

    public String collectUploadData() {
        String uploadData = "";
        try {
            File readRecordFile = new File(ExpSyncConfig.cacheFilePath);
            if (readRecordFile.exists()) {
                // 逐行读取阅读记录，按书合并
                BufferedReader br = new BufferedReader(new FileReader(readRecordFile));
                Map<String, ReadRecord> readRecordMap = new LinkedHashMap<>();
                String line;
                // Reading stops at end of file or at the first empty line, so records after a
                // blank line are not collected.
                while (!TextUtils.isEmpty((line = br.readLine()))) {
                    ReadRecord readRecord = new ReadRecord();
                    // Records that fromJson rejects are skipped. A line that is not valid JSON
                    // throws instead, which ends the whole method with an empty result.
                    if (!readRecord.fromJson(new JSONObject(line))) {
                        continue;
                    }
                    // Records merge by bookName, in order of first appearance. Example: the lines
                    // A(open1), B, A(open2, endFlag "1") give A with both actions and endFlag "1",
                    // followed by B.
                    if (readRecordMap.containsKey(readRecord.bookName)) {
                        // 如果已存在，将此次阅读的record数据合入map中的数据
                        ReadRecord curReadRecord = readRecordMap.get(readRecord.bookName);
                        // endFlag only ever moves to "1". A later record with another value leaves
                        // the merged flag unchanged.
                        if (readRecord.endFlag.equals("1")) {
                            curReadRecord.endFlag = readRecord.endFlag;
                        }
                        curReadRecord.addReadActions(readRecord.readActions);
                    } else {
                        readRecordMap.put(readRecord.bookName, readRecord);
                    }
                }
                br.close();
                // Re-read so that an order id saved after this object was built is used.
                orderId = SPHelperTemp.getInstance().getString(ExpSyncConfig.EXP_SYN_DATE_ORDER_ID, "");
                // 只有在读书数量不为0且userName不为空的情况下，才生成上传数据
                if (readRecordMap.size() != 0 && !TextUtils.isEmpty(userName)) {
                    JSONObject uploadObject = new JSONObject();
                    uploadObject.put(ExpSyncConfig.ORDER_ID, orderId);
                    uploadObject.put(ExpSyncConfig.USER_NAME, userName);
                    JSONArray uploadItems = new JSONArray();
                    for (Map.Entry<String, ReadRecord> entry : readRecordMap.entrySet()) {
                        uploadItems.put(entry.getValue().toJson());
                    }
                    uploadObject.put(ExpSyncConfig.UPLOAD_ITEMS, uploadItems);
                    uploadData = uploadObject.toString();
                }
            }
        } catch (Exception e) {
        }
        // The result is empty when the file is missing, when no record was merged, when userName
        // is empty, or when any exception occurs.
        return uploadData;
    }
}
