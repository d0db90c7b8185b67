/*
 * Main screen that reports whether the package com.android.vending is installed and, if so, its
 * version name, version code and last update time, and offers buttons and menu items that open
 * other screens, the package's details or its launcher, and store pages. On creation it binds its
 * views, fills them in initData, then loads a banner and an interstitial ad for the network named
 * by Settings.SELECT_ADS. A non-cancelable loading dialog then stays up for seven seconds, and the
 * delayed task shows the interstitial only if that dialog is still showing. onPause dismisses the
 * dialog early, which cancels that show. Back must be pressed twice within two seconds to finish.
 */
package com.jalvora.playstoreupdate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aliendroid.alienads.AliendroidBanner;
import com.aliendroid.alienads.AliendroidIntertitial;

public class MainActivity extends AppCompatActivity {

    public int mLoadAdFailTimes = 0;
    private boolean isDestroy = false;
    /**
     * Shared by onCreate, the delayed task and onPause; whether it is still showing decides if the
     * interstitial is shown.
     */
    private ProgressDialog progressDialog;

    /**
     * Wall-clock time in milliseconds of the last back press that did not exit; 0 means no press
     * has been recorded yet.
     */
    private long mPreKeyDownTime = 0;
    private int mShowInterstitial = 0;

    private TextView mTvInstall = null;
    private TextView mTvUpdateTime = null;
    private TextView mTvVersionCode = null;
    private TextView mTvVersionName = null;
    /**
     * Container of the three version text views; it is hidden whenever version details cannot be
     * shown.
     */
    private View mViewVesionInfo = null;
    private boolean resume = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The views must be bound before initData, which writes to all of them.
        mTvVersionName = findViewById(R.id.tx_versionname);
        mTvVersionCode = findViewById(R.id.tx_versioncode);
        mTvUpdateTime = findViewById(R.id.tx_updatetime);
        mTvInstall = findViewById(R.id.tx_install);
        mViewVesionInfo = findViewById(R.id.ll_version);
        initData();
        RelativeLayout layAds = findViewById(R.id.layAds);
        // Each case loads its banner into layAds and its interstitial now, so the interstitial has
        // the whole loading delay to become ready. A SELECT_ADS value that matches no case loads
        // nothing, and the later show switch then does nothing either.
        switch (Settings.SELECT_ADS) {
            case "ADMOB":
                // Only this network gets the five keyword settings, both here and in the matching
                // show call.
                AliendroidBanner.SmallBannerAdmob(this, layAds, Settings.SELECT_BACKUP_ADS,
                        Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER,
                        Settings.HIGH_PAYING_KEYWORD1,Settings.HIGH_PAYING_KEYWORD2,Settings.HIGH_PAYING_KEYWORD3,
                        Settings.HIGH_PAYING_KEYWORD4,Settings.HIGH_PAYING_KEYWORD5);
                AliendroidIntertitial.LoadIntertitialAdmob(this, Settings.SELECT_BACKUP_ADS,
                        Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER,
                        Settings.HIGH_PAYING_KEYWORD1,Settings.HIGH_PAYING_KEYWORD2,Settings.HIGH_PAYING_KEYWORD3,
                        Settings.HIGH_PAYING_KEYWORD4,Settings.HIGH_PAYING_KEYWORD5);
                break;

            case "FACEBOOK":
                AliendroidBanner.SmallBannerFAN(this, layAds, Settings.SELECT_BACKUP_ADS,
                        Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialFAN(this, Settings.SELECT_BACKUP_ADS,
                        Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                break;

            case "STARTAPP":
                AliendroidBanner.SmallBannerStartApp(this, layAds, Settings.SELECT_BACKUP_ADS,
                        Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialStartApp(this, Settings.SELECT_BACKUP_ADS,
                        Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                break;

            case "MOPUB":
                AliendroidBanner.SmallBannerMopub(this, layAds, Settings.SELECT_BACKUP_ADS,
                        Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialMopub(this, Settings.SELECT_BACKUP_ADS,
                        Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                break;

            case "APPLOVIN-D-NB":
                // Interstitial only, no banner
                AliendroidIntertitial.LoadIntertitialApplovinDis(this, Settings.SELECT_BACKUP_ADS,
                        Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                break;

            case "APPLOVIN-D":
                AliendroidBanner.SmallBannerApplovinDis(this, layAds, Settings.SELECT_BACKUP_ADS,
                        Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialApplovinDis(this, Settings.SELECT_BACKUP_ADS,
                        Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                break;

            case "APPLOVIN-M-NB":
                // Interstitial only, no banner
                AliendroidIntertitial.LoadIntertitialApplovinMax(this, Settings.SELECT_BACKUP_ADS,
                        Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                break;

            case "APPLOVIN-M":
                AliendroidBanner.SmallBannerApplovinMax(this, layAds, Settings.SELECT_BACKUP_ADS,
                        Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialApplovinMax(this, Settings.SELECT_BACKUP_ADS,
                        Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                break;

            case "UNITY":
                AliendroidBanner.SmallBannerUnity(this, layAds, Settings.SELECT_BACKUP_ADS,
                        Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialUnity(this, Settings.SELECT_BACKUP_ADS,
                        Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                break;

            case "IRON":
                AliendroidBanner.SmallBannerIron(this, layAds, Settings.SELECT_BACKUP_ADS,
                        Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialIron(this, Settings.SELECT_BACKUP_ADS,
                        Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                break;

            case "GOOGLE-ADS":
                AliendroidBanner.SmallBannerGoogleAds(this, layAds, Settings.SELECT_BACKUP_ADS,
                        Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                AliendroidIntertitial.LoadIntertitialGoogleAds(this, Settings.SELECT_BACKUP_ADS,
                        Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER);
                break;

        }

        // The user cannot cancel the dialog, so it stays up until the delayed task or onPause
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Created on the main thread inside onCreate, so the task posted below runs on the UI
        // thread 7000 ms later.
        Handler handler = new Handler();
        // After the loading delay, dismiss the dialog and show the interstitial
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If onPause already dismissed the dialog, isShowing is false and the interstitial
                // is skipped; nothing reschedules it.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    // Mirrors the load switch: each case shows the interstitial loaded for the
                    // same SELECT_ADS value and also passes Settings.INTERVAL. The two no-banner
                    // variants use the same show call as their banner counterparts.
                    switch (Settings.SELECT_ADS) {
                        case "ADMOB":
                            AliendroidIntertitial.ShowIntertitialAdmob(MainActivity.this, Settings.SELECT_BACKUP_ADS,
                                    Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL,
                                    Settings.HIGH_PAYING_KEYWORD1,Settings.HIGH_PAYING_KEYWORD2,Settings.HIGH_PAYING_KEYWORD3,
                                    Settings.HIGH_PAYING_KEYWORD4,Settings.HIGH_PAYING_KEYWORD5);
                            break;

                        case "FACEBOOK":
                            AliendroidIntertitial.ShowIntertitialFAN(MainActivity.this, Settings.SELECT_BACKUP_ADS,
                                    Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;

                        case "STARTAPP":
                            AliendroidIntertitial.ShowIntertitialSartApp(MainActivity.this, Settings.SELECT_BACKUP_ADS,
                                    Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;

                        case "MOPUB":
                            AliendroidIntertitial.ShowIntertitialMopub(MainActivity.this, Settings.SELECT_BACKUP_ADS,
                                    Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;

                        case "APPLOVIN-D-NB":
                            AliendroidIntertitial.ShowIntertitialApplovinDis(MainActivity.this, Settings.SELECT_BACKUP_ADS,
                                    Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;

                        case "APPLOVIN-D":
                            AliendroidIntertitial.ShowIntertitialApplovinDis(MainActivity.this, Settings.SELECT_BACKUP_ADS,
                                    Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;

                        case "APPLOVIN-M-NB":
                            AliendroidIntertitial.ShowIntertitialApplovinMax(MainActivity.this, Settings.SELECT_BACKUP_ADS,
                                    Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;

                        case "APPLOVIN-M":
                            AliendroidIntertitial.ShowIntertitialApplovinMax(MainActivity.this, Settings.SELECT_BACKUP_ADS,
                                    Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;

                        case "UNITY":
                            AliendroidIntertitial.ShowIntertitialUnity(MainActivity.this, Settings.SELECT_BACKUP_ADS,
                                    Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;

                        case "IRON":
                            AliendroidIntertitial.ShowIntertitialIron(MainActivity.this, Settings.SELECT_BACKUP_ADS,
                                    Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;

                        case "GOOGLE-ADS":
                            AliendroidIntertitial.ShowIntertitialGoogleAds(MainActivity.this, Settings.SELECT_BACKUP_ADS,
                                    Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;

                    }
                }
            }
        }, 7000);
    }

    /**
     * Runs once from onCreate. When the package is missing, the version container is hidden and
     * the install text shows the not-installed string in red. When it is present, the container is
     * shown and filled from its PackageInfo. Any exception while reading that info hides the
     * container again and leaves the installed text in place.
     */
    private void initData() {
        if (!Utils.isInstall(this, Constant.PLAY_STORE_PKG_NAME, -1)) {
            mViewVesionInfo.setVisibility(View.GONE);
            mTvInstall.setText(R.string.playstorenotinstalled);
            mTvInstall.setTextColor(Color.parseColor("#ff0000"));
        } else {
            mViewVesionInfo.setVisibility(View.VISIBLE);
            mTvInstall.setText(R.string.playstoreinstalled);
            try {
                // getPackageInfo throws for an unknown package
                // rather than returning null, and that exception lands in the catch below.
                PackageInfo pi = getPackageManager().getPackageInfo(Constant.PLAY_STORE_PKG_NAME, PackageManager.GET_CONFIGURATIONS);
                if (pi != null) {
                    // Each line is a label string, a space, then the value. lastUpdateTime is in
                    // epoch milliseconds, and Utils.getTime turns it into the displayed text.
                    mTvVersionName.setText(getString(R.string.versionname) + " " + pi.versionName);
                    mTvVersionCode.setText(getString(R.string.versioncode) + " " + pi.versionCode);
                    mTvUpdateTime.setText(getString(R.string.updatetime) + " " + Utils.getTime(pi.lastUpdateTime));
                }
            } catch (Exception e) {
                mViewVesionInfo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be displayed.
        getMenuInflater().inflate(R.menu.menu_image_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for each item it handles so the event stops here; unmatched ids go to the
        // superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The home item is consumed without any action.
            return true;
        }

        if (id == R.id.help) {
            // Passing null works because the handler never reads its view argument.
            onClickUpdateHelpActivity(null);
            return true;
        }

        if (id == R.id.rating) {
            // Hands this app's own package name to Utils.goToMarket.
            Utils.goToMarket(this, getPackageName());
            return true;
        }

        if (id == R.id.share) {
            Utils.share(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a long toast when the package is missing; otherwise asks Utils to open the details for
     * that package.
     */
    public void onClickAppinfo(View view) {
        if (!Utils.isInstall(this, Constant.PLAY_STORE_PKG_NAME, -1)) {
            Toast.makeText(this, R.string.playstorenotinstalled, Toast.LENGTH_LONG).show();
        } else {
            Utils.gotoAppDetailIntent(this, Constant.PLAY_STORE_PKG_NAME);
        }
    }

    /**
     * This handler and the next two each start one screen with an explicit Intent. Their View
     * argument is not read, so code can also call them with null, as the help menu item does with
     * the help handler below.
     */
    public void onClickOriginalActivity(View view) {
        Intent intent = new Intent();
        intent.setClass(this, OriginalActivity.class);
        startActivity(intent);
    }

    public void onClickUpdateActivity(View view) {
        Intent intent = new Intent();
        intent.setClass(this, UpdateActivity.class);
        startActivity(intent);
    }

    public void onClickUpdateFitActivity(View view) {
        Intent intent = new Intent();
        intent.setClass(this, UpdateFitActivity.class);
        startActivity(intent);
    }

    public void onClickUpdateHelpActivity(View view) {
        Intent intent = new Intent();
        intent.setClass(this, HelpActivity.class);
        startActivity(intent);
    }

    public void onClickPlaystoreFix(View view) {
        // Passes a fixed package name to Utils.goToMarket, which differs from the package this
        // screen reports on.
        Utils.goToMarket(this, "com.tools.update.playstore.fix");
    }

    /**
     * Starts the package's launch intent if it is installed. Any exception from the check or the
     * start, for instance startActivity being given null when the package has no launch intent, is
     * reported as a long toast with the exception text, and its stack trace is printed.
     */
    public void onClicklaunch(View view) {
        try {
            if (!Utils.isInstall(this, Constant.PLAY_STORE_PKG_NAME, -1)) {
                Toast.makeText(this, getString(R.string.playstorenotinstalled), Toast.LENGTH_LONG).show();
            } else {
                startActivity(this.getPackageManager().getLaunchIntentForPackage(Constant.PLAY_STORE_PKG_NAME));
            }
        } catch (Exception ex) {
            Toast.makeText(this, ex.toString(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * Always returns true; it reads no state.
     */
    public static boolean isCanShowAds() {
        return true;
    }

    /**
     * Acts only on back key-down events; every path returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Press back twice within two seconds to exit
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms stores 10000. A second press at 11500 ms gives 1500 <
            // 2000 and finishes. A second press at 12500 ms gives 2500 instead, so it becomes the
            // new first press and the toast shows again.
            if (mPreKeyDownTime > 0 && System.currentTimeMillis() - mPreKeyDownTime < 2000) {
                finish();
                return false;
            }
            mPreKeyDownTime = System.currentTimeMillis();
            Toast.makeText(this, getResources().getString(R.string.app_prees), Toast.LENGTH_LONG).show();
            return false;
        }
        // Other keys and key-up events also return false, without calling the superclass.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // If the screen leaves the foreground within the delay, dismissing here also makes the
        // delayed task skip the interstitial, because that task checks isShowing first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
