/*
 * Covers the list of saved pictures reached from Home and the saved screen it opens. savePicture
 * writes a 60×90 bitmap through ImageUtility into the folder that getOutputMediaFile picks. Tests
 * move one file a minute into the past so the newest-first order is fixed. awaitList must run
 * again after each change of screen, because it refreshes grid from the current view tree. The
 * DeviceMediaStore registered before each test records deleted paths for the multi-delete check.
 * The saved-screen tests start SubActivity directly with DoneFrag's bundle.
 */
package com.ObdaTec.cutpastephotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ObdaTec.cutpastephotos.ui.DoneFrag;
import com.ObdaTec.cutpastephotos.ui.GalleryFrag;
import com.ObdaTec.cutpastephotos.ui.HomeFrag;
import com.ObdaTec.cutpastephotos.ui.MainActivity;
import com.ObdaTec.cutpastephotos.ui.SubActivity;
import com.ObdaTec.cutpastephotos.utility.ImageUtility;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

/**
 * Your creations from Home's tile, and the saved screen.
 */
public class CreationsTest extends AppTestSupport {

    private MainActivity activity;
    private RecyclerView grid;
    /**
     * Set up fresh in registerMediaStore before every test. Its deleted collection is read by the
     * confirmation test.
     */
    private DeviceMediaStore mediaStore;

    @Before
    public void registerMediaStore() {
        mediaStore = setUpMediaStore();
    }

    /** Saves a picture as the editors do, into the save folder. */
    private static String savePicture() {
        Bitmap bitmap = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        ImageUtility utility = ImageUtility.getInstance();
        // Returns the path that saveBitmapToPath gives back. Tests compare it exactly with the
        // path text the saved screen shows.
        return utility.saveBitmapToPath(bitmap, utility.getOutputMediaFile(".jpg", RuntimeEnvironment.getApplication()).getPath());
    }

    private void openCreations() throws Exception {
        grantStorage();
        activity = start(MainActivity.class, null);
        click(activity, R.id.ivCreations);
        awaitList();
    }

    /** Waits for Your creations to fill its list, or to say it is empty. */
    private void awaitList() throws Exception {
        assertNotNull(shown(activity, GalleryFrag.class));
        View empty = activity.findViewById(R.id.txtEmpty);
        grid = activity.findViewById(R.id.recycler_view);
        // Either condition ends the wait, so an empty folder, which shows txtEmpty, does not
        // depend on an adapter being set.
        waitFor(() -> grid.getAdapter() != null || empty.getVisibility() == View.VISIBLE);
    }

    private View cell(int position) {
        // Positions are child indexes of the laid-out grid, so they match adapter positions only
        // for items on screen. cont is the cell's clickable container.
        return grid.getChildAt(position).findViewById(R.id.cont);
    }

    private boolean deleteShown() {
        // Selection mode is detected through the visibility of the toolbar's delete item.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_delete).isVisible();
    }

    @Test
    public void savedPictureShowsNewestFirstAndOpensWithItsPath() throws Exception {
        String older = savePicture();
        // Dating the first file a minute back makes the order independent of how quickly the two
        // saves run.
        new File(older).setLastModified(System.currentTimeMillis() - 60000);
        String newer = savePicture();
        openCreations();
        assertEquals(2, grid.getAdapter().getItemCount());
        cell(0).performClick();
        idle();
        assertNotNull(shown(activity, DoneFrag.class));
        // Cell 0 must be the newer file, and the saved screen must show its full path.
        assertEquals(newer, ((TextView) activity.findViewById(R.id.tvPath)).getText().toString());
    }

    @Test
    public void savedScreenGoesBackToTheListAndDeletesItsPicture() throws Exception {
        new File(savePicture()).setLastModified(System.currentTimeMillis() - 60000);
        String opened = savePicture();
        openCreations();
        cell(0).performClick();
        idle();
        // Opened inside MainActivity, the saved screen's back button must return to the list
        // rather than finish the activity. awaitList is needed again to pick up the new grid.
        click(activity, R.id.fabBack);
        assertFalse(activity.isFinishing());
        awaitList();
        assertEquals(2, grid.getAdapter().getItemCount());

        cell(0).performClick();
        idle();
        // Reopening cell 0 shows the saved screen, whose toolbar offers delete. Deleting there
        // removes the file with no confirmation and returns to a list of one item with the delete
        // item hidden.
        assertTrue(deleteShown());
        menu(activity, R.id.action_delete);
        assertFalse(new File(opened).exists());
        awaitList();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertFalse(deleteShown());
    }

