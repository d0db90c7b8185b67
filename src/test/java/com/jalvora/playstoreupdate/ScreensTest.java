/*
 * Robolectric tests for the ad flow and store buttons shared by the five screens. They use the
 * alienads classes on the test classpath, whose banners are TextViews and whose interstitials are
 * AlertDialogs, so both can be read back through views and ShadowDialog. Each screen is expected
 * to put a banner into layAds and show a ProgressDialog while loading. After a delay on the main
 * looper, it dismisses that dialog and shows the interstitial. Tests advance the paused looper
 * clock with idleFor instead of sleeping. setUp fixes the unit ids so the expected texts are
 * known.
 */
package com.jalvora.playstoreupdate;

import static com.jalvora.playstoreupdate.MainActivityTest.STORE;
import static com.jalvora.playstoreupdate.MainActivityTest.STORE_LAUNCHER;
import static com.jalvora.playstoreupdate.MainActivityTest.click;
import static com.jalvora.playstoreupdate.MainActivityTest.installStore;
import static com.jalvora.playstoreupdate.MainActivityTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Every test loops over these classes. Each class is built fresh, and each checks its own
     * dialogs through the latest-dialog pointer.
     */
    private static final Class<?>[] SCREENS = {MainActivity.class, HelpActivity.class, UpdateActivity.class,
            UpdateFitActivity.class, OriginalActivity.class};

    @Before
    public void setUp() {
        // Read by the screens when they build their ads, so the ids must be set before any screen
        // is opened.
        Settings.MAIN_ADS_BANNER = "unit-banner";
        Settings.MAIN_ADS_INTER = "unit-inter";
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> open(Class<?> screen) {
        // The unchecked cast lets one helper build any of the screen classes through the full
        // lifecycle.
        return Robolectric.buildActivity((Class<Activity>) screen).setup();
    }

    private static void idleFor(long millis) {
        // Advances the paused main looper's clock and runs every task due within that time.
        // postDelayed callbacks therefore fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the screen and checks its banner and loading dialog; returns the dialog. */
    private static Dialog openWithBanner(Class<?> screen, String banner) {
        RelativeLayout layAds = open(screen).get().findViewById(R.id.layAds);
        // A null banner means layAds must stay empty. Otherwise it holds exactly one TextView
        // reading network, "banner", then unit id.
        assertEquals(banner == null ? 0 : 1, layAds.getChildCount());
        if (banner != null) {
            assertEquals(banner, ((TextView) layAds.getChildAt(0)).getText().toString());
        }
        // getLatestDialog returns the last dialog shown anywhere, so it is read immediately,
        // before anything else can open one.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        return loading;
    }

    private static void assertInterstitial(String message) {
        Dialog shown = ShadowDialog.getLatestDialog();
        // ProgressDialog extends AlertDialog, so it is excluded explicitly; otherwise the loading
        // dialog would pass as the interstitial.
        assertTrue(shown instanceof AlertDialog && !(shown instanceof ProgressDialog) && shown.isShowing());
        assertEquals(message, shadowOf((AlertDialog) shown).getMessage().toString());
    }

    @Test
    public void everyScreenShowsBannerThenInterstitialAfterLoading() {
        Settings.SELECT_ADS = "ADMOB";
        for (Class<?> screen : SCREENS) {
            Dialog loading = openWithBanner(screen, "ADMOB banner unit-banner");
            // Example: MainActivity waits 7000 ms. At 6900 ms the loading dialog is still the
            // latest; the extra 100 ms reaches 7000, when the loading dialog is dismissed and the
            // interstitial shown. The other screens use 5000 ms.
            long delay = screen == MainActivity.class ? 7000 : 5000;
            idleFor(delay - 100);
            assertSame(screen.getName(), loading, ShadowDialog.getLatestDialog());
            idleFor(100);
            assertFalse(loading.isShowing());
            assertInterstitial("ADMOB interstitial unit-inter");
        }
    }

    @Test
    public void noBannerVariantsShowOnlyTheInterstitial() {
        // The NB value is expected to skip the banner but still show the interstitial under the
        // APPLOVIN-D name.
        Settings.SELECT_ADS = "APPLOVIN-D-NB";
        for (Class<?> screen : SCREENS) {
            openWithBanner(screen, null);
            // 7000 ms covers both the 5000 and 7000 ms delays.
            idleFor(7000);
            assertInterstitial("APPLOVIN-D interstitial unit-inter");
        }
    }

    @Test
    public void everyLoadedNetworkShowsItsInterstitial() {
        // Each network value doubles as the name in the expected banner and interstitial texts.
        for (String network : new String[] {"STARTAPP", "MOPUB", "IRON", "GOOGLE-ADS"}) {
            Settings.SELECT_ADS = network;
            for (Class<?> screen : SCREENS) {
                openWithBanner(screen, network + " banner unit-banner");
                idleFor(7000);
                assertInterstitial(network + " interstitial unit-inter");
            }
        }
    }

    @Test
    public void destroyingAScreenWhileLoadingDismissesItAndShowsNoInterstitial() {
        Settings.SELECT_ADS = "ADMOB";
        for (Class<?> screen : new Class<?>[] {HelpActivity.class, UpdateActivity.class, UpdateFitActivity.class, OriginalActivity.class}) {
            ActivityController<Activity> controller = open(screen);
            Dialog loading = ShadowDialog.getLatestDialog();
            // Destroying before the delay must dismiss the loading dialog. After 5000 ms the same
            // dialog is still the latest, so no interstitial appeared.
            controller.pause().stop().destroy();
            assertFalse(loading.isShowing());
            idleFor(5000);
            assertSame(loading, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void leavingMainBeforeTheDelayCancelsItsInterstitial() {
        // MainActivity is only paused here, not destroyed. Pausing alone must keep its 7000 ms
        // interstitial from appearing.
        Settings.SELECT_ADS = "FACEBOOK";
        ActivityController<Activity> main = open(MainActivity.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        main.pause();
        idleFor(7000);
        assertFalse(loading.isShowing());
        assertSame(loading, ShadowDialog.getLatestDialog());
    }

    @Test
    public void storeButtonsOpenDetailsAndLaunchOrToast() {
        for (Class<?> screen : new Class<?>[] {UpdateActivity.class, UpdateFitActivity.class, OriginalActivity.class}) {
            Activity activity = open(screen).get();
            // The toast count builds up across the loop, so each screen is measured against its
            // own starting count.
            int toasts = ShadowToast.shownToastCount();
            click(activity, R.string.appinfo);
            click(activity, R.string.launch);
            assertNull(nextStarted(activity));
            // Each of the two buttons adds exactly one toast.
            assertEquals(toasts + 2, ShadowToast.shownToastCount());
            assertEquals(activity.getString(R.string.playstorenotinstalled), ShadowToast.getTextOfLatestToast());
        }
        // Installing after the first loop affects only screens opened from here on.
        installStore();
        for (Class<?> screen : new Class<?>[] {UpdateActivity.class, UpdateFitActivity.class, OriginalActivity.class}) {
            Activity activity = open(screen).get();
            click(activity, R.string.appinfo);
            assertEquals("package:" + STORE, nextStarted(activity).getDataString());
            click(activity, R.string.launch);
            assertEquals(STORE_LAUNCHER, nextStarted(activity).getComponent());
        }
    }

    @Test
    public void updateSettingsButtonOpensStoreSettingsElseLaunchesStore() {
        Activity update = open(UpdateActivity.class).get();
        click(update, R.string.settings);
        assertNull(nextStarted(update));
        assertEquals(update.getString(R.string.playstorenotinstalled), ShadowToast.getTextOfLatestToast());

        installStore();
        // With checkActivities on, starting the store settings activity throws while that activity
        // is unregistered. The button is expected to fall back to the store launcher.
        shadowOf(update.getApplication()).checkActivities(true);
        click(update, R.string.settings);
        assertEquals(STORE_LAUNCHER, nextStarted(update).getComponent());

        // Once the settings activity is registered, the same button must target it directly.
        ComponentName settings = new ComponentName(STORE, Constant.PLAY_STORE_SETTINGS_ACTIVITY);
        shadowOf(update.getPackageManager()).addActivityIfNotPresent(settings);
        click(update, R.string.settings);
        assertEquals(settings, nextStarted(update).getComponent());
    }
}
