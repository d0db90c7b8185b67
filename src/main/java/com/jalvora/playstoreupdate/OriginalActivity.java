/*
 * Shows a small banner in the layAds container and preloads an interstitial for whichever ad
 * network Settings.SELECT_ADS names, using the Aliendroid helpers. It then holds a non-cancelable
 * loading dialog for five seconds before trying to show that interstitial. The two button handlers
 * each ask Utils.isInstall whether the com.android.vending package is present, then either open
 * its details page or launch it; otherwise they show a toast. Network choice, unit ids, backup
 * network, interval and keywords all come from the static Settings fields as they stand when
 * onCreate runs.
 */
package com.jalvora.playstoreupdate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aliendroid.alienads.AliendroidBanner;
import com.aliendroid.alienads.AliendroidIntertitial;

public class OriginalActivity extends AppCompatActivity {

    private boolean isDestroy = false;

    public int mLoadAdFailTimes = 0;
    private int mShowInterstitial = 0;
    /**
     * Kept as a field so the delayed runnable can check and dismiss the same dialog that onCreate
     * shows.
     */
    private ProgressDialog progressDialog;
    private final Handler handler = new Handler();

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_original);

        initAd();

        RelativeLayout layAds = findViewById(R.id.layAds);

        // Each case pairs a banner in layAds with an interstitial load for one network. The two
        // cases ending in -NB only load the interstitial and leave layAds empty, and a value
        // matching no case loads nothing. Only the ADMOB case also passes the five keyword fields.
        switch (Settings.SELECT_ADS) {
            case "FACEBOOK":
                AliendroidBanner.SmallBannerFAN(this, layAds, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialFAN(this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                break;
            case "APPLOVIN-D-NB":
                AliendroidIntertitial.LoadIntertitialApplovinDis(this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                break;
            case "APPLOVIN-D":
                AliendroidBanner.SmallBannerApplovinDis(this, layAds, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialApplovinDis(this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                break;
            case "APPLOVIN-M-NB":
                AliendroidIntertitial.LoadIntertitialApplovinMax(this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                break;
            case "APPLOVIN-M":
                AliendroidBanner.SmallBannerApplovinMax(this, layAds, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialApplovinMax(this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                break;
            case "IRON":
                AliendroidBanner.SmallBannerIron(this, layAds, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialIron(this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                break;
            case "GOOGLE-ADS":
                AliendroidBanner.SmallBannerGoogleAds(this, layAds, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialGoogleAds(this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                break;
            case "ADMOB":
                AliendroidBanner.SmallBannerAdmob(this, layAds, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER, Settings.HIGH_PAYING_KEYWORD1, Settings.HIGH_PAYING_KEYWORD2, Settings.HIGH_PAYING_KEYWORD3, Settings.HIGH_PAYING_KEYWORD4, Settings.HIGH_PAYING_KEYWORD5);
                AliendroidIntertitial.LoadIntertitialAdmob(this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.HIGH_PAYING_KEYWORD1, Settings.HIGH_PAYING_KEYWORD2, Settings.HIGH_PAYING_KEYWORD3, Settings.HIGH_PAYING_KEYWORD4, Settings.HIGH_PAYING_KEYWORD5);
                break;
            case "STARTAPP":
                AliendroidBanner.SmallBannerStartApp(this, layAds, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialStartApp(this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                break;
            case "MOPUB":
                AliendroidBanner.SmallBannerMopub(this, layAds, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialMopub(this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                break;
            case "UNITY":
                AliendroidBanner.SmallBannerUnity(this, layAds, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialUnity(this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                break;
        }

        // Because the dialog is not cancelable, the user cannot dismiss it; it stays up until the
        // delayed task below closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading..."); // Setting Message
        progressDialog.setCancelable(false);
        progressDialog.show();

        // A Handler built with no Looper binds to the calling thread's looper, here the main
        // thread, so run executes on the UI thread 5000 ms after onCreate posts it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The dismiss and the ad attempt happen only while the dialog is still showing, so
                // this post makes at most one show attempt.
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();

                    // Each network loaded in onCreate gets its show call here. Each -NB variant
                    // uses the same show call as its banner counterpart, and Settings.INTERVAL is
                    // handed to the helper as is.
                    switch (Settings.SELECT_ADS) {
                        case "ADMOB":
                            AliendroidIntertitial.ShowIntertitialAdmob(OriginalActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL, Settings.HIGH_PAYING_KEYWORD1, Settings.HIGH_PAYING_KEYWORD2, Settings.HIGH_PAYING_KEYWORD3, Settings.HIGH_PAYING_KEYWORD4, Settings.HIGH_PAYING_KEYWORD5);
                            break;
                        case "FACEBOOK":
                            AliendroidIntertitial.ShowIntertitialFAN(OriginalActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "UNITY":
                            AliendroidIntertitial.ShowIntertitialUnity(OriginalActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "APPLOVIN-D":
                            AliendroidIntertitial.ShowIntertitialApplovinDis(OriginalActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "APPLOVIN-D-NB":
                            AliendroidIntertitial.ShowIntertitialApplovinDis(OriginalActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "APPLOVIN-M":
                            AliendroidIntertitial.ShowIntertitialApplovinMax(OriginalActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "APPLOVIN-M-NB":
                            AliendroidIntertitial.ShowIntertitialApplovinMax(OriginalActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "STARTAPP":
                            AliendroidIntertitial.ShowIntertitialSartApp(OriginalActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "MOPUB":
                            AliendroidIntertitial.ShowIntertitialMopub(OriginalActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "IRON":
                            AliendroidIntertitial.ShowIntertitialIron(OriginalActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "GOOGLE-ADS":
                            AliendroidIntertitial.ShowIntertitialGoogleAds(OriginalActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                    }

                }

            }
        }, 5000);
    }

    /**
     * Always returns true, so any caller that branches on it takes the show-ads path.
     */
    public static boolean isCanShowAds() {
        return true;
    }

    public void initAd() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        handler.removeCallbacksAndMessages(null);
        progressDialog.dismiss();
    }

    /**
     * Ignores the clicked View. It checks the store package with Utils.isInstall, passing -1
     * unchanged, and hands off to Utils.gotoAppDetailIntent when it is found. Any exception from
     * either call is caught: its toString goes into a long toast and its stack trace is printed.
     */
    public void onClickGoPlayStoreDetails( View v ) {
        try {
            if ( Utils.isInstall( this, Constant.PLAY_STORE_PKG_NAME, -1 ) ) {
                Utils.gotoAppDetailIntent( this, Constant.PLAY_STORE_PKG_NAME );
            } else {
                // Passes the string resource id straight to the toast, while onClickGoLaunch
                // resolves the same resource with getString first; both display the same text.
                Toast.makeText( this, R.string.playstorenotinstalled, Toast.LENGTH_LONG ).show();
            }
        } catch ( Exception e ) {
            Toast.makeText( this, e.toString(), Toast.LENGTH_LONG ).show();
            e.printStackTrace();
        }
    }

    /**
     * Same install check as onClickGoPlayStoreDetails, but this one starts the package's launch
     * activity instead of its details page.
     */
    public void onClickGoLaunch( View v ) {
        try {
            if ( Utils.isInstall( this, Constant.PLAY_STORE_PKG_NAME, -1 ) ) {
                // getLaunchIntentForPackage can return null when the package has no launch
                // activity. Whatever startActivity then raises is handled by the catch below and
                // shown as a toast.
                Intent intent = this.getPackageManager().getLaunchIntentForPackage( Constant.PLAY_STORE_PKG_NAME );
                startActivity( intent );
            } else {
                Toast.makeText( this, getString( R.string.playstorenotinstalled ), Toast.LENGTH_LONG ).show();
            }
        } catch ( Exception e ) {
            Toast.makeText( this, e.toString(), Toast.LENGTH_LONG ).show();
            e.printStackTrace();
        }
    }
}
