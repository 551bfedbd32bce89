/*
 * A lazily created shared instance checks the storage write permission. When the permission is
 * missing, it asks for it with REQUEST_STORAGE and returns false. The caller has to repeat its
 * action once the answer reaches onRequestPermissionsResult.
 */
package com.ObdaTec.cutpastephotos.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionsUtility {

    /**
     * The request code that MainActivity.onRequestPermissionsResult replays.
     */
    public static final int REQUEST_STORAGE = 101;

    private static PermissionsUtility instance;

    public static PermissionsUtility getInstance() {
        if (instance == null) {
            instance = new PermissionsUtility();
        }
        return instance;
    }

    /**
     * True when storage may be used; else asks for it and returns false.
     */
    public boolean checkStoragePermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous, so false means not granted yet rather than refused.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        return false;
    }
}
