/*
 * Runs the same ad-and-dialog flow as UpdateActivity, but with the activity_update_fit layout and
 * no settings handler. onCreate loads one network's banner and interstitial, chosen by
 * Settings.SELECT_ADS, and keeps a non-cancelable progress dialog up for five seconds. It then
 * dismisses the dialog and shows the interstitial for the networks the show switch covers. Two
 * click handlers check through Utils.isInstall that com.android.vending is installed, then open
 * its details page or start its launcher activity, reporting failures with a toast.
 */
package com.jalvora.playstoreupdate;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aliendroid.alienads.AliendroidBanner;
import com.aliendroid.alienads.AliendroidIntertitial;

public class UpdateFitActivity extends AppCompatActivity {

    /**
     * Assigned and shown in onCreate; the delayed runnable checks isShowing on it before
     * dismissing it and showing an ad.
     */
    private ProgressDialog progressDialog;
    private final Handler handler = new Handler();
    private boolean isDestroy = false;
    public int mLoadAdFailTimes = 0;
    private int mShowInterstitial = 0;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_update_fit must provide the layAds RelativeLayout that the banner calls below
        // fill.
        setContentView(R.layout.activity_update_fit);

        //Load ads
        RelativeLayout layAds = findViewById(R.id.layAds);
        // The switch matches exact strings: an unlisted SELECT_ADS value loads no ad at all, and
        // null throws NullPointerException. Every matched branch forwards SELECT_BACKUP_ADS
        // together with the main and backup ids for each ad kind.
        switch (Settings.SELECT_ADS) {
            case "ADMOB":
                // "ADMOB" is the only branch that also forwards the five HIGH_PAYING_KEYWORD
                // values, to both the banner and the interstitial.
                AliendroidBanner.SmallBannerAdmob(this, layAds,
                        Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER,
                        Settings.BACKUP_ADS_BANNER, Settings.HIGH_PAYING_KEYWORD1,
                        Settings.HIGH_PAYING_KEYWORD2, Settings.HIGH_PAYING_KEYWORD3,
                        Settings.HIGH_PAYING_KEYWORD4, Settings.HIGH_PAYING_KEYWORD5);
                AliendroidIntertitial.LoadIntertitialAdmob(this,
                        Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                        Settings.BACKUP_ADS_INTER, Settings.HIGH_PAYING_KEYWORD1,
                        Settings.HIGH_PAYING_KEYWORD2, Settings.HIGH_PAYING_KEYWORD3,
                        Settings.HIGH_PAYING_KEYWORD4, Settings.HIGH_PAYING_KEYWORD5);
                break;
            case "FACEBOOK":
                AliendroidBanner.SmallBannerFAN(this, layAds,
                        Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER,
                        Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialFAN(this,
                        Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                        Settings.BACKUP_ADS_INTER);
                break;
            case "UNITY":
                AliendroidBanner.SmallBannerUnity(this, layAds,
                        Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER,
                        Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialUnity(this,
                        Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                        Settings.BACKUP_ADS_INTER);
                break;
            case "MOPUB":
                AliendroidBanner.SmallBannerMopub(this, layAds,
                        Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER,
                        Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialMopub(this,
                        Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                        Settings.BACKUP_ADS_INTER);
                break;
            case "APPLOVIN-D":
                AliendroidBanner.SmallBannerApplovinDis(this, layAds,
                        Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER,
                        Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialApplovinDis(this,
                        Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                        Settings.BACKUP_ADS_INTER);
                break;
            case "APPLOVIN-M":
                AliendroidBanner.SmallBannerApplovinMax(this, layAds,
                        Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER,
                        Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialApplovinMax(this,
                        Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                        Settings.BACKUP_ADS_INTER);
                break;
            case "STARTAPP":
                AliendroidBanner.SmallBannerStartApp(this, layAds,
                        Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER,
                        Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialStartApp(this,
                        Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                        Settings.BACKUP_ADS_INTER);
                break;
            case "IRON":
                AliendroidBanner.SmallBannerIron(this, layAds,
                        Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER,
                        Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialIron(this,
                        Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                        Settings.BACKUP_ADS_INTER);
                break;
            case "GOOGLE-ADS":
                AliendroidBanner.SmallBannerGoogleAds(this, layAds,
                        Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER,
                        Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialGoogleAds(this,
                        Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                        Settings.BACKUP_ADS_INTER);
                break;
             // The "-NB" values skip the banner and load only the interstitial of the matching
             // network.
             case "APPLOVIN-D-NB":
                AliendroidIntertitial.LoadIntertitialApplovinDis(this,
                        Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                        Settings.BACKUP_ADS_INTER);
                break;
            case "APPLOVIN-M-NB":
                AliendroidIntertitial.LoadIntertitialApplovinMax(this,
                        Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                        Settings.BACKUP_ADS_INTER);
                break;
        }

        // Because the dialog cannot be cancelled, the user waits the full 5000 ms unless something
        // else dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // new Handler() uses the looper of the thread creating the activity, the main thread, so
        // the runnable later runs on the UI thread, where the dialog and the ad may be touched.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The ad is shown only if the dialog is still on screen when the runnable fires.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();

                    // Each network loaded in onCreate gets a show call.
                    // "APPLOVIN-D" and "APPLOVIN-D-NB" share ShowIntertitialApplovinDis, and every
                    // show call here receives Settings.INTERVAL.
                    switch (Settings.SELECT_ADS){
                        case "ADMOB":
                            AliendroidIntertitial.ShowIntertitialAdmob(UpdateFitActivity.this,
                                    Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                                    Settings.BACKUP_ADS_INTER, Settings.INTERVAL,
                                    Settings.HIGH_PAYING_KEYWORD1, Settings.HIGH_PAYING_KEYWORD2,
                                    Settings.HIGH_PAYING_KEYWORD3, Settings.HIGH_PAYING_KEYWORD4,
                                    Settings.HIGH_PAYING_KEYWORD5);
                            break;
                        case "FACEBOOK":
                            AliendroidIntertitial.ShowIntertitialFAN(UpdateFitActivity.this,
                                    Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                                    Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "UNITY":
                            AliendroidIntertitial.ShowIntertitialUnity(UpdateFitActivity.this,
                                    Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                                    Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "APPLOVIN-M":
                        case "APPLOVIN-M-NB":
                            AliendroidIntertitial.ShowIntertitialApplovinMax(UpdateFitActivity.this,
                                    Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                                    Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "APPLOVIN-D":
                        case "APPLOVIN-D-NB":
                            AliendroidIntertitial.ShowIntertitialApplovinDis(UpdateFitActivity.this,
                                    Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                                    Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "STARTAPP":
                            AliendroidIntertitial.ShowIntertitialSartApp(UpdateFitActivity.this,
                                    Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                                    Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "MOPUB":
                            AliendroidIntertitial.ShowIntertitialMopub(UpdateFitActivity.this,
                                    Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                                    Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "IRON":
                            AliendroidIntertitial.ShowIntertitialIron(UpdateFitActivity.this,
                                    Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                                    Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "GOOGLE-ADS":
                            AliendroidIntertitial.ShowIntertitialGoogleAds(UpdateFitActivity.this,
                                    Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                                    Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        default:
                            break;
                    }
                }
            }
        }, 5000);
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
     * Its public void (View) signature lets a layout's onClick attribute name it. If
     * com.android.vending is reported as not installed, it toasts playstorenotinstalled and stops;
     * otherwise it opens that package's details through Utils.gotoAppDetailIntent. No try block
     * guards this path.
     */
    public void onClickGoPlayStoreDetails(View view) {
        if (Utils.isInstall(this, Constant.PLAY_STORE_PKG_NAME, -1) == false) {
            Toast.makeText(this, R.string.playstorenotinstalled,
                    Toast.LENGTH_LONG).show();
            return;
        }

        Utils.gotoAppDetailIntent(this, Constant.PLAY_STORE_PKG_NAME);
    }

    /**
     * Launches com.android.vending through its launch intent after the install check. Anything
     * thrown inside the try, including from startActivity, ends in a long toast of the exception's
     * text and a printed stack trace.
     */
    public void onClickGoLaunch(View view) {
        try {
            if (Utils.isInstall(this, Constant.PLAY_STORE_PKG_NAME, -1) == false) {
                Toast.makeText(this, getString(R.string.playstorenotinstalled),
                        Toast.LENGTH_LONG).show();
                return;
            }

            startActivity(getPackageManager().getLaunchIntentForPackage(Constant.PLAY_STORE_PKG_NAME));
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    public static boolean isCanShowAds() {
        // The time comparison has no effect; ads are always allowed
        if (System.currentTimeMillis() <= 1574433505000L) {
            long currentTimeMillis = System.currentTimeMillis();
            int compare = Long.compare(currentTimeMillis, 1574433505000L);
        }
        return true;
    }

}
