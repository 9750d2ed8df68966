/*
 * Stand-in for the ad network SDK, which is not rebuilt here: only the members the app calls.
 * See standin.AdNetwork for how it behaves.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NETWORK_ERROR = new AdError();
}
