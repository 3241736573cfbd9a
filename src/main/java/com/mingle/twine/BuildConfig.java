package com.mingle.twine;

/**
 * The build flags that the Android Gradle plugin would generate. This build has no Gradle, so they
 * are set here: a production build, whose servers the local setting (LocalServers) points at.
 */
public final class BuildConfig {
  public static final boolean IS_STAGING = false;
  public static final boolean USE_REAL_STAGING = false;
  public static final boolean IS_TEST_BUILD = false;
  public static final boolean SHOW_TRACKING_OVERLAY = false;
  public static final boolean ANALYTICS_ENABLED = false;
  public static final boolean USE_BASIC_AUTH = false;
}
