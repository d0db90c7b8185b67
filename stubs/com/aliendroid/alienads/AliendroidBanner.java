/*
 * Stand-in for the ad library com.aliendroid.alienads, which no registry serves and which is not
 * rebuilt here: no ad is fetched. Each banner puts a plain grey label naming its network and unit
 * into the given container.
 */
package com.aliendroid.alienads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AliendroidBanner {

    public static void SmallBannerAdmob(Activity activity, RelativeLayout layAds, String selectBackupAds,
                                        String idBanner, String idBannerBackupAds, String Hpk1,
                                        String Hpk2, String Hpk3, String Hpk4, String Hpk5) {
        show(activity, layAds, "ADMOB", idBanner);
    }

    public static void SmallBannerFAN(Activity activity, RelativeLayout layAds, String selectBackupAds, String idBanner, String idBannerBackupAds) {
        show(activity, layAds, "FACEBOOK", idBanner);
    }

    public static void SmallBannerStartApp(Activity activity, RelativeLayout layAds, String selectBackupAds, String idBanner, String idBannerBackupAds) {
        show(activity, layAds, "STARTAPP", idBanner);
    }

    public static void SmallBannerMopub(Activity activity, RelativeLayout layAds, String selectBackupAds, String idBanner, String idBannerBackupAds) {
        show(activity, layAds, "MOPUB", idBanner);
    }

    public static void SmallBannerApplovinDis(Activity activity, RelativeLayout layAds, String selectBackupAds, String idBanner, String idBannerBackupAds) {
        show(activity, layAds, "APPLOVIN-D", idBanner);
    }

    public static void SmallBannerApplovinMax(Activity activity, RelativeLayout layAds, String selectBackupAds, String idBanner, String idBannerBackupAds) {
        show(activity, layAds, "APPLOVIN-M", idBanner);
    }

    public static void SmallBannerUnity(Activity activity, RelativeLayout layAds, String selectBackupAds, String idBanner, String idBannerBackupAds) {
        show(activity, layAds, "UNITY", idBanner);
    }

    public static void SmallBannerIron(Activity activity, RelativeLayout layAds, String selectBackupAds, String idBanner, String idBannerBackupAds) {
        show(activity, layAds, "IRON", idBanner);
    }

    public static void SmallBannerGoogleAds(Activity activity, RelativeLayout layAds, String selectBackupAds, String idBanner, String idBannerBackupAds) {
        show(activity, layAds, "GOOGLE-ADS", idBanner);
    }

    private static void show(Activity activity, RelativeLayout layAds, String network, String idBanner) {
        TextView banner = new TextView(activity);
        banner.setText(network + " banner " + idBanner);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.LTGRAY);
        banner.setGravity(Gravity.CENTER);
        banner.setPadding(0, 24, 0, 24);
        layAds.removeAllViews();
        layAds.addView(banner, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
