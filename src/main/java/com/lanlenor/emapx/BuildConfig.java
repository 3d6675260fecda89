package com.lanlenor.emapx;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String GOOGLE_MAP_KEY = "YOUR_GOOGLE_MAP_KEY";

  public static final String APPLICATION_ID = "com.lanlenor.emapx";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.1";
}
