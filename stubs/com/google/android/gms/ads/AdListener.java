// Stand-in for Google Mobile Ads (not served by any registry here): no network, no ads.
// Ad event callbacks, all empty by default.
package com.google.android.gms.ads;

/**
 * Override the events of interest. With no ad server none of them is ever called.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
