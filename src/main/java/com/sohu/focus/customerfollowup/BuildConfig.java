package com.sohu.focus.customerfollowup;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sohu.focus.customerfollowup";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 11001;
  public static final String VERSION_NAME = "1.10.1";
}
