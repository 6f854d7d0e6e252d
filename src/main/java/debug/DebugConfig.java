package debug;

/**
 * Switches for the developer aids (debug labels and content descriptions for UI tests, fee debug
 * info, automated-test hooks). This is a release build: all off.
 */
public final class DebugConfig {
    public static boolean isDebug = false;
    public static boolean debugMode = false;
    public static boolean showFeeDebug = false;
    public static boolean autoTestEnabled = false;
    public static boolean enabled = false;
    public static boolean enableContentDescription = false;
    public static boolean CHAPTER_EMAIL = false;
    public static boolean DEBUG = false;

    private DebugConfig() {
    }
}
