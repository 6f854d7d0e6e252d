/*
 * Holds compile-time constants: a debug flag set to false, plus package, tag and release-mode
 * strings.
 */
package app.mmkv;

public final class MmkvConfig {

    public static final boolean DEBUG = false;
    public static final String MMKV_PACKAGE = "com.tencent.mmkv";
    public static final String CPP_TAG = "StaticCpp";
    public static final String RELEASE_MODE = "release";
}
