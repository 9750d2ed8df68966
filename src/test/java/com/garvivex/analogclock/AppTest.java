package com.garvivex.analogclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garvivex.analogclock.Activity.Activity_Splash;
import com.garvivex.analogclock.Activity.Activity_setting;
import com.garvivex.analogclock.Utility.EngConfig;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the app's tests: EngConfig is process-wide, so each test starts it afresh, and
 * work that the app finishes on other threads (AsyncTask, Volley, Glide, Timer) is waited for by
 * running the main looper until its result arrives.
 */
public abstract class AppTest {

    @Before
    public void resetConfig() {
        EngConfig.admob_banner = EngConfig.admob_inter = EngConfig.admob_banner1 = "";
        EngConfig.admob_inter1 = EngConfig.admob_reward = "";
        EngConfig.fb_banner = EngConfig.fb_inter = EngConfig.fb_banner1 = "";
        EngConfig.fb_inter1 = EngConfig.fb_reward = "";
        EngConfig.clockarraylist = EngConfig.bgarraylist = null;
        EngConfig.hourhandarraylist = EngConfig.minhandarraylist = EngConfig.secondhandarralist = null;
        EngConfig.mainimglist = null;
    }

    /** Launches the app on a new install and opens the settings screen that the splash starts. */
    protected static Activity_setting openSettings() throws InterruptedException {
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        Intent next = nextStarted(splash);
        Activity_setting settings = Robolectric.buildActivity(Activity_setting.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /** Starts the server replacement in stubs/server and points the app's host at it. */
    protected static AppServer useServer() throws IOException {
        AppServer server = new AppServer(Paths.get("stubs/server/data"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    protected static void stopServer(AppServer server) {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Runs the main looper until the activity starts another one, for at most 10 s. */
    protected static Intent nextStarted(final Activity activity) throws InterruptedException {
        final Intent[] next = new Intent[1];
        waitFor("an activity to start", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited in vain for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
