/*
 * Stand-in for the ad network SDK, which is not rebuilt here: only the members the app calls.
 * See standin.AdNetwork for how it behaves.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import standin.AdNetwork;

/** A banner: a plain view; a failed load hides it. */
public class AdView extends View implements Ad {
    private String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight(adSize.height);
    }

    public void loadAd() {
        AdNetwork.load(getContext(), placementId, new Runnable() {
            @Override
            public void run() {
                setVisibility(VISIBLE);
            }
        }, new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        });
    }
}
