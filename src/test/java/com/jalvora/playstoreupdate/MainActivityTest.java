/*
 * Robolectric tests that drive MainActivity the way a user would. They can register the store
 * package in the shadow package manager, build the activity through its lifecycle, and click
 * buttons (found by label) or menu items. Each test then reads the next intent the activity
 * started. The version views are checked only on a screen built after installStore has run. Tests
 * that install the store later check only what clicks do from then on. setUp resets SELECT_ADS
 * because other tests and the splash write that shared static field.
 */
package com.jalvora.playstoreupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Package the screen treats as the store. The shadow package manager knows nothing of it until
     * installStore runs, so by default every store lookup fails.
     */
    static final String STORE = "com.android.vending";
    /**
     * Launcher component that installStore registers. The launch tests expect the started intent
     * to name exactly this component.
     */
    static final ComponentName STORE_LAUNCHER = new ComponentName(STORE, STORE + ".AssetBrowserActivity");

    @Before
    public void setUp() {
        // Settings fields are static and can outlive a test, so the ad network is reset before
        // each screen is built.
        Settings.SELECT_ADS = "ADMOB";
    }

    /** Installs the store app, with its launcher activity, in the package manager. */
    static void installStore() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = STORE;
        info.versionName = "40.1.19";
        // Version name and code are read back as the exact text that
        // showsStoreVersionWhenInstalled expects.
        info.versionCode = 84011900;
        info.lastUpdateTime = 1700000000000L;
        pm.installPackage(info);
        // Registering the activity with a MAIN/LAUNCHER filter makes a launcher lookup for the
        // package resolve to STORE_LAUNCHER; a PackageInfo alone has no launchable activity.
        pm.addActivityIfNotPresent(STORE_LAUNCHER);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(STORE_LAUNCHER, filter);
    }

    /** Clicks the button labelled with the given string, as a user would. */
    static void click(Activity activity, int label) {
        // Searches from the content root, so only the activity's own layout is scanned.
        clickIn(activity.findViewById(android.R.id.content), activity.getString(label));
    }

    private static boolean clickIn(View view, String label) {
        // contentEquals compares any CharSequence, because getText may return a Spannable rather
        // than a String.
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            // performClick returns false for a button without a click listener, so the search
            // continues to any later button with the same label.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickIn(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        // click ignores this result. A label that matches nothing starts nothing, and the
        // assertion that follows the click is what fails.
        return false;
    }

    static Intent nextStarted(Activity activity) {
        // Each call removes the intent it returns, so successive calls walk the started intents in
        // order and give null once none are left; the tests use that null to show a click started
        // nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static MainActivity start() {
        // setup runs create, start, postCreate, resume and visible, so the activity is in the
        // resumed state when it is returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void showsStoreVersionWhenInstalled() {
        installStore();
        MainActivity main = start();
        assertEquals(main.getString(R.string.playstoreinstalled), ((TextView) main.findViewById(R.id.tx_install)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_version).getVisibility());
        assertEquals("Version name: 40.1.19", ((TextView) main.findViewById(R.id.tx_versionname)).getText().toString());
        assertEquals("Version code: 84011900", ((TextView) main.findViewById(R.id.tx_versioncode)).getText().toString());
        // The expected text goes through Utils.getTime, so it uses the same default locale and
        // time zone as the screen.
        assertEquals("Last update: " + Utils.getTime(1700000000000L), ((TextView) main.findViewById(R.id.tx_updatetime)).getText().toString());
    }

    @Test
    public void showsNotInstalledInRedWithoutStore() {
        MainActivity main = start();
        TextView install = main.findViewById(R.id.tx_install);
        assertEquals(main.getString(R.string.playstorenotinstalled), install.getText().toString());
        // The not-installed label must be red and the version block gone.
        assertEquals(Color.RED, install.getCurrentTextColor());
        assertEquals(View.GONE, main.findViewById(R.id.ll_version).getVisibility());
    }

    @Test
    public void detailsAndLaunchOpenTheStoreOrToast() {
        MainActivity main = start();
        click(main, R.string.appinfo);
        // Without the store, the details button starts nothing and shows the not-installed toast
        // instead.
        assertNull(nextStarted(main));
        assertEquals(main.getString(R.string.playstorenotinstalled), ShadowToast.getTextOfLatestToast());
        click(main, R.string.launch);
        assertNull(nextStarted(main));

        // The store is installed after the screen was built. The clicks below pass only if each
        // click looks up the package at click time.
        installStore();
        click(main, R.string.appinfo);
        Intent details = nextStarted(main);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // Uri.fromParts("package", STORE, null) equals the opaque URI "package:" followed by
        // STORE.
        assertEquals(Uri.parse("package:" + STORE), details.getData());
        click(main, R.string.launch);
        assertEquals(STORE_LAUNCHER, nextStarted(main).getComponent());
    }

    @Test
    public void menuAndButtonsOpenPagesAndScreens() {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.rating);
        assertEquals(Uri.parse("market://details?id=com.jalvora.playstoreupdate"), nextStarted(main).getData());
        shadowOf(main).clickMenuItem(R.id.share);
        // Utils.share wraps the send intent in Intent.createChooser. The intent started is
        // therefore the chooser, and the ACTION_SEND intent sits in its EXTRA_INTENT extra.
        Intent send = nextStarted(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Constant.GP_URL + "com.jalvora.playstoreupdate", send.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(main).clickMenuItem(R.id.help);
        assertEquals(HelpActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main, R.string.playstore_fix);
        assertEquals(Uri.parse("market://details?id=com.tools.update.playstore.fix"), nextStarted(main).getData());

        // Parallel arrays: the button labelled labels[i] must open screens[i].
        int[] labels = {R.string.original, R.string.update, R.string.update_fit, R.string.help};
        Class<?>[] screens = {OriginalActivity.class, UpdateActivity.class, UpdateFitActivity.class, HelpActivity.class};
        for (int i = 0; i < labels.length; i++) {
            click(main, labels[i]);
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
    }

    @Test
    public void storeLinkFallsBackToTheWebWithoutAStoreApp() {
        MainActivity main = start();
        // With checkActivities on, startActivity throws ActivityNotFoundException for an intent
        // that no registered activity resolves. This exception is what sends Utils.goToMarket to
        // its fallback link.
        shadowOf(main.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager pm = shadowOf(main.getPackageManager());
        pm.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        // Only https view intents resolve here, so the store-scheme link fails and the fallback
        // link is the one expected to start.
        web.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, web);
        click(main, R.string.playstore_fix);
        assertEquals(Uri.parse(Constant.GP_URL + "com.tools.update.playstore.fix"), nextStarted(main).getData());
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() throws InterruptedException {
        MainActivity main = start();
        // The same down event is sent three times; only the time between presses changes the
        // outcome.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first press only shows the press-again toast.
        assertEquals(main.getString(R.string.app_prees), ShadowToast.getTextOfLatestToast());
        // the screen reads the wall clock
        Thread.sleep(2100);
        // More than two seconds have passed, so this press counts as a first press again: it shows
        // a second toast and the screen does not finish.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // This third press comes right after the second, within two seconds, so the screen
        // finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
