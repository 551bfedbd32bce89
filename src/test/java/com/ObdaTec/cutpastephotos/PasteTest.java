/*
 * Exercises the paste screen. openPaste grants storage, saves a 100×100 green cut into the Cut
 * folder, starts MainActivity, taps Paste, picks a 400×300 background and waits for the cuts
 * list's adapter. sheet taps a button and finds the bottom sheet among PasteFrag's child fragments
 * by its class name, returning its dialog. The main test places the green cut, a sticker and
 * yellow text, saves, and uses count to find each one in the saved JPEG. Other tests cover
 * gestures on an added image, back handling and blank text.
 */
package com.ObdaTec.cutpastephotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ObdaTec.cutpastephotos.ui.DoneFrag;
import com.ObdaTec.cutpastephotos.ui.HomeFrag;
import com.ObdaTec.cutpastephotos.ui.MainActivity;
import com.ObdaTec.cutpastephotos.ui.PasteFrag;
import com.ObdaTec.cutpastephotos.ui.StickerBottomSheet;
import com.ObdaTec.cutpastephotos.ui.SubActivity;
import com.ObdaTec.cutpastephotos.ui.TextBottomSheet;
import com.ObdaTec.cutpastephotos.utility.ImageUtility;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


/**
 * Paste from Home's Paste tile, with the sticker sheet and the text sheet.
 */
public class PasteTest extends AppTestSupport {

    private MainActivity activity;
    private PasteFrag pasteFrag;

    /** A saved cut: a green square. */
    static void saveGreenCut() {
        Bitmap cut = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A solid colour lets the cut be found by counting matching pixels after saving.
        cut.eraseColor(Color.GREEN);
        ImageUtility utility = ImageUtility.getInstance();
        utility.saveBitmapToPathPng(cut, utility.getOutputMediaFile(".png", RuntimeEnvironment.getApplication(), "Cut").getPath());
    }

    private void openPaste() throws Exception {
        grantStorage();
        saveGreenCut();
        activity = start(MainActivity.class, null);
        click(activity, R.id.ivPaste);
        pick(activity, writePhoto("photo.png", 400, 300));
        pasteFrag = shown(activity, PasteFrag.class);
        assertNotNull(pasteFrag);
        RecyclerView cuts = activity.findViewById(R.id.rvPaste);
        waitFor(() -> cuts.getAdapter() != null);
    }

