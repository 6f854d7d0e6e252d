/*
 * Compile-time constants describing this build: a release, non-debug build with version code 1.
 */
package app.http;

public final class BuildInfo {

    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.torbedor.net";
    public static final String VERSION_NAME = "1.0";
    public static final boolean DEBUG_BUILD = false;

    public static final String EMPTY_SUFFIX = "";

    public static final int VERSION_CODE = 1;
}
