/*
 * Holds the shared paths, preference keys and JSON field names used when syncing reading records.
 * The two file paths are static and are assigned by UserPathConfig.setUserId. They stay null until
 * that runs and change whenever a different user id is set.
 */
package app.account.auth;

import com.torbedor.iReader.tools.FILE;

/**
 * 阅读档案同步配置
 */
public final class ExpSyncConfig {

    public static final int MODE_SINGLE = 1;
    public static final int MODE_BATCH = 2;
    public static final int MODE_SYNC = 2;

    /**
     * 阅读数据暂存文件路径
     */
    public static String cacheFilePath;

    /**
     * 阅读档案同步相关的SP键
     */
    public static final String EXP_SYN_DATE = "Exp_Syn_Date";
    public static final String EXP_SYN_DATE_LENGTH = "Exp_Syn_Date_Length";
    public static final String EXP_SYN_DATE_ORDER_ID = "Exp_Syn_Date_OrderId"; // 记录档案同步的订单号

    /**
     * 阅读数据sexp文件路径
     */
    public static String sexpFilePath;

    public static final String TYPE_NAME = "typeName";
    public static final String BEAT_RATE = "beatRate";

    /**
     * Field names in the upload payload. ExpSyncUploader uses ORDER_ID, USER_NAME and UPLOAD_ITEMS
     * for the outer object.
     */
    public static final String USER_NAME = "userName";
    public static final String ORDER_ID = "orderId";
    public static final String UPLOAD_ITEMS = "uploadItems";
    public static final String FILE_TYPE = "fileType";
    public static final String BOOK_NAME = "bookName";
    public static final String BOOK_ID = "bookId";
    public static final String BOOK_TYPE_STAT = "bookTypeStat";
    public static final String READ_ACTIONS = "readActions";
    public static final String OPEN_DATE = "openDate";
    public static final String CLOSE_DATE = "closeDate";
    public static final String END_FLAG = "endFlag";
    public static final String READ_NUM = "readNum";
    public static final String READ_COMPLETE_NUM = "readCompleteNum";
    public static final String SECOND_NUM = "secondNum";
    public static final String HOURS = "hours";
    public static final String TIMELINE = "timeline";
    public static final String COUNT = "count";
    public static final String DAY_NUM = "dayNum";
    public static final String FIRST_READ_TIME = "firstReadTime";

    /**
     * Deletes and recreates the cache file so that later appends start from an empty file.
     * cacheFilePath must already have been set.
     */
    public static void clearCacheFiles() {
        FILE.delete(cacheFilePath);
        FILE.createEmptyFile(cacheFilePath);
    }
}
