/*
 * Stand-in for the ad network SDK, which is not rebuilt here: only the members the app calls.
 * See standin.AdNetwork for how it behaves.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
