/*
 * Preloads interstitial ads from AdMob and Facebook, shows whichever is ready and then opens an
 * Intent once the ad is dismissed. The constructor's type picks what to load: 0 loads the first ID
 * pair, 1 the second, and 2 loads both. InterAdShow uses the first pair and InterAdShow1 the
 * second. Each checks AdMob first, then Facebook, and if neither is loaded it starts the Intent at
 * once. Every close or dismiss listener reads the single intentAfterAd field and requests a fresh
 * ad, so the next show call may find one ready.
 */
package com.garvivex.analogclock.Utility;

import android.content.Context;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class EngInterAd {

    private Context context;
    com.facebook.ads.InterstitialAd fbInterstitial;
    InterstitialAd admobInterstitial,admobInterstitial1;
    com.facebook.ads.InterstitialAd fbInterstitial1;
    /**
     * Shared by both show methods and all four dismiss listeners. It is replaced only when a
     * non-null intent is passed to a show method.
     */
    Intent intentAfterAd;

    /**
     * Any type other than 0, 1 or 2 loads nothing, leaving all four ad fields null.
     */
    public EngInterAd(Context context, int type) {
        this.context = context;
        if (type == 0) {
            myAdLoad(context);
            myFbAdLoad(context);
        } else if (type == 1) {
            myAdLoad1(context);
            myFbAdLoad1(context);
        } else if (type == 2) {
            myAdLoad(context);
            myFbAdLoad(context);
            myAdLoad1(context);
            myFbAdLoad1(context);
        }

    }


    /**
     * Precondition: the first pair must have been loaded (type 0 or 2), because admobInterstitial
     * and fbInterstitial are dereferenced without null checks.
     */
    public void InterAdShow(Intent i) {

        if (i != null) {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
            // Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentAfterAd = i;
        }

        // AdMob takes priority; the Facebook ad is shown only when the AdMob one is not yet
        // loaded.
        if (admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else if (fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
        } else {
            // With a null intent and no ad ready, the call does nothing.
            if (i != null) {
                context.startActivity(i);
            }
        }
    }

    /**
     * Creates the AdMob interstitial and requests its first ad straight away, so one may be ready
     * by the first show call.
     */
    private void myAdLoad(Context context) {
        admobInterstitial = new InterstitialAd(context);
        try {
            admobInterstitial.setAdUnitId(EngConfig.admob_inter);
            admobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // The next ad is requested before the follow-up screen opens, which gives it
                    // time to load for a later show call.
                    requestNewInterstitial();
                    if (intentAfterAd != null) {
                        context.startActivity(intentAfterAd);
                    }

                }
            });

            requestNewInterstitial();
        } catch (Exception e) {

        }


    }

    /**
     * Always loads into admobInterstitial; the second-pair object has its own method,
     * requestNewInterstitial1.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);
    }

    /**
     * Mirror of InterAdShow for the second pair; it needs type 1 or 2.
     */
    public void InterAdShow1(Intent i) {

        if (i != null) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentAfterAd = i;
        }

        if (admobInterstitial1.isLoaded()) {
            admobInterstitial1.show();
        } else if (fbInterstitial1.isAdLoaded()) {
            fbInterstitial1.show();
        } else {
            if (i != null) {
                context.startActivity(i);
            }
        }
    }

    /**
     * Same setup as myAdLoad, using admob_inter1 and reloading through requestNewInterstitial1.
     */
    private void myAdLoad1(Context context) {
        admobInterstitial1 = new InterstitialAd(context);
        try {
            admobInterstitial1.setAdUnitId(EngConfig.admob_inter1);
            admobInterstitial1.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial1();
                    if (intentAfterAd != null) {
                        context.startActivity(intentAfterAd);
                    }

                }
            });

            requestNewInterstitial1();
        } catch (Exception e) {

        }


    }

    private void requestNewInterstitial1() {
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial1.loadAd(adRequest);
    }

    /**
     * Builds the Facebook interstitial from fb_inter. Load errors are ignored, so a failed ad
     * simply reports not loaded and the show methods fall through to starting the intent.
     */
    private void myFbAdLoad(Context context) {
        fbInterstitial = new com.facebook.ads.InterstitialAd(context, EngConfig.fb_inter);
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloading on dismiss keeps a Facebook ad available for the next show call.
                fbInterstitial.loadAd();
                if (intentAfterAd != null) {
                    context.startActivity(intentAfterAd);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        fbInterstitial.loadAd();
    }

    /**
     * Mirror of myFbAdLoad for fb_inter1 and fbInterstitial1.
     */
    private void myFbAdLoad1(Context context) {
        fbInterstitial1 = new com.facebook.ads.InterstitialAd(context, EngConfig.fb_inter1);
        fbInterstitial1.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                fbInterstitial1.loadAd();
                if (intentAfterAd != null) {
                    context.startActivity(intentAfterAd);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        fbInterstitial1.loadAd();
    }

}