    @Test
    public void twoSelectedPicturesAreDeletedAfterTheConfirmation() throws Exception {
        String kept = savePicture();
        new File(kept).setLastModified(System.currentTimeMillis() - 60000);
        String first = savePicture();
        String second = savePicture();
        openCreations();
        // A long press starts selection on the newest picture. A plain tap on cell 1 then adds it
        // to the selection instead of opening the saved screen.
        cell(0).performLongClick();
        idle();
        assertTrue(deleteShown());
        cell(1).performClick();
        idle();
        assertNull(shown(activity, DoneFrag.class));

        menu(activity, R.id.action_delete);
        // Deleting two selected pictures asks first, and only the positive button of the latest
        // dialog carries the delete out.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(first).exists());
        assertFalse(new File(second).exists());
        assertTrue(new File(kept).exists());
        // Both paths must also be reported to the media store, while the older picture stays.
        assertTrue(mediaStore.deleted.containsAll(Arrays.asList(first, second)));
        assertEquals(1, grid.getAdapter().getItemCount());
        assertFalse(deleteShown());
    }

    @Test
    public void backWithASelectionClearsItThenLeaves() throws Exception {
        savePicture();
        openCreations();
        cell(0).performLongClick();
        idle();
        // The first back only clears the selection: the delete item hides and cell 0's selection
        // overlay goes. The second back returns Home.
        activity.onBackPressed();
        idle();
        assertNotNull(shown(activity, GalleryFrag.class));
        assertFalse(deleteShown());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.viewColorSelector).getVisibility());
        activity.onBackPressed();
        idle();
        assertNotNull(shown(activity, HomeFrag.class));
    }

    @Test
    public void withNoPicturesATextSaysSoAndGoesBack() throws Exception {
        openCreations();
        // With no saved files the empty text shows, and a tap on it returns to Home.
        click(activity, R.id.txtEmpty);
        assertNotNull(shown(activity, HomeFrag.class));
    }

    private SubActivity openSavedScreen(String path) {
        // Starts the saved screen on its own, passing the picture's path and the saved title
        // string in DoneFrag's bundle.
        Intent intent = SubActivity.getIntent(RuntimeEnvironment.getApplication(), DoneFrag.class.getName(), DoneFrag.getBundle(path, R.string.saved));
        return start(SubActivity.class, intent);
    }

    /**
     * Searches the view tree depth-first for a TextView showing exactly the given text. This finds
     * a message that has no id to look up.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void sharingToAnAppThatIsNotInstalledSaysSo() {
        SubActivity saved = openSavedScreen(savePicture());
        click(saved, R.id.sharewhatsapp);
        // With the app missing, no intent is started and the appNotInstalled text appears
        // somewhere in the window.
        assertNull(shadowOf(saved).getNextStartedActivity());
        assertTrue(shows(saved.getWindow().getDecorView(), saved.getString(R.string.appNotInstalled)));

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Once Robolectric's package manager knows the package, the same tap sends an ACTION_SEND
        // intent aimed at it.
        shadowOf(saved.getPackageManager()).installPackage(whatsApp);
        click(saved, R.id.sharewhatsapp);
        Intent send = shadowOf(saved).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
    }

    @Test
    public void buttonsActAfterTheirPulseAndIgnoreTapsDuringIt() {
        SubActivity saved = openSavedScreen(savePicture());
        // Both taps come before idle, so the share action is still pending when home is tapped.
        // Home must be ignored, leaving exactly one chooser intent after idle.
        saved.findViewById(R.id.share).performClick();
        saved.findViewById(R.id.fabHome).performClick();
        assertNull(shadowOf(saved).getNextStartedActivity());
        idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(saved).getNextStartedActivity().getAction());
        assertNull(shadowOf(saved).getNextStartedActivity());

        menu(saved, R.id.action_home);
        Intent home = shadowOf(saved).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home in the menu returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        click(saved, R.id.fabBack);
        // When the saved screen runs as its own SubActivity, back finishes it.
        assertTrue(saved.isFinishing());
    }
}
