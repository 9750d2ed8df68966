/*
 * Tests here reach the app's server through the local AppServer, which is set as the HTTP proxy
 * before each test and removed after it. Most start with openSettings plus a wait on EngConfig for
 * results that arrive asynchronously. The coin tests then open Activitiy_imgview at a catalog
 * position the way the grid does. Shared state runs through EngConfig, the EngSql row,
 * Shared_prefrence values and files under getFilesDir. That is why assertions read those rather
 * than only the views.
 */
package com.garvivex.analogclock;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garvivex.analogclock.Activity.Activitiy_imgview;
import com.garvivex.analogclock.Activity.Activity_Splash;
import com.garvivex.analogclock.Activity.Activity_moreclock;
import com.garvivex.analogclock.Activity.Activity_setting;
import com.garvivex.analogclock.Activity.Activity_setwallpaper;
import com.garvivex.analogclock.Utility.EngConfig;
import com.garvivex.analogclock.Utility.EngSql;
import com.garvivex.analogclock.Utility.Shared_prefrence;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs that reach the app's server: its replacement in stubs/server, through the proxy setting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerTest extends AppTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = useServer();
    }

    @After
    public void stopServer() {
        stopServer(server);
    }

    @Test
    public void adIdsFromTheServerAreStoredAndUsed() throws Exception {
        openSettings();
        // Once the ids are in EngConfig, the single EngSql row is checked to hold the same
        // response.
        waitFor("the ad ids", () -> EngConfig.fb_reward.equals("fb-reward"));
        assertEquals("admob-inter", EngConfig.admob_inter);
        Cursor rows = new EngSql(RuntimeEnvironment.getApplication()).show();
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("admob-banner", rows.getString(0));
        // Column 0 is the AdMob banner id and column 9 the Facebook reward id, in the order that
        // insert takes its arguments.
        assertEquals("fb-reward", rows.getString(9));
    }

    @Test
    public void storedIdsStayInUseWhenTheServerFailsOrAnswersBadJson() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With first launch marked done, the splash is expected to fall back on the row inserted
        // below when fetching fails.
        Shared_prefrence.setFirstLaunchPref(context, false);
        new EngSql(context).insert("s-b", "", "s-b1", "", "s-r", "s-fb", "", "s-fb1", "", "s-fr");
        // The port is kept so the second server can take the address the proxy still points at.
        int port = server.port();
        server.stop();
        // First case: the server is stopped, so the request fails and the stored "s-r" must still
        // reach EngConfig.
        nextStarted(Robolectric.buildActivity(Activity_Splash.class).setup().get());
        assertEquals("s-r", EngConfig.admob_reward);

        // Second case: a server on the same port answers 200 with HTML, which cannot parse as the
        // expected JSON.
        HttpServer bad = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        bad.createContext("/", exchange -> {
            byte[] body = "<html>busy</html>".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bad.start();
        try {
            // Clearing the id first proves the stored value was loaded again, not left over from
            // the first case.
            EngConfig.admob_reward = "";
            nextStarted(Robolectric.buildActivity(Activity_Splash.class).setup().get());
        } finally {
            bad.stop(0);
        }
        assertEquals("s-r", EngConfig.admob_reward);
        assertEquals("s-fr", EngConfig.fb_reward);
        // Neither failure may add or duplicate a row.
        assertEquals(1, new EngSql(context).show().getCount());
    }

    @Test
    public void moreClocksShowsTheCatalogAndOpensTheTappedClock() throws Exception {
        Activity_setting settings = openSettings();
        // The catalog loads asynchronously, and the grid below needs it.
        waitFor("the catalog", () -> EngConfig.mainimglist != null);
        settings.findViewById(R.id.moreclock).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        Activity_moreclock more = Robolectric.buildActivity(Activity_moreclock.class, intent).setup().get();

        // A new install starts with 10 coins.
        assertEquals("10", ((TextView) more.findViewById(R.id.textcoin)).getText().toString());
        GridView grid = more.findViewById(R.id.simpleGridView);
        // The server's catalog has three clocks; clock 1 costs 20, more than the balance.
        assertEquals(3, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("20", ((TextView) cell.findViewById(R.id.cointext)).getText().toString());
        assertEquals(0x2E7D32, cellColour(cell));

        // The grid index is passed as the "pos" extra, so the clock screen opens at clock 1.
        grid.performItemClick(cell, 1, 1);
        Intent open = nextStarted(more);
        assertEquals(Activitiy_imgview.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("pos", -1));
    }

    @Test
    public void buyingAClockSpendsItsPriceAndDownloadsItsImages() throws Exception {
        Activitiy_imgview clock = buyFirstClock();
        // Clock 0 costs exactly the 10 starting coins, leaving a balance of 0.
        assertEquals(0, Shared_prefrence.getCoinPref(clock));
        assertEquals("0", ((TextView) clock.findViewById(R.id.tv)).getText().toString());
        assertEquals(View.GONE, clock.findViewById(R.id.download).getVisibility());
        // Bought clocks are listed in savelist by id, and clock 0 has id 7, as the file names
        // show.
        assertTrue(clock.getArrayList("savelist").contains("7"));
        for (String file : new String[]{"clock/7.png", "bg/7.jpg", "hourhand/7.png", "minutehand/7.png", "secondghand/7.png"}) {
            assertTrue(file, new File(clock.getFilesDir(), file).length() > 0);
        }

        Activity_moreclock more = Robolectric.buildActivity(Activity_moreclock.class).setup().get();
        GridView grid = more.findViewById(R.id.simpleGridView);
        // The bought cell's colour differs from the unbought cell colour checked in the catalog
        // test.
        assertEquals(0x9E9E9E, cellColour(grid.getAdapter().getView(0, null, grid)));
        assertEquals("0", ((TextView) more.findViewById(R.id.textcoin)).getText().toString());
    }

    @Test
    public void swipingDuringADownloadKeepsTheBoughtClock() throws Exception {
        Activitiy_imgview clock = openClock(0);
        ArrayList<Runnable> started = new ArrayList<>();
        // AsyncTask work is collected instead of run, so the swipe lands before the download
        // starts. Running the first task on its own thread then stands in for the background work.
        ShadowPausedAsyncTask.overrideExecutor(started::add);
        clock.findViewById(R.id.download).performClick();
        ((ViewPager) clock.findViewById(R.id.vpager)).setCurrentItem(1, false);
        new Thread(started.get(0)).start();
        waitFor("the download", () -> clock.findViewById(R.id.prgressbar).getVisibility() == View.GONE);

        assertTrue(new File(clock.getFilesDir(), "clock/7.png").length() > 0);
        assertFalse(new File(clock.getFilesDir(), "clock/8.png").exists());
        assertEquals(View.VISIBLE, clock.findViewById(R.id.download).getVisibility());
    }

    @Test
    public void aFailedDownloadGivesThePriceBackAndKeepsNoFile() throws Exception {
        Activitiy_imgview clock = openClock(0);
        // The server has no such file, so fetching the dial fails.
        EngConfig.mainimglist.get(0).setClockimg("http://ads.example/images/clock/none.png");
        clock.findViewById(R.id.download).performClick();
        waitFor("the download", () -> clock.findViewById(R.id.prgressbar).getVisibility() == View.GONE);

        // The 10-coin price is refunded, and savelist stays empty.
        assertEquals(10, Shared_prefrence.getCoinPref(clock));
        assertEquals("10", ((TextView) clock.findViewById(R.id.tv)).getText().toString());
        assertTrue(clock.getArrayList("savelist").isEmpty());
        assertEquals(View.VISIBLE, clock.findViewById(R.id.download).getVisibility());
        // The other parts of clock 7 are checked too, so no part fetched before the failure may
        // remain.
        for (String file : new String[]{"clock/none.png", "bg/7.jpg", "hourhand/7.png", "secondghand/7.png"}) {
            assertFalse(file, new File(clock.getFilesDir(), file).exists());
        }
    }

    @Test
    public void buyingAboveTheBalanceOffersTheGetCoinDialog() throws Exception {
        // Clock 1 costs 20 against a balance of 10.
        Activitiy_imgview clock = openClock(1);
        clock.findViewById(R.id.download).performClick();
        assertEquals("No Sufficient Coin", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The enter button marks this as the get-coin dialog used by the rewarded-video tests.
        assertTrue(dialog.findViewById(R.id.enter) != null);
        assertEquals(10, Shared_prefrence.getCoinPref(clock));
        assertTrue(clock.getArrayList("savelist").isEmpty());
    }

    @Test
    public void previewOfABoughtClockStoresItsPartsAndOpensSetWallpaper() throws Exception {
        Activitiy_imgview clock = buyFirstClock();
        clock.findViewById(R.id.preview).performClick();
        String files = clock.getFilesDir().toString();
        // Each of the five parts is stored as an absolute path under getFilesDir.
        assertEquals(files + "/clock/7.png", Shared_prefrence.getClockPref(clock));
        assertEquals(files + "/bg/7.jpg", Shared_prefrence.getBackgoundPref(clock));
        assertEquals(files + "/hourhand/7.png", Shared_prefrence.getHourPref(clock));
        assertEquals(files + "/minutehand/7.png", Shared_prefrence.getMinutePref(clock));
        assertEquals(files + "/secondghand/7.png", Shared_prefrence.getSecondPref(clock));
        assertEquals(Activity_setwallpaper.class.getName(), nextStarted(clock).getComponent().getClassName());
    }

    @Test
    public void watchingARewardedVideoEarnsCoins() throws Exception {
        Activitiy_imgview clock = openClock(1);
        clock.findViewById(R.id.btngetcoin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.enter).performClick();
        // Moving the looper clock on 2 s lets delayed tasks fire; the following idle runs whatever
        // they posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(Looper.getMainLooper()).idle();

        int earned = Shared_prefrence.getCoinPref(clock) - 10;
        // The reward must be 7 to 12 coins. If 9 coins are earned, the balance reads 19 and the
        // alert reads "+9 Coin".
        assertTrue("earned " + earned, earned >= 7 && earned <= 12);
        assertEquals(String.valueOf(10 + earned), ((TextView) clock.findViewById(R.id.tv)).getText().toString());
        ArrayList<View> alert = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(alert, "+" + earned + " Coin", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, alert.size());
    }

    @Test
    public void offlineNoVideoAndNoCoins() throws Exception {
        Activitiy_imgview clock = openClock(1);
        shadowOf((ConnectivityManager) clock.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        clock.findViewById(R.id.btngetcoin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.enter).performClick();
        // Three seconds is longer than the earning test waits, so a delayed reward would have
        // landed by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Kindly check your Internet connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(10, Shared_prefrence.getCoinPref(clock));
    }

    /** Launches the app, waits for the catalog and opens the clock at that position, as the grid does. */
    private static Activitiy_imgview openClock(int position) throws Exception {
        openSettings();
        // The wait covers both the catalog and the reward id, since the coin tests use the
        // catalog's prices and the rewarded ad.
        waitFor("the catalog and ad ids", () -> EngConfig.mainimglist != null && !EngConfig.admob_reward.isEmpty());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activitiy_imgview.class).putExtra("pos", position);
        return Robolectric.buildActivity(Activitiy_imgview.class, intent).setup().get();
    }

    private static Activitiy_imgview buyFirstClock() throws Exception {
        Activitiy_imgview clock = openClock(0);
        clock.findViewById(R.id.download).performClick();
        // Preview turning visible marks a finished download.
        waitFor("the download", () -> clock.findViewById(R.id.preview).getVisibility() == View.VISIBLE);
        return clock;
    }

    private static int cellColour(View cell) {
        // Reads pixel (24, 24) of the cell's background bitmap with alpha masked off, so only RGB
        // is compared.
        return ((BitmapDrawable) cell.findViewById(R.id.ll).getBackground()).getBitmap().getPixel(24, 24) & 0xFFFFFF;
    }
}
