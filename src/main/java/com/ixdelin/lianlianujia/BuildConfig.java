package com.ixdelin.lianlianujia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixdelin.lianlianujia";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 77;
  public static final String VERSION_NAME = "2.93";
}
