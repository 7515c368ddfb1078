package com.telvalix.shrmt;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telvalix.shrmtjd";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.0.7";
  public static final Integer environment = 0;
  public static final String UmengKey= "YOUR_UMENG_APP_KEY";
  public static final String WeiXinId= "YOUR_WEIXIN_APP_ID";
  public static final String WeiXinKey= "YOUR_WEIXIN_APP_SECRET";
  public static final String QqId= "YOUR_QQ_APP_ID";
  public static final String QqKey= "YOUR_QQ_APP_KEY";
  public static final String SinaWeiboId= "YOUR_SINA_WEIBO_APP_KEY";
  public static final String SinaWeiboKey= "YOUR_SINA_WEIBO_APP_SECRET";

}