    private Dialog sheet(Class<? extends DialogFragment> type, int button) {
        click(activity, button);
        // The sheet is looked up by a tag equal to its class name. If no fragment has that tag,
        // the getDialog call on null throws.
        Dialog dialog = ((DialogFragment) pasteFrag.getChildFragmentManager().findFragmentByTag(type.getName())).getDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Counts pixels whose summed red, green and blue distance from the colour is under 60,
     * ignoring alpha. For example, (10, 240, 20) against pure green (0, 255, 0) is 10 + 15 + 20 =
     * 45 away, so it counts.
     */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                        + Math.abs(Color.blue(p) - Color.blue(color)) < 60) n++;
            }
        }
        return n;
    }

    @Test
    public void cutStickerAndTextAreSavedAndTheSavedScreenOpens() throws Exception {
        openPaste();
        // The second tap on Paste shows the list of saved cuts, and tapping cell 0 places the
        // green cut.
        click(activity, R.id.ivPaste);
        RecyclerView cuts = activity.findViewById(R.id.rvPaste);
        cuts.getChildAt(0).findViewById(R.id.cont).performClick();
        idle();

        Dialog stickers = sheet(StickerBottomSheet.class, R.id.ivSticker);
        RecyclerView grid = stickers.findViewById(R.id.rvSticker);
        // The sheet opens on 13 categories in two columns. Category 1 opens as Bunny, with 10
        // stickers in three columns, and its back button returns to the categories.
        assertEquals(13, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        grid.getChildAt(1).findViewById(R.id.cont).performClick();
        idle();
        assertEquals("Bunny", ((TextView) stickers.findViewById(R.id.tvCatName)).getText().toString());
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        stickers.findViewById(R.id.fabBack).performClick();
        idle();
        assertEquals(13, grid.getAdapter().getItemCount());
        // The first tap opens category 0 and the second picks its first sticker, which closes the
        // sheet.
        grid.getChildAt(0).findViewById(R.id.cont).performClick();
        idle();
        grid.getChildAt(0).findViewById(R.id.cont).performClick();
        idle();
        assertTrue(!stickers.isShowing());
        // The sticker lies in the middle: a finger moves it to the top left corner.
        View stickerView = activity.findViewById(R.id.stickerView);
        float cx = stickerView.getWidth() / 2f, cy = stickerView.getHeight() / 2f;
        drag(stickerView, new float[][]{{cx, cy}, {cx - 50, cy - 40}, {cx - 100, cy - 80}, {cx - 100, cy - 80}});

        Dialog text = sheet(TextBottomSheet.class, R.id.ivText);
        EditText field = text.findViewById(R.id.textSelected);
        // Spaces around the word are allowed; the yellow text is still expected in the saved
        // picture.
        field.setText("  HI  ");
        int yellow = activity.getResources().getIntArray(R.array.rainbow)[3];
        ((RecyclerView) text.findViewById(R.id.rvColor)).getChildAt(3).performClick();
        idle();
        // Choosing rainbow entry 3 recolours the field's text immediately.
        assertEquals(yellow, field.getCurrentTextColor());
        text.findViewById(R.id.doneText).performClick();
        idle();
        assertTrue(!text.isShowing());

        menu(activity, R.id.action_done);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), next.getComponent().getClassName());
        SubActivity saved = start(SubActivity.class, next);
        String path = ((TextView) saved.findViewById(R.id.tvPath)).getText().toString();
        assertNotNull(shown(saved, DoneFrag.class));
        // The saved screen opens on a JPEG whose path its path text shows.
        assertTrue(path.endsWith(".jpg"));

        Bitmap picture = BitmapFactory.decodeFile(path);
        Bitmap sticker = BitmapFactory.decodeResource(activity.getResources(), R.drawable.birthday1);
        int stickerColor = sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);
        // The sticker's middle colour, the cut's green and the yellow text must each cover enough
        // pixels of the saved picture to count as present.
        assertTrue(count(picture, stickerColor) > 500);
        assertTrue(count(picture, Color.GREEN) > 500);
        assertTrue(count(picture, yellow) > 100);
    }

    @Test
    public void laidOverImageMovesScalesAndTurnsAndATapRemovesIt() throws Exception {
        openPaste();
        FrameLayout flMain = activity.findViewById(R.id.flMain);
        pasteFrag.addPhoto(writePhoto("over.png", 100, 100).getPath());
        idle();
        View over = flMain.getChildAt(flMain.getChildCount() - 2);
        // The added image sits just below stickerView, which stays the top child.
        assertEquals(R.id.stickerView, flMain.getChildAt(flMain.getChildCount() - 1).getId());

        // The image lies at half scale, so 60 of its own units are 30 pixels of the picture.
        drag(over, new float[][]{{100, 100}, {160, 120}, {160, 120}});
        // The 60 by 20 finger move becomes a translation of 30 by 10.
        assertEquals(30, over.getTranslationX(), 0.5);
        assertEquals(10, over.getTranslationY(), 0.5);

        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] near = {coords(100, 100), coords(140, 100)};
        MotionEvent.PointerCoords[] far = {coords(100, 100), coords(100, 180)};
        // Two pointers start 40 apart on a level line, then the second moves to 80 straight below
        // the first. The gap doubles, so half scale becomes 1, and the line turns by 90 degrees.
        over.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, ids, near, 0, 0, 1, 1, 0, 0, 0, 0));
        // The pointer index goes in the action's upper bits, so this event is a second finger
        // going down at index 1.
        over.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, near, 0, 0, 1, 1, 0, 0, 0, 0));
        over.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_MOVE, 2, ids, far, 0, 0, 1, 1, 0, 0, 0, 0));
        assertEquals(1f, over.getScaleX(), 0.01);
        assertEquals(90f, over.getRotation(), 0.5);

        // A press and release with no movement counts as a tap and removes the image from the
        // frame.
        drag(over, new float[][]{{100, 100}, {100, 100}});
        assertNull(over.getParent());
    }

    private static MotionEvent.PointerCoords coords(float x, float y) {
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x;
        coords.y = y;
        return coords;
    }

    @Test
    public void backFirstHidesTheListOfCutsThenLeaves() throws Exception {
        openPaste();
        click(activity, R.id.ivPaste);
        RecyclerView cuts = activity.findViewById(R.id.rvPaste);
        // The cuts list keeps its shown state as a Boolean tag under action_settings. The first
        // back only hides the list; the second leaves for Home.
        assertEquals(true, cuts.getTag(R.string.action_settings));
        activity.onBackPressed();
        idle();
        assertEquals(false, cuts.getTag(R.string.action_settings));
        assertNotNull(shown(activity, PasteFrag.class));
        activity.onBackPressed();
        idle();
        assertNotNull(shown(activity, HomeFrag.class));
    }

    @Test
    public void emptyTextAddsNothing() throws Exception {
        openPaste();
        Dialog text = sheet(TextBottomSheet.class, R.id.ivText);
        ((EditText) text.findViewById(R.id.textSelected)).setText("   ");
        text.findViewById(R.id.doneText).performClick();
        idle();
        assertTrue(!text.isShowing());
        // The sticker layer drawn to a bitmap must be fully transparent, so text made only of
        // spaces added nothing.
        Bitmap layer = ImageUtility.getInstance().loadBitmapFromView(activity.findViewById(R.id.stickerView));
        int[] pixels = new int[layer.getWidth() * layer.getHeight()];
        layer.getPixels(pixels, 0, layer.getWidth(), 0, 0, layer.getWidth(), layer.getHeight());
        for (int pixel : pixels) assertEquals(0, pixel);
    }
}
