package com.brinefen.sanguo3d;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dalberia.threekingdoms";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "chManFangOverseaGooglePlay";
  public static final int SDK_ID = 152;
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.0.0";
}
