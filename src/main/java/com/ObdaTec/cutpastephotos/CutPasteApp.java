/*
 * Runs once when the app process starts: sets Calligraphy's default font, empties Glide's memory
 * cache, starts clearing Glide's disk cache on a new thread, then initializes the Mobile Ads SDK
 * with an app id from string resources.
 */
package com.ObdaTec.cutpastephotos;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class CutPasteApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/HelveticaNeueLTStd-Lt.otf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        Glide.get(this).clearMemory();
        // The thread is never joined, so startup and ad initialization go on while the disk cache
        // is still being emptied.
        Thread thread = new Thread(clearDiskCache);
        thread.start();
        MobileAds.initialize (this, getString(R.string.admobAdId));



    }

    // Disk cache must be cleared off the main thread
    Runnable clearDiskCache = new Runnable() {
        @Override
        public void run() {
            Glide.get(CutPasteApp.this).clearDiskCache();
        }
    };
}
