/*
 * Runs the tools under Home's More tools tile. openTool grants storage, starts MainActivity, opens
 * the tools, taps one and picks a 300×400 photo. done presses Done, waits until an activity start
 * is queued, starts that SubActivity, and decodes the file whose path the saved screen shows.
 * choose taps an entry in the overlay list, which holds filters or frames depending on the tool.
 * The last test recreates the activity between the tap and the picker's result, so the chosen tool
 * must survive recreation.
 */
package com.ObdaTec.cutpastephotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ObdaTec.cutpastephotos.ui.BorderFrag;
import com.ObdaTec.cutpastephotos.ui.DoneFrag;
import com.ObdaTec.cutpastephotos.ui.FilterFrag;
import com.ObdaTec.cutpastephotos.ui.MainActivity;
import com.ObdaTec.cutpastephotos.ui.SubActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Home's More tools: filter, frames, and the sticker and meme modes of paste, each on a picked
 * photo.
 */
public class MoreToolsTest extends AppTestSupport {

    private MainActivity activity;

    private void openTool(int tool) throws Exception {
        grantStorage();
        activity = start(MainActivity.class, null);
        click(activity, R.id.ivMoreTools);
        click(activity, tool);
        pick(activity, writePhoto("photo.png", 300, 400));
    }

    /** Done in the menu; the saved picture, once the saved screen has opened. */
    private Bitmap done() throws Exception {
        menu(activity, R.id.action_done);
        // Peeking waits without consuming the queued intent, which the next line then takes.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        SubActivity saved = start(SubActivity.class, next);
        assertNotNull(shown(saved, DoneFrag.class));
        return BitmapFactory.decodeFile(((TextView) saved.findViewById(R.id.tvPath)).getText().toString());
    }

    private void choose(int position) {
        RecyclerView list = activity.findViewById(R.id.rvOverlay);
        list.getChildAt(position).performClick();
        idle();
    }

    @Test
    public void chosenFilterReachesTheFilterViewAndDoneSaves() throws Exception {
        openTool(R.id.tvFilter);
        assertNotNull(shown(activity, FilterFrag.class));
        View filterView = activity.findViewById(R.id.ivMain);
        choose(1);
        // The filter view keeps its current filter in the private filterConfig string, read here
        // by reflection. Entry 0 resets it to an empty string.
        assertEquals("@adjust saturation 0", ReflectionHelpers.getField(filterView, "filterConfig"));
        choose(0);
        assertEquals("", ReflectionHelpers.getField(filterView, "filterConfig"));
        choose(2);
        assertEquals("@adjust brightness 0.3", ReflectionHelpers.getField(filterView, "filterConfig"));
        Bitmap picture = done();
        // The saved picture keeps the photo's width of 300 pixels.
        assertEquals(300, picture.getWidth());
    }

    @Test
    public void chosenFrameLiesOverThePhotoInTheSavedPicture() throws Exception {
        openTool(R.id.tvFrames);
        assertNotNull(shown(activity, BorderFrag.class));
        choose(1);
        Bitmap frame = BitmapFactory.decodeResource(activity.getResources(), R.drawable.verframe1);
        // The frame's own pixel at (2, 2) is the reference colour for the saved picture's left
        // edge at mid-height.
        int frameColour = frame.getPixel(2, 2);
        Bitmap picture = done();
        int edge = picture.getPixel(2, picture.getHeight() / 2);
        assertEquals(Color.red(frameColour), Color.red(edge), 16);
        assertEquals(Color.green(frameColour), Color.green(edge), 16);
        assertEquals(Color.blue(frameColour), Color.blue(edge), 16);
        // A quarter of the way across, the photo still shows through the frame, read as strong red
        // with little blue.
        int middle = picture.getPixel(picture.getWidth() / 4, picture.getHeight() / 2);
        assertTrue(Color.red(middle) > 200 && Color.blue(middle) < 60);
    }

    @Test
    public void stickerAndMemeModesShowOnlyTheirOwnButton() throws Exception {
        openTool(R.id.tvStickers);
        // Sticker mode titles the bar with the sticker string and shows only the sticker button of
        // the four checked.
        assertEquals(activity.getString(R.string.sticker), activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivSticker).getVisibility());
        for (int id : new int[]{R.id.ivPaste, R.id.ivAddPhoto, R.id.ivText}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }

        // Back returns to the tools list, so the meme tool can be tapped without reopening More
        // tools.
        activity.onBackPressed();
        idle();
        click(activity, R.id.tvMemes);
        pick(activity, writePhoto("photo.png", 300, 400));
        assertEquals(activity.getString(R.string.memeCreator), activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivText).getVisibility());
        for (int id : new int[]{R.id.ivPaste, R.id.ivAddPhoto, R.id.ivSticker}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void toolTappedBeforeARecreationOpensOnThePickedPhoto() throws Exception {
        grantStorage();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        idle();
        click(controller.get(), R.id.ivMoreTools);
        click(controller.get(), R.id.tvFilter);
        // The picker intent is taken before recreate, and its result is then delivered to the new
        // activity instance.
        Intent picker = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        controller.recreate();
        activity = controller.get();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(writePhoto("photo.png", 300, 400))));
        idle();
        assertNotNull(shown(activity, FilterFrag.class));
    }
}
