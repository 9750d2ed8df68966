/*
 * Stand-in for the ad network SDK, which is not rebuilt here: only the members the app calls.
 * See standin.AdNetwork for how it behaves.
 */
package com.facebook.ads;

import android.content.Context;

import standin.FullScreenAd;

/** A loaded video's show() reports it watched to the end and then closed. */
public class RewardedVideoAd extends FullScreenAd implements Ad {
    private String placementId;
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(placementId);
    }

    public void destroy() {
        release();
    }

    public boolean isAdLoaded() {
        return ready();
    }

    public boolean show() {
        return present();
    }

    protected void onLoaded() {
        listener.onAdLoaded(this);
    }

    protected void onFailed() {
        listener.onError(this, AdError.NETWORK_ERROR);
    }

    protected void onShown() {
        listener.onRewardedVideoCompleted();
    }

    protected void onClosed() {
        listener.onRewardedVideoClosed();
    }
}
