/*
 * Process-wide settings kept in static fields. The Application writes them at startup through the
 * setters, and other code reads the site id and logo resource ids through the getters. Until they
 * are written, the strings read as null and the logo ids as 0. The affair area, weather key and
 * weather city have setters only in this class.
 */
package com.telvalix.common.config;

/**
 * 应用级配置，由 Application 启动时写入
 */
public class Config {

    private static String sSiteId;
    private static int sDefaultLargeLogoId;
    private static int sDefaultSmallLogoId;
    private static String sAffairArea;
    private static String sWeatherKey;
    private static String sWeatherCity;

    public static String getSiteId() {
        return sSiteId;
    }

    public static void setSiteId(String siteId) {
        sSiteId = siteId;
    }

    public static int getDefaultLargeLogoId() {
        return sDefaultLargeLogoId;
    }

    public static void setDefaultLargeLogoId(int defaultLargeLogoId) {
        sDefaultLargeLogoId = defaultLargeLogoId;
    }

    public static int getDefaultSmallLogoId() {
        return sDefaultSmallLogoId;
    }

    public static void setDefaultSmallLogoId(int defaultSmallLogoId) {
        sDefaultSmallLogoId = defaultSmallLogoId;
    }

    public static void setAffairArea(String affairArea) {
        sAffairArea = affairArea;
    }

    public static void setWeatherKey(String weatherKey) {
        sWeatherKey = weatherKey;
    }

    public static void setWeatherCity(String weatherCity) {
        sWeatherCity = weatherCity;
    }
}
