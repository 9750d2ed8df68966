/*
 * Stand-in for the ad network SDK, which is not rebuilt here: only the members the app calls.
 * See standin.AdNetwork for how it behaves.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import standin.AdNetwork;

/**
 * A banner: a solid block as wide as it is offered and as high as its AdSize in dp; a failed
 * load hides it.
 */
public class AdView extends View implements Ad {
    private String placementId;
    private AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
        setBackgroundColor(Color.rgb(255, 112, 67));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(Math.round(adSize.height * density), heightMeasureSpec));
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
