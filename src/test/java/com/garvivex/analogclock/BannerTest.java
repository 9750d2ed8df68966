/*
 * Checks where EngBnerAd puts banners. The first test sets one AdMob id and one Facebook id from
 * the second set, opens settings and expects each tab's adView container to hold one banner of the
 * matching network, laid out at 50 dp. The second test calls EngBnerAd directly with no network,
 * expecting Facebook to take the place of a failed AdMob banner, and an id set with nothing in it
 * to add no view.
 */
package com.garvivex.analogclock;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import com.garvivex.analogclock.Activity.Activity_setting;
import com.garvivex.analogclock.Utility.EngBnerAd;
import com.garvivex.analogclock.Utility.EngConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BannerTest extends AppTest {

    @Test
    public void screensPutTheirBannersInTheirAdContainers() throws Exception {
        // resetConfig cleared every other id, so each container has exactly one network it can
        // use.
        EngConfig.admob_banner = "admob-banner";
        EngConfig.fb_banner1 = "fb-banner-1";
        Activity_setting settings = openSettings();
        ViewPager pager = settings.findViewById(R.id.viewpager);

        // Child 0 of the pager is expected to be the first tab's view.
        RelativeLayout clockTab = pager.getChildAt(0).findViewById(R.id.adView);
        assertEquals(1, clockTab.getChildCount());
        assertTrue(clockTab.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // laid out, the banner keeps to its 50 dp and leaves the clock grid its room
        float density = settings.getResources().getDisplayMetrics().density;
        // At density 2 this expects a banner 100 px high.
        assertEquals(Math.round(50 * density), clockTab.getChildAt(0).getHeight());
        assertTrue(pager.getChildAt(0).findViewById(R.id.rv).getHeight() > 0);
        // the background tab's first container reads the second id set, which has only Facebook's
        RelativeLayout backgroundTab = pager.getChildAt(1).findViewById(R.id.adView);
        assertEquals(1, backgroundTab.getChildCount());
        assertTrue(backgroundTab.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void facebookReplacesAFailedAdMobBannerAndNoIdsAddNothing() {
        Context context = RuntimeEnvironment.getApplication();
        EngConfig.admob_banner = "admob-banner";
        EngConfig.fb_banner = "fb-banner";
        // With no active network the AdMob load is expected to fail.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RelativeLayout container = new RelativeLayout(context);
        new EngBnerAd(context, container).loadAd();
        // The AdMob view is attached at once; the swap to Facebook only shows after the looper
        // runs the failure callback.
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);

        RelativeLayout empty = new RelativeLayout(context);
        // loadAd1 reads the second id set, which is all empty here.
        new EngBnerAd(context, empty).loadAd1();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, empty.getChildCount());
    }
}
