package app.chapter.download;

/**
 * 书籍参数中使用的 key 常量
 */
public class BookExtraKeys {

    /** 书籍语言 */
    public static final String BOOK_LANGUAGE = "bookLanguage";

    /** 书籍版本 */
    public static final String BOOK_VERSION = "bookVersion";

    /** 是否获取 DRM 授权 */
    public static final String GET_DRM_AUTH = "getDRMAuth";

    /** 是否不显示 Toast 提示 */
    public static final String NOT_SHOW_TOAST = "notShowToast";

    /** 打开书籍时指定的章节 ID */
    public static final String OPEN_CHAPTER_ID = "openChapterId";

    /** 资源 ID */
    public static final String RESOURCE_ID = "resourceId";

    /** 资源名称 */
    public static final String RESOURCE_NAME = "resourceName";

    /** 资源类型 */
    public static final String RESOURCE_TYPE = "resourceType";

    /** 资源版本 */
    public static final String RESOURCE_VERSION = "resourceVersion";

    /** 书籍来源类型 */
    public static final String BOOK_FROM_TYPE = "bookFromType";
}
