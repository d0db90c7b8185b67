/*
 * Shows a screen that loads one ad network's banner and interstitial, chosen by
 * Settings.SELECT_ADS. It then covers the screen with a non-cancelable progress dialog for five
 * seconds, dismisses it and shows the interstitial. The same SELECT_ADS value drives both the load
 * switch in onCreate and the show switch in the delayed runnable, so a network must appear in both
 * for its interstitial to be shown. The click handlers use Utils.isInstall to check that the
 * com.android.vending package is present. They then open its details page, its launcher activity
 * or its settings activity, and report a missing package or a failed launch with a toast.
 */
package com.jalvora.playstoreupdate;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aliendroid.alienads.AliendroidBanner;
import com.aliendroid.alienads.AliendroidIntertitial;

public class UpdateActivity extends AppCompatActivity {

    /**
     * Created and shown in onCreate before the runnable is posted; the runnable reads it later to
     * decide whether to show the interstitial.
     */
    private ProgressDialog progressDialog;
    private final Handler handler = new Handler();
    private boolean isDestroy = false;
    public int mLoadAdFailTimes = 0;
    private int mShowInterstitial = 0;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout needs a RelativeLayout with id layAds, because every banner call below
        // receives that view as its container.
        setContentView(R.layout.activity_update);

        //Load ads
        RelativeLayout layAds = findViewById(R.id.layAds);
        // This is a string switch, so a SELECT_ADS value matching no case loads nothing, and a
        // null value throws NullPointerException. Each matched case passes SELECT_BACKUP_ADS along
        // with a main and a backup id for the banner and for the interstitial. For example,
        // "UNITY" places a small banner in layAds and loads an interstitial through the Unity
        // calls.
        switch (Settings.SELECT_ADS) {
            case "ADMOB":
                // Only the "ADMOB" branch also hands over the five HIGH_PAYING_KEYWORD values, to
                // both the banner and the interstitial loader.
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
             // The two "-NB" cases load an interstitial only; no banner is placed in layAds for
             // them.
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

        // Holds the screen for the delay below; setCancelable(false) stops a back press from
        // closing it before the runnable runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The no-argument Handler binds to the looper of the calling thread. Here that is the main
        // thread that creates the activity, so run() executes on the UI thread 5000 ms later, where
        // dismissing a dialog and showing an ad are allowed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog is dismissed and the interstitial shown only if the dialog is still
                // up when the delay ends.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();

                    // Each network loaded in onCreate has a show call here. Each "-NB" value
                    // shares the show call of its banner variant; for example, "APPLOVIN-M-NB"
                    // uses ShowIntertitialApplovinMax. Settings.INTERVAL is passed to every show
                    // call made here.
                    switch (Settings.SELECT_ADS){
                        case "ADMOB":
                            AliendroidIntertitial.ShowIntertitialAdmob(UpdateActivity.this,
                                    Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                                    Settings.BACKUP_ADS_INTER, Settings.INTERVAL,
                                    Settings.HIGH_PAYING_KEYWORD1, Settings.HIGH_PAYING_KEYWORD2,
                                    Settings.HIGH_PAYING_KEYWORD3, Settings.HIGH_PAYING_KEYWORD4,
                                    Settings.HIGH_PAYING_KEYWORD5);
                            break;
                        case "FACEBOOK":
                            AliendroidIntertitial.ShowIntertitialFAN(UpdateActivity.this,
                                    Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                                    Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "UNITY":
                            AliendroidIntertitial.ShowIntertitialUnity(UpdateActivity.this,
                                    Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                                    Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "APPLOVIN-M":
                        case "APPLOVIN-M-NB":
                            AliendroidIntertitial.ShowIntertitialApplovinMax(UpdateActivity.this,
                                    Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                                    Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "APPLOVIN-D":
                        case "APPLOVIN-D-NB":
                            AliendroidIntertitial.ShowIntertitialApplovinDis(UpdateActivity.this,
                                    Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                                    Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "STARTAPP":
                            AliendroidIntertitial.ShowIntertitialSartApp(UpdateActivity.this,
                                    Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                                    Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "MOPUB":
                            AliendroidIntertitial.ShowIntertitialMopub(UpdateActivity.this,
                                    Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                                    Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "IRON":
                            AliendroidIntertitial.ShowIntertitialIron(UpdateActivity.this,
                                    Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER,
                                    Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "GOOGLE-ADS":
                            AliendroidIntertitial.ShowIntertitialGoogleAds(UpdateActivity.this,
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
     * The public void (View) signature is the form Android needs for a handler named in a layout's
     * onClick attribute. If Utils.isInstall reports com.android.vending missing, it shows the
     * playstorenotinstalled string and returns; otherwise Utils.gotoAppDetailIntent opens the
     * details for that package. Unlike the other two handlers, this one catches no exception.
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
     * Starts the launcher activity of com.android.vending after the same install check. Any
     * exception thrown along the way is caught, printed and shown as its toString text in a long
     * toast.
     */
    public void onClickGoLaunchPlayStore(View view) {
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


    /**
     * Tries an explicit intent to the package's SettingsActivity class first; if that throws, it
     * falls back to the package's launch intent.
     */
    public void onClickGoLaunchSettings(final View view){
        try {
            if (Utils.isInstall(this, Constant.PLAY_STORE_PKG_NAME, -1) == false) {
                Toast.makeText(this, getString(R.string.playstorenotinstalled),
                        Toast.LENGTH_LONG).show();
                return;
            }

            ComponentName componentName = new ComponentName(Constant.PLAY_STORE_PKG_NAME,
                    Constant.PLAY_STORE_SETTINGS_ACTIVITY);

            // Set only after startActivity returns normally. A throw from the explicit intent, for
            // example when no such component exists, leaves it false and triggers the fallback.
            boolean launched = false;
            try {
                Intent intent = new Intent();
                intent.setComponent(componentName);
                startActivity(intent);
                launched = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Fall back to launching the Play Store itself
            if (launched == false) {
                // A failure in the fallback is only printed; the user sees no toast for it.
                try {
                    startActivity(getPackageManager().getLaunchIntentForPackage(
                            Constant.PLAY_STORE_PKG_NAME));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            // Reached for exceptions thrown outside the two inner try blocks, such as from the
            // install check, and shows their text in a long toast.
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
