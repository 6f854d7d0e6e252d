/*
 * Loads the "thai" native library when the class is initialized and records this in loaded.
 */
package app.account.command;

public class ThaiLibLoader {

    static {
        System.loadLibrary("thai");
        loaded = true;
    }

    /**
     * Declared without an initializer, so placing it after the static block does not reset the
     * true value set there.
     */
    public static boolean loaded;

    /**
     * 加载thai本地库
     */
    public static void ensureLoaded() {
        synchronized (ThaiLibLoader.class) {
            if (!loaded) {
                System.loadLibrary("thai");
            }
        }
    }
}
