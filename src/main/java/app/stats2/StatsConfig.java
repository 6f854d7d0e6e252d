/*
 * Global app key, platform and serial number read by LogQueue; until init sets them, LogQueue
 * drops or holds entries.
 */
package app.stats2;

public class StatsConfig {
    public static String platform = null;
    public static String appKey = null;
    public static String serialNo = null;

    public static void init(String appKey2, String platform2, String serialNo2) {
        appKey = appKey2;
        platform = platform2;
        serialNo = serialNo2;
    }
}
