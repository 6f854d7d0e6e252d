/*
 * Holds build-time constants for a backend package: a false enable flag, a version name, a build
 * type and a -1 marker for unset values.
 */
package transport.config;

public final class BackendConfig {
  public static final boolean IS_ENABLED = false;
  public static final String BACKEND_PACKAGE = "com.google.android.datatransport.backend.cct";
  public static final String VERSION_NAME = "3.1.7";
  public static final int UNSET_VALUE = -1;
  public static final String BUILD_TYPE = "release";
  public static final String DEFAULT_VALUE = "";
}
