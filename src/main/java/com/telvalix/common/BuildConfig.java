package com.telvalix.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.telvalix.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String LIBRARY_PACKAGE_NAME = "com.telvalix.common";
  public static final String httpUrl = "https://gateway.mediaplatform.example/media-basic-port/api/";
  public static final int networkEnvironment = 0;
  public static final boolean isLog = false;
  public static final String POINTS_URL = "https://gateway.mediaplatform.example/media-basic-points/api/";
  public static final String SECRET_URL = "https://gateway.mediaplatform.example/media-basic-external/api/";
}
