package app.drm;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * DRM 文件路径工具类
 */
public class EbkDrmPaths {

    /** 请求参数键 */
    public static final String KEY_BOOK_ID     = "book_id";
    public static final String KEY_CHAPTER_ID  = "chapter_id";
    public static final String KEY_FID         = "fid";
    public static final String KEY_USER_NAME   = "usr_name";
    public static final String KEY_DEVICE_ID   = "dev_id";
    public static final String KEY_TYPE        = "type";

    /**
     * 整本书的 .zyesn 文件路径
     *
     * @param bookId 书ID
     * @return {@code PATH.esnDir() + "{bookId}.zyesn"}
     */
    public static String getBookPath(int bookId) {
        // The book token shares esnDir() with chapter tokens. For example, book 12 gives
        // "12.zyesn", while chapter 3 of it gives "12_3.zyesn".
        return PATH.esnDir() + bookId + ".zyesn";
    }
    /**
     * 整本书的 .zyesnext 文件路径
     *
     * @param bookId 书ID
     * @return {@code PATH.esnDir() + "{bookId}.zyesnext"}
     */
    public static String getBookNextPath(int bookId) {
        return PATH.esnDir() + bookId + ".zyesnext";
    }

    /**
     * 获取章节文件目录
     *
     * @param bookId 书ID
     * @return 目录路径，如 {@code PATH.ebsnDir() + "{bookId}"}
     */
    public static String getChapterDir(int bookId) {
        // Nothing is inserted between ebsnDir() or esnDir() and bookId, so those directory strings
        // must already end in a separator.
        return PATH.ebsnDir() + bookId;
    }

    public static String getFullBookPath(int bookId) {
        // This file sits in the same directory as the chapter files, for example ebsnDir() +
        // "12/full.zyebsn" for book 12.
        return PATH.ebsnDir() + bookId + "/full.zyebsn";
    }

    public static String getChapterPath(int bookId, int chapterId) {
        // For example, book 12, chapter 3 gives ebsnDir() + "12/3.zyebsn".
        return PATH.ebsnDir() + bookId + "/" + chapterId + ".zyebsn";
    }

    /**
     * 章节级别 DRM token 文件路径
     *
     * @param bookId 书ID
     * @param chapterId 章节ID
     * @return {@code PATH.esnDir() + "{bookId}_{chapterId}.zyesn"}
     */
    public static String getChapterTokenPath(int bookId, int chapterId) {
        return PATH.esnDir() + bookId + "_" + chapterId + ".zyesn";
    }

    /**
     * 构建网络请求参数
     *
     * @param bookId 书ID
     * @param chapterId 章节ID
     * @return 参数 Map
     */
    public static Map<String, String> buildChapterParams(int bookId, int chapterId) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_BOOK_ID, String.valueOf(bookId));
        map.put(KEY_CHAPTER_ID, String.valueOf(chapterId));
        // Only the device id is URL-encoded, because the other values are plain integers.
        map.put(KEY_DEVICE_ID, Util.urlEncode(DeviceInfor.getDeviceId()));
        return map;
    }
    
    /**
     * 构建 token 网络请求参数
     * @param bookId 书ID
     * @param isReq 为 true 时携带书籍的 DRM 类型，否则类型为 0
     * @return 参数 Map
     */
    public static Map<String, String> buildTokenParams(int bookId, boolean isReq) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_BOOK_ID, String.valueOf(bookId));
        map.put(KEY_DEVICE_ID, Util.urlEncode(DeviceInfor.getDeviceId()));
        // When isReq is false, the type is always sent as "0".
        int type = isReq ? DRMHelper.getDrmMsgType(bookId) : 0;
        map.put(KEY_TYPE, String.valueOf(type));
        return map;
    }

    /**
     * 确保章节目录存在，不存在则创建
     *
     * @param bookId 书ID
     */
    public static void ensureChapterDir(int bookId) {
        String dir = getChapterDir(bookId);
        if (FILE.isExist(dir)) return;
        
        FILE.createDir(dir);
    }
}
