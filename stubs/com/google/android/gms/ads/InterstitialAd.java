// Stand-in for Google Mobile Ads (not served by any registry here): no network, no ads.
// A full-screen ad that is never loaded, so show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Interstitial ad. Without an ad server it is never loaded.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // No ad server to ask for it.
    }

    public void setAdListener(AdListener adListener) {
        // Never called: no interstitial is ever loaded, so none is closed.
    }

    /** Does nothing: there is no ad server to ask. */
    public void loadAd(AdRequest request) {
    }

    /** Always false. */
    public boolean isLoaded() {
        return false;
    }

    /** Does nothing, since the ad is never loaded. */
    public void show() {
    }
}
