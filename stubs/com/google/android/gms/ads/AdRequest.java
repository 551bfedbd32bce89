// Stand-in for Google Mobile Ads (not served by any registry here): no network, no ads.
// An empty ad request, made with its Builder.
package com.google.android.gms.ads;

/**
 * An ad request carrying no targeting data.
 */
public final class AdRequest {

    private AdRequest() {
    }

    /** Builds an empty AdRequest. */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
