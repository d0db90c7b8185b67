/*
 * Shows the help screen with ads chosen by the static Settings fields. onCreate loads a small
 * banner into the layAds container and loads an interstitial for the network named by
 * Settings.SELECT_ADS, then shows a loading dialog that cannot be cancelled. After five seconds a
 * posted Runnable dismisses that dialog and, if it was still showing, calls the show method for
 * the same network, adding Settings.INTERVAL to the main and backup IDs. Destroying the screen
 * first dismisses the dialog and drops the Runnable.
 */
package com.jalvora.playstoreupdate;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.aliendroid.alienads.AliendroidBanner;
import com.aliendroid.alienads.AliendroidIntertitial;

public class HelpActivity extends AppCompatActivity {
    /**
     * Shared between onCreate, which creates and shows it, and the delayed Runnable, which checks
     * and dismisses it.
     */
    ProgressDialog progressDialog;
    private final Handler handler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        RelativeLayout layAds = findViewById(R.id.layAds);
               // Matching is exact and case-sensitive, so any other value loads no banner and no
               // interstitial. A null SELECT_ADS throws NullPointerException, as any Java switch
               // on a null String does.
               switch (Settings.SELECT_ADS){
                   case "ADMOB":
                    // Only the ADMOB calls pass the five keyword strings; the other networks get
                    // just the backup selector and the main and backup IDs.
                    AliendroidBanner.SmallBannerAdmob(HelpActivity.this, layAds, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER, Settings.HIGH_PAYING_KEYWORD1,Settings.HIGH_PAYING_KEYWORD2,Settings.HIGH_PAYING_KEYWORD3,Settings.HIGH_PAYING_KEYWORD4,Settings.HIGH_PAYING_KEYWORD5);
                    AliendroidIntertitial.LoadIntertitialAdmob(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.HIGH_PAYING_KEYWORD1,Settings.HIGH_PAYING_KEYWORD2,Settings.HIGH_PAYING_KEYWORD3,Settings.HIGH_PAYING_KEYWORD4,Settings.HIGH_PAYING_KEYWORD5);
                    break;
                    case "FACEBOOK":
                    AliendroidBanner.SmallBannerFAN(HelpActivity.this, layAds, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER,Settings.BACKUP_ADS_BANNER);
                    AliendroidIntertitial.LoadIntertitialFAN(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                    break;
                    case "UNITY":
                    AliendroidBanner.SmallBannerUnity(HelpActivity.this, layAds, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER,Settings.BACKUP_ADS_BANNER);
                    AliendroidIntertitial.LoadIntertitialUnity(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                    break;
                    case "IRON":
                    AliendroidBanner.SmallBannerIron(HelpActivity.this, layAds, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                    AliendroidIntertitial.LoadIntertitialIron(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                    break;
                    case "MOPUB":
                    AliendroidBanner.SmallBannerMopub(HelpActivity.this, layAds, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                    AliendroidIntertitial.LoadIntertitialMopub(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                    break;
                    case "GOOGLE-ADS":
                    AliendroidBanner.SmallBannerGoogleAds(HelpActivity.this, layAds, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                    AliendroidIntertitial.LoadIntertitialGoogleAds(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                    break;
                    case "STARTAPP":
                    AliendroidBanner.SmallBannerStartApp(HelpActivity.this, layAds, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                    AliendroidIntertitial.LoadIntertitialStartApp(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                    break;
                    case "APPLOVIN-M":
                    AliendroidBanner.SmallBannerApplovinMax(HelpActivity.this, layAds, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                    AliendroidIntertitial.LoadIntertitialApplovinMax(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                    break;
                    case "APPLOVIN-D":
                    AliendroidBanner.SmallBannerApplovinDis(HelpActivity.this, layAds, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                    AliendroidIntertitial.LoadIntertitialApplovinDis(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                    break;
                    // Interstitial only, no banner
                    case "APPLOVIN-M-NB":
                        // The layAds container is left empty for both of these values.
                        AliendroidIntertitial.LoadIntertitialApplovinMax(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                        break;
                    case "APPLOVIN-D-NB":
                        AliendroidIntertitial.LoadIntertitialApplovinDis(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                        break;
                }

        progressDialog = new ProgressDialog(HelpActivity.this);
        progressDialog.setMessage("Loading...");
        // The back button cannot close the dialog, so until the five seconds pass it stays on
        // screen and only the Runnable below dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A Handler built with no arguments uses the Looper of the current thread, here the main
        // thread that creates the activity, so run executes on the UI thread 5000 ms later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dismiss and the interstitial call happen only if the dialog is still visible
                // when the delay ends.
                if(progressDialog.isShowing()) {
                progressDialog.dismiss();
                    // Uses the same SELECT_ADS value as the load switch, so each show call matches
                    // the interstitial loaded for that network.
                    switch (Settings.SELECT_ADS){
                        case "ADMOB":
                            // INTERVAL goes to every show call; as when loading, ADMOB also passes
                            // the five keywords.
                            AliendroidIntertitial.ShowIntertitialAdmob(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL, Settings.HIGH_PAYING_KEYWORD1, Settings.HIGH_PAYING_KEYWORD2, Settings.HIGH_PAYING_KEYWORD3, Settings.HIGH_PAYING_KEYWORD4,Settings.HIGH_PAYING_KEYWORD5);
                            break;
                        case "FACEBOOK":
                            AliendroidIntertitial.ShowIntertitialFAN(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "UNITY":
                            AliendroidIntertitial.ShowIntertitialUnity(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "APPLOVIN-M":
                            AliendroidIntertitial.ShowIntertitialApplovinMax(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "APPLOVIN-D":
                            AliendroidIntertitial.ShowIntertitialApplovinDis(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        // The no-banner variants use the same show calls as APPLOVIN-M and
                        // APPLOVIN-D, matching the interstitial each one loaded.
                        case "APPLOVIN-M-NB":
                            AliendroidIntertitial.ShowIntertitialApplovinMax(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "APPLOVIN-D-NB":
                            AliendroidIntertitial.ShowIntertitialApplovinDis(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "STARTAPP":
                            AliendroidIntertitial.ShowIntertitialSartApp(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "MOPUB":
                            AliendroidIntertitial.ShowIntertitialMopub(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "IRON":
                            AliendroidIntertitial.ShowIntertitialIron(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "GOOGLE-ADS":
                            AliendroidIntertitial.ShowIntertitialGoogleAds(HelpActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                    }
                 }
            }
        }, 5000);


    }
    /**
     * Static, so callers need no activity instance. It reads the clock, but every path ends in the
     * same return.
     */
    public static boolean isCanShowAds() {
        // The date comparison has no effect; ads are always allowed
        if (System.currentTimeMillis() <= 1574433505000L) {
            long now = System.currentTimeMillis();
            int comparison = Long.compare(now, 1574433505000L);
        }
        return true;
    }
    /**
     * onResume and onPause only delegate to the superclass; onDestroy also drops the pending
     * Runnable and dismisses the dialog.
     */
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
        handler.removeCallbacksAndMessages(null);
        progressDialog.dismiss();
    }
}
