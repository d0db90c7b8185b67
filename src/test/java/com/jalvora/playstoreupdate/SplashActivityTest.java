/*
 * Robolectric tests for SplashActivity's remote config step, served by a JDK HttpServer on a
 * loopback port. A static URL handler factory sends every https URL to that server over http,
 * keeping only the path and query. Whatever host the splash uses therefore reaches the single
 * context registered in setUp. Each test sets status and body before building the splash. The
 * tests poll in real time with idleUntil until the result is applied, then jump the looper clock
 * ten seconds to reach the screen the splash starts.
 */
package com.jalvora.playstoreupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The splash fetches its config from a server on this machine: https requests are routed to it.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Static because the handler factory is installed once and reads it at each connection. Each
     * setUp overwrites it with the new server's port.
     */
    private static int port;

    static {
        // setURLStreamHandlerFactory may be set only once per JVM; a second call throws an Error,
        // hence the static block. Returning null for other protocols keeps their default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // getFile keeps the path and query but drops the host and port, so the request
                // lands on the local server.
                return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
            }
        });
    }

    private HttpServer server;
    /**
     * Incremented on the server's thread and read on the test thread, hence atomic.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private int status;
    private String body;

    @Before
    public void setUp() throws IOException {
        Settings.SELECT_ADS = "ADMOB";
        Settings.STATUS_APP = "0";
        // Port 0 lets the system choose a free port; the chosen one is read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/remote/update.playstore.json", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A positive length sends a fixed-length body. For the empty body the length is 0,
            // which HttpServer treats as chunked, and closing the stream ends the response.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            // Counted only after the response is written and closed, so a count of n means n
            // responses were fully sent.
            requests.incrementAndGet();
        });
        server.start();
        port = server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static String config(String selectMainAds) {
        // Key names are spelled exactly as the splash reads them. The interval is sent as the
        // string "30", and the test expects Settings.INTERVAL to become the int 30.
        return "{\"Ads\":[{\"status_app\":\"1\",\"link_redirect\":\"https://example.org/app\","
                + "\"select_main_ads\":\"" + selectMainAds + "\",\"select_backup_ads\":\"APPLOVIN-M\","
                + "\"main_ads_banner\":\"unit-banner\",\"main_ads_intertitial\":\"unit-inter\","
                + "\"backup_ads_banner\":\"backup-banner\",\"backup_ads_intertitial\":\"backup-inter\","
                + "\"initialize_sdk\":\"sdk\",\"initialize_sdk_backup_ads\":\"sdk-backup\","
                + "\"interval_intertitial\":\"30\",\"high_paying_keyword_1\":\"k1\",\"high_paying_keyword_2\":\"k2\","
                + "\"high_paying_keyword_3\":\"k3\",\"high_paying_keyword_4\":\"k4\",\"high_paying_keyword_5\":\"k5\"}]}";
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms (about five seconds). Each round idles the main looper so
        // results posted from another thread can run; the assertion fails if the condition never
        // holds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Moves the clock past the splash's ten seconds and returns the screen it started. */
    private static Intent afterTenSeconds(ActivityController<SplashActivity> splash) {
        // Ten seconds of looper time, which fires the splash's delayed start of the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void fetchesConfigInitializesAdsThenOpensMainScreen() throws Exception {
        status = 200;
        body = config("UNITY");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits until the fetched main network has been copied into Settings.
        idleUntil(() -> "UNITY".equals(Settings.SELECT_ADS));
        // the ad SDK is started for the fetched networks
        assertEquals("UNITY initialized, backup APPLOVIN-M", ShadowLog.getLogsForTag("AliendroidInitialize").get(0).msg);
        assertEquals("1", Settings.STATUS_APP);
        assertEquals("unit-inter", Settings.MAIN_ADS_INTER);
        assertEquals(30, Settings.INTERVAL);
        assertEquals("k5", Settings.HIGH_PAYING_KEYWORD5);

        Intent next = afterTenSeconds(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Builds the main screen from the splash's own intent, so it starts with the settings just
        // fetched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StringBuilder screen = new StringBuilder("Main screen:");
        for (int id : new int[] {R.id.tx_install, R.id.tx_versionname, R.id.tx_versioncode, R.id.tx_updatetime}) {
            TextView view = main.findViewById(id);
            if (view.isShown()) {
                screen.append("\n  ").append(view.getText());
            }
        }
        screen.append("\n  ad: ").append(((TextView) ((ViewGroup) main.findViewById(R.id.layAds)).getChildAt(0)).getText());
        // Prints a readable summary of the screen for a person running the test; nothing here is
        // asserted.
        System.out.println(screen);
    }

    @Test
    public void badBodyOrHttpErrorKeepsSettingsAndMovesOn() throws Exception {
        // getString fails at the missing second key: the first stays copied, the rest keep theirs
        status = 200;
        body = "{\"Ads\":[{\"status_app\":\"7\",\"select_main_ads\":\"UNITY\"}]}";
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // STATUS_APP becomes 7 while SELECT_ADS keeps ADMOB, which shows the copy stopped at the
        // missing key.
        idleUntil(() -> "7".equals(Settings.STATUS_APP));
        assertEquals("ADMOB", Settings.SELECT_ADS);
        assertEquals(MainActivity.class.getName(), afterTenSeconds(splash).getComponent().getClassName());

        // A valid body served with a 500 status must change no setting.
        status = 500;
        body = config("UNITY");
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Two requests: one from each splash built in this test.
        idleUntil(() -> requests.get() == 2);
        // A short sleep and an idle let the failed response be handled before the assertions below
        // check that nothing changed.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ADMOB", Settings.SELECT_ADS);
        assertEquals(MainActivity.class.getName(), afterTenSeconds(splash).getComponent().getClassName());
        // One log entry per splash shows ads were initialized even though both fetches failed.
        assertEquals(2, ShadowLog.getLogsForTag("AliendroidInitialize").size());
    }

    @Test
    public void splashLeftBeforeTenSecondsOpensNoScreen() throws Exception {
        status = 500;
        body = "";
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed and the splash destroyed well before its ten seconds are up.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // The initialize log shows the failed fetch has been handled before the clock is advanced.
        idleUntil(() -> ShadowLog.getLogsForTag("AliendroidInitialize").size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // A splash that was left must not start the main screen when its delay runs out.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
