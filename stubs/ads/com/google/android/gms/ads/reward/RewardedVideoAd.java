/*
 * Stand-in for the ad network SDK, which is not rebuilt here: only the members the app calls.
 * See standin.AdNetwork for how it behaves.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import standin.FullScreenAd;

/** A loaded video's show() reports it opened, started, watched to the end and closed. */
public class RewardedVideoAd extends FullScreenAd {
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context) {
        super(context);
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        load(adUnitId);
    }

    public void destroy(Context context) {
        release();
    }

    public boolean isLoaded() {
        return ready();
    }

    public void show() {
        present();
    }

    protected void onLoaded() {
        listener.onRewardedVideoAdLoaded();
    }

    protected void onFailed() {
        listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
    }

    protected void onShown() {
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
    }

    protected void onClosed() {
        listener.onRewardedVideoAdClosed();
    }
}
