/*
 * Exercises cutting a photo. The Cut tile asks for storage with request code 101; the test grants
 * it and replays the result, picks a 400×600 photo, and traces SQUARE on the drawing view to bring
 * up a dialog. The dialog's positive button keeps the inside, the negative keeps the outside, and
 * the neutral clears the outline. cutAfter presses one button, then reads the single PNG in the
 * Cut folder and checks its width against the drawing view's. Other tests cover the help overlay,
 * the cut screen's menu, the list of saved cuts and a cancelled pick.
 */
package com.ObdaTec.cutpastephotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ObdaTec.cutpastephotos.component.SomeView;
import com.ObdaTec.cutpastephotos.ui.CropFrag;
import com.ObdaTec.cutpastephotos.ui.CutFrag;
import com.ObdaTec.cutpastephotos.ui.CutPhotosListFrag;
import com.ObdaTec.cutpastephotos.ui.HomeFrag;
import com.ObdaTec.cutpastephotos.ui.MainActivity;
import com.ObdaTec.cutpastephotos.ui.PasteFrag;
import com.ObdaTec.cutpastephotos.utility.ImageUtility;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Cut a photo from Home's Cut tile, and the list of cuts. The screen is large enough for points
 * well away from the cut's feathered edges.
 */
@Config(qualifiers = "w400dp-h700dp")
public class CutTest extends AppTestSupport {

    /** A square outline in the middle of the drawing view, back to where it started. */
    private static final float[][] SQUARE = {{60, 80}, {140, 80}, {220, 80}, {220, 190}, {220, 300},
            {140, 300}, {60, 300}, {60, 190}, {60, 100}, {60, 85}};

    private MainActivity activity;

    /** Home's Cut tile, the storage permission, the picked photo and an outline on SomeView. */
    private AlertDialog drawOnPickedPhoto() throws Exception {
        activity = start(MainActivity.class, null);
        click(activity, R.id.ivCut);
        // The Cut tile must first request permission with code 101. The test grants storage and
        // hands that same code back with a granted result of 0, so the flow continues to the
        // picker.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        grantStorage();
        activity.onRequestPermissionsResult(101, new String[]{"storage"}, new int[]{0});
        pick(activity, writePhoto("photo.png", 400, 600));
        assertNotNull(shown(activity, CropFrag.class));
        // Closing the outline near its start point ends the drawing, and the dialog that appears
        // is returned to the caller.
        drag(someView(), SQUARE);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private SomeView someView() {
        ViewGroup root = activity.findViewById(R.id.root);
        // The drawing view is the last child of root, lying above the photo.
        return (SomeView) root.getChildAt(root.getChildCount() - 1);
    }

    private Bitmap cutAfter(int button) throws Exception {
        AlertDialog dialog = drawOnPickedPhoto();
        // Read before the button is pressed, because the cut's width must equal this width field.
        int width = someView().width;
        dialog.getButton(button).performClick();
        idle();
        CutFrag cutFrag = shown(activity, CutFrag.class);
        assertNotNull(cutFrag);
        // The Cut folder must hold exactly one file, and it must be a PNG so transparency is kept.
        File[] cuts = ImageUtility.getInstance().getOutputMediaDir(activity, "Cut").listFiles();
        assertEquals(1, cuts.length);
        assertTrue(cuts[0].getName().endsWith(".png"));
        Bitmap cut = decode(cuts[0].getPath());
        assertEquals(width, cut.getWidth());
        return cut;
    }

    @Test
    public void keepInsideLeavesTheOutsideTransparent() throws Exception {
        Bitmap cut = cutAfter(DialogInterface.BUTTON_POSITIVE);
        // Point (140, 190) lies inside SQUARE and (320, 500) well outside it. The top byte of each
        // pixel is its alpha: 255 is opaque and 0 is clear.
        assertEquals(255, cut.getPixel(140, 190) >>> 24);
        assertEquals(0, cut.getPixel(320, 500) >>> 24);
    }

    @Test
    public void keepOutsideLeavesTheInsideTransparent() throws Exception {
        Bitmap cut = cutAfter(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, cut.getPixel(140, 190) >>> 24);
        assertEquals(255, cut.getPixel(320, 500) >>> 24);
    }

    @Test
    public void drawAgainClearsTheOutline() throws Exception {
        AlertDialog dialog = drawOnPickedPhoto();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        // Draw again empties SomeView's static point list and stays on the crop screen. A second
        // outline must raise a new dialog, not the old one.
        assertTrue(SomeView.points.isEmpty());
        assertNotNull(shown(activity, CropFrag.class));
        drag(someView(), SQUARE);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog);
    }

