/*
 * Hosts the app's screens as fragments and routes storage-permission checks and gallery picks back
 * to whichever fragment asked. The field action carries the pending request. checkPermission
 * stores it, onRequestPermissionsResult replays it after a grant, and onActivityResult reads it to
 * choose who receives the picked image path. onCreate also sets up the rating prompt and the
 * banner and interstitial ads, and registers an asset loader with the native image library.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.baseclass.BaseActivity;
import com.ObdaTec.cutpastephotos.utility.AppUtilityMethods;
import com.ObdaTec.cutpastephotos.utility.ImageUtility;
import com.ObdaTec.cutpastephotos.utility.PermissionsUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.kila.apprater_dialog.lars.AppRater;

import java.io.IOException;
import java.io.InputStream;

import org.wysaid.nativePort.CGENativeLibrary;

public class MainActivity extends BaseActivity {
    public static final String ACTION_CUT_LIST = "CUT_LIST";
    public static final String ACTION_GALLERY = "GALLERY";
    public static final String ACTION_MY_WORK = "ACTION_MY_WORK";
    public static final String ACTION_GO_TO_COLLAGE = "ACTION_GO_TO_COLLAGE";
    public static final String ACTION_COLLAGE = "ACTION_COLLAGE";
    public static final String ACTION_PASTE = "ACTION_PASTE";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.adView)
    AdView adView;
    private AppUtilityMethods appUtilityMethods;
    private ImageUtility imageUtility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records this launch with the rating prompt, which is set to a 3-star minimum and the
        // support email string.
        new AppRater.StarBuilder(this, getPackageName())
                .showDefault()
                .minimumNumberOfStars(3)
                .email(getString(R.string.emailSupport))
                .appLaunched();
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The home screen runs without an action bar; MoreFrag and PasteFrag show it again in
        // their onCreateView.
        getSupportActionBar().hide();

        appUtilityMethods = AppUtilityMethods.getInstance();
        imageUtility = ImageUtility.getInstance();

        // When isNetworkOnline reports no connection, the banner is hidden and never requested.
        if (!appUtilityMethods.isNetworkOnline(this)) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        // The interstitial is created and its first ad is requested here, once per activity
        // creation.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitialAdUnitId));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        replaceFragment(HomeFrag.class.getName(), null, null);
        // Restoring action lets a pick that was in flight during recreation still be routed by its
        // original action in onActivityResult.
        if (savedInstanceState != null)
            action = savedInstanceState.getString("action");
        // The native library calls mLoadImageCallback to turn a name into a Bitmap, so any name it
        // asks for is read from the app's assets.
        CGENativeLibrary.setLoadImageCallback(mLoadImageCallback, null);
    }

    private String action;

    private Uri uriCamera;

    /**
     * The action is kept when the activity is recreated while the photo picker is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("action", action);
    }

    /**
     * Stores action before any check so that a later permission grant can replay it. Gallery,
     * paste and collage open the photo picker. The cut-list, my-work and go-to-collage actions
     * swap in CutPhotosListFrag, GalleryFrag or CollageFrag, each with HomeFrag's name as the
     * second argument. When checkStoragePermission returns false nothing more happens here. Any
     * other string is stored but does nothing, and a null action throws on equals.
     */
    public void checkPermission(String action) {
        this.action = action;
        if (action.equals(ACTION_GALLERY) || action.equals(ACTION_PASTE) || action.equals(ACTION_COLLAGE)) {
            if (PermissionsUtility.getInstance().checkStoragePermission(this)) {
                appUtilityMethods.openGallery(this);
            }
        } else if (action.equals(ACTION_CUT_LIST)) {
            if (PermissionsUtility.getInstance().checkStoragePermission(this)) {
                replaceFragment(CutPhotosListFrag.class.getName(), HomeFrag.class.getName(), null);
            }
        } else if (action.equals(ACTION_MY_WORK)) {
            if (PermissionsUtility.getInstance().checkStoragePermission(this)) {
                replaceFragment(GalleryFrag.class.getName(), HomeFrag.class.getName(), null);
            }
        } else if (action.equals(ACTION_GO_TO_COLLAGE)) {
            if (PermissionsUtility.getInstance().checkStoragePermission(this)) {
                replaceFragment(CollageFrag.class.getName(), HomeFrag.class.getName(), null);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // REQUEST_STORAGE, 102 and 103 are handled alike: only when the first result is a grant is
        // checkPermission run again with the stored action. A denial or an empty result leaves
        // action stored and does nothing.
        switch (requestCode) {
            case PermissionsUtility.REQUEST_STORAGE:
            case 102:
            case 103:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermission(action);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick is routed; a cancelled picker or another request code is ignored,
        // and a null path from selectedImage stops here too.
        if (requestCode == AppUtilityMethods.REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            String path = imageUtility.selectedImage(this, data);
            if (path != null) {
                CutFrag cutFrag = (CutFrag) getSupportFragmentManager().findFragmentByTag(CutFrag.class.getName());
                PasteFrag pasteFrag = (PasteFrag) getSupportFragmentManager().findFragmentByTag(PasteFrag.class.getName());
                HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentByTag(HomeFrag.class.getName());
                CollageFrag collageFrag = (CollageFrag) getSupportFragmentManager().findFragmentByTag(CollageFrag.class.getName());
                MoreFrag moreFrag = (MoreFrag) getSupportFragmentManager().findFragmentByTag(MoreFrag.class.getName());
                // Receivers are tried in a fixed order: MoreFrag for a gallery pick, CollageFrag
                // for a collage pick, then PasteFrag, then CutFrag, then HomeFrag. HomeFrag opens
                // paste for ACTION_PASTE and the crop screen otherwise. action is cleared only in
                // the MoreFrag and HomeFrag-paste branches. Example: a paste pick with only
                // HomeFrag present goes to homeFrag.goToPaste and resets action to null.
                if (moreFrag != null && action != null && action.equals(ACTION_GALLERY)) {
                    action = null;
                    moreFrag.goToFrag(path);
                } else if (collageFrag != null && action != null && action.equals(ACTION_COLLAGE)) {
                    collageFrag.addPhoto(path);
                } else if (pasteFrag != null) {
                    pasteFrag.addPhoto(path);
                } else if (cutFrag != null) {
                    cutFrag.goToPaste(path);
                } else if (homeFrag != null) {
                    if (action != null && action.equals(ACTION_PASTE)) {
                        action = null;
                        homeFrag.goToPaste(path);
                    } else {
                        goToEdit(path);
                    }
                }
            }
        }
    }

    /**
     * A null path is ignored; otherwise CropFrag opens with the path in its arguments.
     */
    public void goToEdit(String path) {
        if (path != null) {
            replaceFragment(CropFrag.class.getName(), HomeFrag.class.getName(), CropFrag.getBundle(path));
        }
    }

    @Override
    public void onBackPressed() {
        PasteFrag pasteFrag = (PasteFrag) getSupportFragmentManager().findFragmentByTag(PasteFrag.class.getName());
        GalleryFrag galleryFrag = (GalleryFrag) getSupportFragmentManager().findFragmentByTag(GalleryFrag.class.getName());
        CollageFrag collageFrag = (CollageFrag) getSupportFragmentManager().findFragmentByTag(CollageFrag.class.getName());
        // The first visible fragment among PasteFrag, GalleryFrag and CollageFrag, in that order,
        // handles back itself; the default back runs only when none of them is visible.
        if (pasteFrag != null && pasteFrag.isVisible()) {
            pasteFrag.onBackPressed();
        } else if (galleryFrag != null && galleryFrag.isVisible()) {
            galleryFrag.onBackPressed();
        } else if (collageFrag != null && collageFrag.isVisible()) {
            collageFrag.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * loadImage returns the decoded asset, or null when the asset cannot be opened. loadImageOK
     * recycles the bitmap as soon as the library reports it is done, so Java code must not keep
     * that Bitmap.
     */
    public CGENativeLibrary.LoadImageCallback mLoadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            Log.i("libCGE_java", "Loading file: " + name);
            AssetManager am = getAssets();

            InputStream is;
            try {
                is = am.open(name);
            } catch (IOException e) {
                Log.e("libCGE_java", "Can not open file " + name);
                return null;
            }

            // decodeStream returns null for data it cannot decode, and that null is passed back as
            // is; a failed close is only logged.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            try {
                is.close();
            } catch (IOException e) {
                Log.e("libCGE_java", "Can not close file " + name);
            }
            return bitmap;
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            Log.i("libCGE_java", "Loading bitmap over, you can choose to recycle or cache");
            bmp.recycle();
        }
    };


}
