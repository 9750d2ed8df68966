/*
 * Robolectric tests of the splash screen's three launch paths. The first launch copies the bundled
 * images and stores default picks. A later launch with no ad ids waits more than two seconds. A
 * later launch with ids stored in EngSql loads them into EngConfig and reaches settings in under
 * two seconds. Each test ends by checking that the next started activity is the settings screen.
 */
package com.garvivex.analogclock;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garvivex.analogclock.Activity.Activity_Splash;
import com.garvivex.analogclock.Activity.Activity_setting;
import com.garvivex.analogclock.Utility.EngConfig;
import com.garvivex.analogclock.Utility.EngSql;
import com.garvivex.analogclock.Utility.Shared_prefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTest {

    @Test
    public void firstLaunchCopiesTheBundledImagesAndOpensSettings() throws Exception {
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        // The fsttime view is shown only on the first-launch path.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.fsttime).getVisibility());

        Intent next = nextStarted(splash);
        assertEquals(Activity_setting.class.getName(), next.getComponent().getClassName());
        File files = splash.getFilesDir();
        for (String folder : new String[]{"clock", "bg", "hourhand", "minutehand", "secondghand"}) {
            // Each of the five folders must end up with six files.
            assertEquals(folder, 6, new File(files, folder).list().length);
        }
        // The first launch stores dial 02 and number 05 for the background and all three hands.
        assertEquals(files + "/clock/02.png", Shared_prefrence.getClockPref(splash));
        assertEquals(files + "/bg/05.jpg", Shared_prefrence.getBackgoundPref(splash));
        assertEquals(files + "/hourhand/05.png", Shared_prefrence.getHourPref(splash));
        assertEquals(files + "/minutehand/05.png", Shared_prefrence.getMinutePref(splash));
        assertEquals(files + "/secondghand/05.png", Shared_prefrence.getSecondPref(splash));
        assertEquals(false, Shared_prefrence.getFirstLaunchPref(splash));

        Activity_setting settings = Robolectric.buildActivity(Activity_setting.class, next).setup().get();
        // The settings screen built from the splash's intent has five pages.
        assertEquals(5, ((ViewPager) settings.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void laterLaunchOpensSettingsAfterItsWait() throws Exception {
        // Clearing the first-launch flag before building sends the splash down the later-launch
        // path.
        Shared_prefrence.setFirstLaunchPref(RuntimeEnvironment.getApplication(), false);
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Even after idling, nothing has started yet, so the move to settings waits on time and
        // not only on posted work.
        assertNull(shadowOf(splash).getNextStartedActivity());

        long start = System.currentTimeMillis();
        assertEquals(Activity_setting.class.getName(), nextStarted(splash).getComponent().getClassName());
        // More than 2000 ms must pass before settings starts.
        assertEquals(true, System.currentTimeMillis() - start > 2000);
    }

    @Test
    public void laterLaunchWithStoredIdsShowsTheInterstitialFirst() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Shared_prefrence.setFirstLaunchPref(context, false);
        // The ten values are written in order, and the second one must come back as
        // EngConfig.admob_inter.
        new EngSql(context).insert("b", "inter", "b1", "i1", "r", "fb", "fi", "fb1", "fi1", "fr");

        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        assertEquals("inter", EngConfig.admob_inter);
        long start = System.currentTimeMillis();
        assertEquals(Activity_setting.class.getName(), nextStarted(splash).getComponent().getClassName());
        // With ids stored, settings is reached in under 2000 ms, so this path skips the long wait.
        assertEquals(true, System.currentTimeMillis() - start < 2000);
    }
}
