/*
 * Compile-time build constants: application id, release build type, flavor name, debug switch off,
 * and version code and name.
 */
package app.config;

public final class AppBuildConfig {
  public static final String APPLICATION_ID = "nortavel.photo.frame.ramnavami";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "universal";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.6";
}
