/*
 * Holds shared compile-time constants: preference key names, millisecond time spans, store link
 * prefixes that each end in an id= query parameter, ad unit identifiers, a store platform selector
 * and the store app's package and activity class names.
 */
package com.jalvora.playstoreupdate;

public class Constant {

    public static final String KEY_BUY_SUCCESS = "buySuccess";

    public static final String KEY_SHARED = "hasShare";
    public static final String KEY_COUNT = "keyCount";
    public static final String KEY_PAGE = "keyPage";

    public static final long NUMBER_ONE_SECOND = 1000;
    /**
     * The products are computed in int arithmetic and then widened to long, which works because
     * the largest, one day, is 86,400,000 and stays below the int limit of 2,147,483,647.
     */
    public static final long NUMBER_ONE_MINUTE = 1000 * 60;
    public static final long NUMBER_ONE_HOUR = 1000 * 60 * 60;
    public static final long NUMBER_ONE_DAY = 1000 * 60 * 60 * 24;

    public static final String GP_URL = "https://play.google.com/store/apps/details?id=";
    public static final String MARKET_URL = "market://details?id=";

    public static final String AD_ADMOB_APPID = "YOUR_ADMOB_APP_ID";
    public static final String AD_ADMOB_BANNER = "YOUR_ADMOB_BANNER_ID";
    public static final String AD_ADMOB_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_ID";

    public static final String AD_FACEBOOK_BANNER = "YOUR_FACEBOOK_BANNER_ID";
    public static final String AD_FACEBOOK_INTERSTITIAL = "YOUR_FACEBOOK_INTERSTITIAL_ID";

    public static final String AD_UNITY_APPID = "YOUR_UNITY_APP_ID";
    public static final String AD_UNITY_BANNER = "Banner";
    public static final String AD_UNITY_INTERSTITIAL = "cy";

    // Store platform the build targets
    public static final int PLATFORM_GOOGLE_PLAY = 0;
    public static final int PLATFORM_SAMSUNG = 1;
    public static final int PLATFORM_HUAWEI = 2;
    public static final int PLATFORM_AMAZON = 3;

    /**
     * As a static final primitive this is a compile-time constant, so classes that read it inline
     * the value and must be recompiled when it changes.
     */
    public static final int PLATFORM = PLATFORM_GOOGLE_PLAY;
    public static final String SAMSUNG_URL = "http://www.samsungapps.com/appquery/appDetail.as?appId=";

    public static final String PLAY_STORE_PKG_NAME = "com.android.vending";
    /**
     * Both activity names are fully qualified classes inside the package above.
     */
    public static final String PLAY_STORE_PROTECT_ACTIVITY = "com.google.android.finsky.protect.impl.PlayProtectHomeDeepLinkActivity";
    public static final String PLAY_STORE_SETTINGS_ACTIVITY = "com.google.android.finsky.activities.SettingsActivity";
}
