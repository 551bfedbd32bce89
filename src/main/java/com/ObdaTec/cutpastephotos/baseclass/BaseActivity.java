/*
 * Subclasses get Calligraphy-wrapped fonts, fragment swapping in R.id.container, a shared options
 * menu and an ad-gated launch of SubActivity. Fragments turn menu items on and off through the
 * showMenu methods. Each of these stores a flag and invalidates the menu, so onPrepareOptionsMenu
 * applies the flag. When an item is chosen, the activity finds the visible fragment by its
 * class-name tag and calls that fragment's method, so the tagging in replaceFragment is what lets
 * menu actions reach their screen.
 */
package com.ObdaTec.cutpastephotos.baseclass;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.ui.BorderFrag;
import com.ObdaTec.cutpastephotos.ui.CollageFrag;
import com.ObdaTec.cutpastephotos.ui.CutFrag;
import com.ObdaTec.cutpastephotos.ui.DoneFrag;
import com.ObdaTec.cutpastephotos.ui.FilterFrag;
import com.ObdaTec.cutpastephotos.ui.GalleryFrag;
import com.ObdaTec.cutpastephotos.ui.PasteFrag;
import com.ObdaTec.cutpastephotos.ui.SubActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of every screen: Calligraphy fonts, fragment switching in R.id.container, the options menu
 * that the fragments show item by item, and the sub-activity that opens after an interstitial.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Protected so subclasses can set it; while it is null or not loaded, launches go ahead
     * without an ad.
     */
    protected InterstitialAd mInterstitialAd;
    /**
     * All flags start false, so every item stays hidden until a fragment turns it on.
     */
    private boolean showShare, showDelete, showHelp, showDone, showHome;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The fragment is tagged with its class name, which is how the screens look each other up.
     */
    public void replaceFragment(String fragmentClassName, String backStackName, Bundle args) {
        Fragment fragment = Fragment.instantiate(this, fragmentClassName, args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replacing removes whatever fragment held the container. The tag must be the class name
        // for shown to find the fragment.
        transaction.replace(R.id.container, fragment, fragmentClassName);
        // With a null name the change is not stacked, so Back does not return to the replaced
        // fragment.
        if (backStackName != null) {
            transaction.addToBackStack(backStackName);
        }
        transaction.commit();
    }

    public void showMenuShare(boolean show) {
        showShare = show;
        // Makes the menu run onPrepareOptionsMenu again so the new flag takes effect; the other
        // showMenu methods work the same way.
        supportInvalidateOptionsMenu();
    }

    public void showMenuDelete(boolean show) {
        showDelete = show;
        supportInvalidateOptionsMenu();
    }

    public void showMenuHelp(boolean show) {
        showHelp = show;
        supportInvalidateOptionsMenu();
    }

    public void showMenuDone(boolean show) {
        showDone = show;
        supportInvalidateOptionsMenu();
    }

    public void showMenuHome(boolean show) {
        showHome = show;
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Every id here must exist in menu_main, because findItem's result is used without a
        // check.
        menu.findItem(R.id.action_share).setVisible(showShare);
        menu.findItem(R.id.action_delete).setVisible(showDelete);
        menu.findItem(R.id.action_help).setVisible(showHelp);
        menu.findItem(R.id.action_done).setVisible(showDone);
        menu.findItem(R.id.action_home).setVisible(showHome);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Each item goes to the shown fragment that offers it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow acts like the system Back.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_share:
                if (shown(CutFrag.class) != null) shown(CutFrag.class).shareImage();
                return true;
            case R.id.action_delete:
                // Only the first visible fragment in this order handles delete, and the item is
                // reported as handled even when none of them is shown.
                if (shown(CutFrag.class) != null) shown(CutFrag.class).deleteImage();
                else if (shown(GalleryFrag.class) != null) shown(GalleryFrag.class).deleteSelectedImages();
                else if (shown(DoneFrag.class) != null) shown(DoneFrag.class).delete();
                return true;
            case R.id.action_help:
                // Looked up in the current layout, so on screens without a contHelp view the item
                // does nothing.
                View contHelp = findViewById(R.id.contHelp);
                if (contHelp != null) contHelp.setVisibility(View.VISIBLE);
                return true;
            case R.id.action_done:
                if (shown(PasteFrag.class) != null) shown(PasteFrag.class).save();
                else if (shown(CollageFrag.class) != null) shown(CollageFrag.class).save();
                else if (shown(BorderFrag.class) != null) shown(BorderFrag.class).onDoneClick();
                else if (shown(FilterFrag.class) != null) shown(FilterFrag.class).onDoneClick();
                return true;
            case R.id.action_home:
                if (shown(DoneFrag.class) != null) shown(DoneFrag.class).goToHome();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The fragment of that class when it is on screen, else null.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(type.getName());
        // isVisible holds only for a fragment that is added, not hidden and attached to a window,
        // so a fragment sitting on the back stack never matches.
        return fragment != null && fragment.isVisible() ? type.cast(fragment) : null;
    }

    /**
     * Opens the fragment in SubActivity, after the interstitial when one is loaded.
     */
    public void launchSubActivityWithInterAd(final String fragmentClassName, final Bundle args) {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            // The listener is set just before show, so closing this ad starts SubActivity; nothing
            // launches until the ad closes.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    startActivity(SubActivity.getIntent(BaseActivity.this, fragmentClassName, args));
                }
            });
            mInterstitialAd.show();
        } else {
            startActivity(SubActivity.getIntent(this, fragmentClassName, args));
        }
    }
}
