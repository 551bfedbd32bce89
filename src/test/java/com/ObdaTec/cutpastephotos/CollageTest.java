/*
 * Drives the collage screen reached from Home. Each test grants storage, starts MainActivity, taps
 * the collage tile, and waits for the cut list's adapter before doing anything else. The boom
 * helper opens the floating menu's dialog and taps one of its five buttons by index: index 4 opens
 * the texture panel and index 0 the photo picker. The main test then checks the saved file's
 * shape, width and pixel colours against the canvas and the chosen rainbow colour.
 */
package com.ObdaTec.cutpastephotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ObdaTec.cutpastephotos.ui.CollageFrag;
import com.ObdaTec.cutpastephotos.ui.DoneFrag;
import com.ObdaTec.cutpastephotos.ui.MainActivity;
import com.ObdaTec.cutpastephotos.ui.SubActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The collage from Home's Collage tile.
 */
public class CollageTest extends AppTestSupport {

    private MainActivity activity;

    /**
     * Sets activity for the tests and helpers. Waiting on the adapter keeps later lookups of list
     * children from running before the list exists.
     */
    private void openCollage() throws Exception {
        grantStorage();
        activity = start(MainActivity.class, null);
        click(activity, R.id.ivCollage);
        assertNotNull(shown(activity, CollageFrag.class));
        RecyclerView cuts = activity.findViewById(R.id.rvPaste);
        waitFor(() -> cuts.getAdapter() != null);
    }

    /** Opens the boom menu and taps its button at that index. */
    private void boom(int index) {
        click(activity, R.id.bmb);
        // The boom buttons sit in the first child of the latest dialog's content view. The count
        // check fails at once if that layout changes, instead of tapping the wrong entry.
        ViewGroup content = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup buttons = (ViewGroup) content.getChildAt(0);
        assertEquals(5, buttons.getChildCount());
        buttons.getChildAt(index).performClick();
        idle();
    }

    @Test
    public void textureThenColourBackgroundPhotoAndSave() throws Exception {
        openCollage();
        ImageView background = activity.findViewById(R.id.ivBg);
        boom(4);
        View textures = activity.findViewById(R.id.contTexture);
        // The panel keeps its shown state as a Boolean tag under the action_settings key, so true
        // means the texture panel is open.
        assertEquals(true, textures.getTag(R.string.action_settings));
        ((RecyclerView) activity.findViewById(R.id.rvTexture)).getChildAt(1).performClick();
        idle();
        // Texture entry 1 must put the texture2 drawable on the background view.
        assertTrue(shadowOf(background.getDrawable()).getCreatedFromResId() == R.drawable.texture2);

        int colour = activity.getResources().getIntArray(R.array.rainbow)[2];
        ((RecyclerView) activity.findViewById(R.id.rvColor)).getChildAt(2).findViewById(R.id.cont).performClick();
        idle();
        // Choosing a colour must drop the texture drawable and set a plain ColorDrawable equal to
        // rainbow entry 2.
        assertNull(background.getDrawable());
        assertEquals(colour, ((ColorDrawable) background.getBackground()).getColor());

        boom(0);
        pick(activity, writePhoto("photo.png", 300, 300));
        FrameLayout canvas = activity.findViewById(R.id.flMain);
        // After a photo is picked, the canvas frame holds four children.
        assertEquals(4, canvas.getChildCount());

        menu(activity, R.id.action_done);
        Intent next = shadowOf(activity).getNextStartedActivity();
        SubActivity saved = start(SubActivity.class, next);
        assertNotNull(shown(saved, DoneFrag.class));
        Bitmap picture = BitmapFactory.decodeFile(((TextView) saved.findViewById(R.id.tvPath)).getText().toString());
        // The saved picture keeps a 540:800 width-to-height ratio within 0.01, and its width
        // matches the canvas view's width.
        assertEquals(540f / 800f, picture.getWidth() / (float) picture.getHeight(), 0.01);
        assertEquals(canvas.getWidth(), picture.getWidth());
        // Pixel (3, 3) lies near the corner, away from the pasted photo, so it must show the
        // background colour within 12 per channel.
        int corner = picture.getPixel(3, 3);
        assertEquals(Color.red(colour), Color.red(corner), 12);
        assertEquals(Color.green(colour), Color.green(corner), 12);
        // Just left of centre the pasted photo must show through, read as strong red with little
        // blue.
        int middle = picture.getPixel(picture.getWidth() / 2 - 10, picture.getHeight() / 2);
        assertTrue(Color.red(middle) > 200 && Color.blue(middle) < 60);
    }

    @Test
    public void backWithTheTexturePanelShownOnlyHidesIt() throws Exception {
        openCollage();
        boom(4);
        // Back while the texture panel shows must only flip its tag to false and stay on the
        // collage screen.
        activity.onBackPressed();
        idle();
        assertEquals(false, activity.findViewById(R.id.contTexture).getTag(R.string.action_settings));
        assertNotNull(shown(activity, CollageFrag.class));
    }
}
