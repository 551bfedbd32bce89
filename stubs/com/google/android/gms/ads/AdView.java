// Stand-in for Google Mobile Ads (not served by any registry here): no network, no ads.
// An empty banner container that only records that an ad was requested.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Banner view usable from layout XML. It never shows an ad.
 */
public class AdView extends FrameLayout {

    private boolean loading;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Records the request; with no ad server it never completes. */
    public void loadAd(AdRequest request) {
        loading = true;
    }

    /** True once loadAd was called, since the request never completes. */
    public boolean isLoading() {
        return loading;
    }
}
