/*
 * Static ad and app settings read by every screen. SplashActivity overwrites them from its remote
 * JSON config; until that arrives the defaults below, built on Constant's ad ids, are in force.
 */
package com.jalvora.playstoreupdate;

public class Settings {

    public static String SELECT_SERVER_JSON = "1";
    public static String STATUS_APP = "0";
    public static String LINK_REDIRECT = "";
    public static String SELECT_ADS = "ADMOB";
    public static String SELECT_BACKUP_ADS = "FACEBOOK";
    public static String MAIN_ADS_BANNER = Constant.AD_ADMOB_BANNER;
    public static String MAIN_ADS_INTER = Constant.AD_ADMOB_INTERSTITIAL;
    public static String BACKUP_ADS_BANNER = Constant.AD_FACEBOOK_BANNER;
    public static String BACKUP_ADS_INTER = Constant.AD_FACEBOOK_INTERSTITIAL;
    public static String INITIALIZE_SDK = Constant.AD_ADMOB_APPID;
    public static String INITIALIZE_SDK_BACKUP_ADS = "";
    public static int INTERVAL = 1;
    public static String HIGH_PAYING_KEYWORD1 = "";
    public static String HIGH_PAYING_KEYWORD2 = "";
    public static String HIGH_PAYING_KEYWORD3 = "";
    public static String HIGH_PAYING_KEYWORD4 = "";
    public static String HIGH_PAYING_KEYWORD5 = "";
}
