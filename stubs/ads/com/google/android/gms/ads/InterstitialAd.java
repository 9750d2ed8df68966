/*
 * Stand-in for the ad network SDK, which is not rebuilt here: only the members the app calls.
 * See standin.AdNetwork for how it behaves.
 */
package com.google.android.gms.ads;

import android.content.Context;

import standin.FullScreenAd;

/** A loaded interstitial's show() reports it opened and then closed. */
public class InterstitialAd extends FullScreenAd {
    private AdListener listener = new AdListener() {
    };
    private String adUnitId;

    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        load(adUnitId);
    }

    public boolean isLoaded() {
        return ready();
    }

    public void show() {
        present();
    }

    protected void onLoaded() {
        listener.onAdLoaded();
    }

    protected void onFailed() {
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
    }

    protected void onShown() {
        listener.onAdOpened();
    }

    protected void onClosed() {
        listener.onAdClosed();
    }
}
