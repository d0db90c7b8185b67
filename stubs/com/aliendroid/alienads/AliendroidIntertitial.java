/*
 * Stand-in for the ad library com.aliendroid.alienads, which no registry serves and which is not
 * rebuilt here: no ad is fetched. A load marks its network's interstitial ready; a show for that
 * network then opens it once as a plain dialog. The interval is taken and not used.
 */
package com.aliendroid.alienads;

import android.app.Activity;
import android.app.AlertDialog;

public class AliendroidIntertitial {

    private static String loaded;

    public static void LoadIntertitialAdmob(Activity activity, String selectBackupAds, String idIntertitial,
                                            String idIntertitialBackupAds, String Hpk1, String Hpk2,
                                            String Hpk3, String Hpk4, String Hpk5) {
        loaded = "ADMOB";
    }

    public static void LoadIntertitialFAN(Activity activity, String selectBackupAds, String idIntertitial, String idIntertitialBackupAds) {
        loaded = "FACEBOOK";
    }

    public static void LoadIntertitialStartApp(Activity activity, String selectBackupAds, String idIntertitial, String idIntertitialBackupAds) {
        loaded = "STARTAPP";
    }

    public static void LoadIntertitialMopub(Activity activity, String selectBackupAds, String idIntertitial, String idIntertitialBackupAds) {
        loaded = "MOPUB";
    }

    public static void LoadIntertitialApplovinDis(Activity activity, String selectBackupAds, String idIntertitial, String idIntertitialBackupAds) {
        loaded = "APPLOVIN-D";
    }

    public static void LoadIntertitialApplovinMax(Activity activity, String selectBackupAds, String idIntertitial, String idIntertitialBackupAds) {
        loaded = "APPLOVIN-M";
    }

    public static void LoadIntertitialUnity(Activity activity, String selectBackupAds, String idIntertitial, String idIntertitialBackupAds) {
        loaded = "UNITY";
    }

    public static void LoadIntertitialIron(Activity activity, String selectBackupAds, String idIntertitial, String idIntertitialBackupAds) {
        loaded = "IRON";
    }

    public static void LoadIntertitialGoogleAds(Activity activity, String selectBackupAds, String idIntertitial, String idIntertitialBackupAds) {
        loaded = "GOOGLE-ADS";
    }

    public static void ShowIntertitialAdmob(Activity activity, String selectBackupAds, String idIntertitial,
                                            String idIntertitialBackupAds, int interval, String Hpk1,
                                            String Hpk2, String Hpk3, String Hpk4, String Hpk5) {
        show(activity, "ADMOB", idIntertitial);
    }

    public static void ShowIntertitialFAN(Activity activity, String selectBackupAds, String idIntertitial, String idIntertitialBackupAds, int interval) {
        show(activity, "FACEBOOK", idIntertitial);
    }

    public static void ShowIntertitialSartApp(Activity activity, String selectBackupAds, String idIntertitial, String idIntertitialBackupAds, int interval) {
        show(activity, "STARTAPP", idIntertitial);
    }

    public static void ShowIntertitialMopub(Activity activity, String selectBackupAds, String idIntertitial, String idIntertitialBackupAds, int interval) {
        show(activity, "MOPUB", idIntertitial);
    }

    public static void ShowIntertitialApplovinDis(Activity activity, String selectBackupAds, String idIntertitial, String idIntertitialBackupAds, int interval) {
        show(activity, "APPLOVIN-D", idIntertitial);
    }

    public static void ShowIntertitialApplovinMax(Activity activity, String selectBackupAds, String idIntertitial, String idIntertitialBackupAds, int interval) {
        show(activity, "APPLOVIN-M", idIntertitial);
    }

    public static void ShowIntertitialUnity(Activity activity, String selectBackupAds, String idIntertitial, String idIntertitialBackupAds, int interval) {
        show(activity, "UNITY", idIntertitial);
    }

    public static void ShowIntertitialIron(Activity activity, String selectBackupAds, String idIntertitial, String idIntertitialBackupAds, int interval) {
        show(activity, "IRON", idIntertitial);
    }

    public static void ShowIntertitialGoogleAds(Activity activity, String selectBackupAds, String idIntertitial, String idIntertitialBackupAds, int interval) {
        show(activity, "GOOGLE-ADS", idIntertitial);
    }

    private static void show(Activity activity, String network, String idIntertitial) {
        if (!network.equals(loaded)) {
            return;
        }
        loaded = null;
        new AlertDialog.Builder(activity)
                .setMessage(network + " interstitial " + idIntertitial)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
