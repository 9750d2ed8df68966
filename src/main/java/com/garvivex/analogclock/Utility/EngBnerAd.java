/*
 * Shows a banner ad inside a RelativeLayout container. It tries AdMob first with a unit ID from
 * EngConfig and falls back to a Facebook banner if AdMob is skipped or fails. loadAd and loadAd1
 * run the same flow but read the first and second pair of banner IDs. The container given to the
 * constructor must be a RelativeLayout at runtime, because every add and remove casts it. When
 * both IDs of a pair are empty, the container is left untouched.
 */
package com.garvivex.analogclock.Utility;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class EngBnerAd {

    View container;
    Context context;
    /**
     * Holds the AdMob banner from the most recent load call; each call replaces the reference with
     * a new view.
     */
    AdView adView;

    public EngBnerAd(Context context, View adcontainer) {
        this.context = context;
        this.container = adcontainer;
    }


    /**
     * Reads admob_banner and fb_banner. An empty AdMob ID skips AdMob entirely and goes straight
     * to the Facebook branch below. An empty Facebook ID there leaves the container as it was.
     */
    public void loadAd() {

        if (!EngConfig.admob_banner.isEmpty()) {
            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(EngConfig.admob_banner);
            ((RelativeLayout) container).addView(adView);


            // The request is built with no extra targeting or test-device settings.
            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            // Only the failure callback does any work; the other overrides are intentionally
            // empty.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                    // Fall back to a Facebook banner when AdMob fails
                    if (!EngConfig.fb_banner.isEmpty()) {
                        ((RelativeLayout) container).removeAllViews();
                        // The removeAllViews call above drops the failed AdMob view and any other
                        // children of the container, so the 50dp Facebook banner replaces them
                        // rather than sitting beside them.
                        com.facebook.ads.AdView fbadView = new com.facebook.ads.AdView(context, EngConfig.fb_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                        ((RelativeLayout) container).addView(fbadView);
                        fbadView.loadAd();
                    }
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdOpened() {

                }
            });
        } else {
            // No AdMob ID is configured, so the Facebook banner is the only candidate. The
            // container is cleared first, as in the failure path.
            if (!EngConfig.fb_banner.isEmpty()) {
                ((RelativeLayout) container).removeAllViews();
                com.facebook.ads.AdView fbadView = new com.facebook.ads.AdView(context, EngConfig.fb_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                ((RelativeLayout) container).addView(fbadView);
                fbadView.loadAd();
            }
        }

    }

    /**
     * Same flow as loadAd, but it reads admob_banner1 and fb_banner1. It also assigns the shared
     * adView field, so after both methods run, adView refers only to the second banner.
     */
    public void loadAd1() {
        if (!EngConfig.admob_banner1.isEmpty()) {
            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(EngConfig.admob_banner1);
            ((RelativeLayout) container).addView(adView);


            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                    // Fall back to a Facebook banner when AdMob fails
                    if (!EngConfig.fb_banner1.isEmpty()) {
                        ((RelativeLayout) container).removeAllViews();
                        com.facebook.ads.AdView fbadView = new com.facebook.ads.AdView(context, EngConfig.fb_banner1, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                        ((RelativeLayout) container).addView(fbadView);
                        fbadView.loadAd();
                    }
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdOpened() {

                }
            });
        } else {
            if (!EngConfig.fb_banner1.isEmpty()) {
                ((RelativeLayout) container).removeAllViews();
                com.facebook.ads.AdView fbadView = new com.facebook.ads.AdView(context, EngConfig.fb_banner1, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                ((RelativeLayout) container).addView(fbadView);
                fbadView.loadAd();
            }
        }
    }

}
