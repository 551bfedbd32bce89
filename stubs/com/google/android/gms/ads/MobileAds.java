// Stand-in for Google Mobile Ads (not served by any registry here): no network, no ads.
// Initialization does nothing.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Entry point of the ads SDK; nothing to set up without an ad server.
 */
public class MobileAds {

    private MobileAds() {
    }

    /** Does nothing. */
    public static void initialize(Context context, String appId) {
    }
}
