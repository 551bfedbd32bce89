/*
 * A lazily created shared instance offers helpers for connectivity, opening the system image
 * picker, display metrics, dp conversion and sharing an image file. The four app-specific share
 * methods each pass a fixed package name to shareImageOnApp. That method checks the package is
 * installed and then calls shareImage, which wraps the path in a FileProvider content Uri and
 * sends it with read permission.
 */
package com.ObdaTec.cutpastephotos.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.ObdaTec.cutpastephotos.R;

import java.io.File;

public class AppUtilityMethods {

    /**
     * The request code that MainActivity.onActivityResult takes a picked photo from.
     */
    public static final int REQUEST_PICK_IMAGE = 201;

    private static AppUtilityMethods instance;

    public static AppUtilityMethods getInstance() {
        if (instance == null) {
            instance = new AppUtilityMethods();
        }
        return instance;
    }

    public boolean isNetworkOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a null manager and no active network count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Nothing is returned here. The picked image arrives in the activity's onActivityResult
        // under REQUEST_PICK_IMAGE.
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    public DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public int dipToPixels(Context context, float dip) {
        // The cast truncates rather than rounds: 16 dp at density 2.0 gives 32, but 1 dp at
        // density 0.75 gives 0.75 and so 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * Sends the file as an image, through a chooser when packageName is null, else to that app.
     */
    public void shareImage(Activity activity, String path, String packageName) {
        // The authority is the app's package name plus ".fileprovider". A provider with that
        // authority must be declared and must expose the folder holding path, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app could not open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName == null) {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.shareVia)));
        } else {
            // With a package set the chooser is skipped. startActivity throws
            // ActivityNotFoundException if that package has no activity accepting the intent.
            intent.setPackage(packageName);
            activity.startActivity(intent);
        }
    }

    public void shareImageOnFacebook(Activity activity, String path, View view) {
        shareImageOnApp(activity, path, view, "com.facebook.katana");
    }

    public void shareImageOnTwitter(Activity activity, String path, View view) {
        shareImageOnApp(activity, path, view, "com.twitter.android");
    }

    public void shareImageOnInstagram(Activity activity, String path, View view) {
        shareImageOnApp(activity, path, view, "com.instagram.android");
    }

    public void shareImageOnWhatsApp(Activity activity, String path, View view) {
        shareImageOnApp(activity, path, view, "com.whatsapp");
    }

    /**
     * Shares to the app when it is installed, else says on the view that it is not.
     */
    private void shareImageOnApp(Activity activity, String path, View view, String packageName) {
        try {
            // Only a NameNotFoundException counts as not installed. The flags value 0 asks for no
            // extra package details.
            activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Snackbar.make(view, R.string.appNotInstalled, Snackbar.LENGTH_SHORT).show();
            return;
        }
        shareImage(activity, path, packageName);
    }
}
