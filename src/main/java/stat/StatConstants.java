/*
 * Build and identity values for the stat module, all compile-time constants.
 */
package stat;

/**
 * 统计模块常量封装
 */
public final class StatConstants {
    /**
     * Same string as PACKAGE_NAME, so moving callers off it changes nothing.
     */
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.wh.stat";

    public static final String PACKAGE_NAME = "com.wh.stat";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_MODE = false;
    public static final String DEFAULT_CHANNEL = "";
}
