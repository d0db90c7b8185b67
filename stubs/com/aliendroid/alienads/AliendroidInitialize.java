/*
 * Stand-in for the ad library com.aliendroid.alienads, which no registry serves and which is not
 * rebuilt here: no ad network is contacted. Each initializer only logs the network it stands for.
 */
package com.aliendroid.alienads;

import android.app.Activity;
import android.util.Log;

public class AliendroidInitialize {

    public static void SelectAdsAdmob(Activity activity, String selectBackupAds, String idInitializeBackupAds) {
        log("ADMOB", selectBackupAds);
    }

    public static void SelectAdsFAN(Activity activity, String selectBackupAds, String idInitializeBackupAds) {
        log("FACEBOOK", selectBackupAds);
    }

    public static void SelectAdsApplovinDis(Activity activity, String selectBackupAds, String idInitializeBackupAds) {
        log("APPLOVIN-D", selectBackupAds);
    }

    public static void SelectAdsApplovinMax(Activity activity, String selectBackupAds, String idInitializeBackupAds) {
        log("APPLOVIN-M", selectBackupAds);
    }

    public static void SelectAdsGoogleAds(Activity activity, String selectBackupAds, String idInitializeBackupAds) {
        log("GOOGLE-ADS", selectBackupAds);
    }

    public static void SelectAdsIron(Activity activity, String selectBackupAds, String idInitialize, String idInitializeBackupAds) {
        log("IRON", selectBackupAds);
    }

    public static void SelectAdsUnity(Activity activity, String selectBackupAds, String idInitialize, String idInitializeBackupAds) {
        log("UNITY", selectBackupAds);
    }

    public static void SelectAdsMopub(Activity activity, String selectBackupAds, String idInitialize, String idInitializeBackupAds) {
        log("MOPUB", selectBackupAds);
    }

    public static void SelectAdsStartApp(Activity activity, String selectBackupAds, String idInitialize, String idInitializeBackupAds) {
        log("STARTAPP", selectBackupAds);
    }

    private static void log(String network, String selectBackupAds) {
        Log.i("AliendroidInitialize", network + " initialized, backup " + selectBackupAds);
    }
}