    @Test
    public void helpOverlayClosesAndComesBack() throws Exception {
        drawOnPickedPhoto();
        View help = activity.findViewById(R.id.contHelp);
        // The cross hides the help overlay, and the help item in the menu shows it again.
        click(activity, R.id.cross);
        assertEquals(View.GONE, help.getVisibility());
        menu(activity, R.id.action_help);
        assertEquals(View.VISIBLE, help.getVisibility());
    }

    @Test
    public void cutMenuSharesDeletesAndPastes() throws Exception {
        cutAfter(DialogInterface.BUTTON_POSITIVE);
        menu(activity, R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share wraps the send intent in a chooser, and the stream must be a content Uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // Paste from the cut screen picks a background and opens the paste screen. Back then
        // returns to the cut.
        click(activity, R.id.ivPaste);
        pick(activity, writePhoto("background.png", 300, 300));
        assertNotNull(shown(activity, PasteFrag.class));

        activity.onBackPressed();
        idle();
        assertNotNull(shown(activity, CutFrag.class));
        menu(activity, R.id.action_delete);
        // Delete empties the Cut folder and falls back to the crop screen.
        assertEquals(0, ImageUtility.getInstance().getOutputMediaDir(activity, "Cut").listFiles().length);
        assertNotNull(shown(activity, CropFrag.class));
    }

    @Test
    public void listShowsNonEmptyPngCutsNewestFirstAndOpensOne() throws Exception {
        grantStorage();
        ImageUtility utility = ImageUtility.getInstance();
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        File older = utility.getOutputMediaFile(".png", RuntimeEnvironment.getApplication(), "Cut");
        utility.saveBitmapToPathPng(bitmap, older.getPath());
        File newer = utility.getOutputMediaFile(".png", RuntimeEnvironment.getApplication(), "Cut");
        utility.saveBitmapToPathPng(bitmap, newer.getPath());
        // The third file is empty and the fourth is a JPEG, so only the two non-empty PNGs may be
        // listed.
        new FileOutputStream(utility.getOutputMediaFile(".png", RuntimeEnvironment.getApplication(), "Cut")).close();
        utility.saveBitmapToPath(bitmap, utility.getOutputMediaFile(".jpg", RuntimeEnvironment.getApplication(), "Cut").getPath());

        activity = start(MainActivity.class, null);
        click(activity, R.id.ivCutList);
        RecyclerView list = activity.findViewById(R.id.rvPaste);
        waitFor(() -> list.getAdapter() != null);
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0).findViewById(R.id.cont);
        // Each cell's container carries its cut file as a tag, and the newest file must come
        // first.
        assertEquals(newer, first.getTag());
        first.performClick();
        idle();
        assertNotNull(shown(activity, CutFrag.class));
        // Opening a cut replaces the list rather than stacking on top of it.
        assertNull(shown(activity, CutPhotosListFrag.class));
    }

    @Test
    public void cancelledPickChangesNothing() {
        grantStorage();
        activity = start(MainActivity.class, null);
        click(activity, R.id.ivCut);
        // Hands the picker's own intent back as cancelled with no data. Home must stay, with
        // nothing pushed on the back stack.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertNotNull(shown(activity, HomeFrag.class));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
