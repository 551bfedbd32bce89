/*
 * A lazily created shared instance reads the save folder path from the default shared preferences.
 * On first use it computes a default and stores it, so later calls return the same stored string.
 */
package com.ObdaTec.cutpastephotos.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.ObdaTec.cutpastephotos.R;

import java.io.File;

public class SharedPrefUtils {

    private static final String KEY_SAVE_DIRECTORY = "saveDirectoryPath";
    private static SharedPrefUtils instance;

    public static SharedPrefUtils getInstance() {
        if (instance == null) {
            instance = new SharedPrefUtils();
        }
        return instance;
    }

    /**
     * The folder that creations are saved in: a folder named after the app under the public
     * Pictures folder, unless one was kept before.
     */
    public String getSaveDirectoryPath(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String path = preferences.getString(KEY_SAVE_DIRECTORY, null);
        // Only a missing key counts as unset. apply writes in the background while the path is
        // returned at once. The folder itself is created by ImageUtility's getOutputMediaDir and
        // getOutputMediaFile, not here.
        if (path == null) {
            path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    context.getString(R.string.app_name)).getPath();
            preferences.edit().putString(KEY_SAVE_DIRECTORY, path).apply();
        }
        return path;
    }
}
