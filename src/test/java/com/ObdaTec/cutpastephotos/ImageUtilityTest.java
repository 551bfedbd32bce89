/*
 * Tests ImageUtility directly, with no screen involved. It covers decoding with a size bound and
 * EXIF rotation, resolving a picked image's path from a file or media store Uri, and naming and
 * writing new files. Files go to the app's cache folder or to the folder that getOutputMediaFile
 * picks.
 */
package com.ObdaTec.cutpastephotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.ObdaTec.cutpastephotos.utility.ImageUtility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The rules that every screen's reading and writing of pictures rests on.
 */
public class ImageUtilityTest extends AppTestSupport {

    private final ImageUtility utility = ImageUtility.getInstance();

    @Test
    public void decodingKeepsWithinTheBoundsAndTurnsUprightByExif() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "turned.jpg");
        // A 400×200 JPEG, which the next lines tag as turned 90 degrees.
        utility.saveBitmapToPath(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), photo.getPath());
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // Within a 150 bound the result must be 50 wide and 100 high: a quarter of each side, with
        // width and height swapped by the turn.
        Bitmap bitmap = utility.checkExifAndManageRotation(photo.getPath(), 150, 150);
        assertEquals(50, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());

        File notAPicture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            out.write("text".getBytes());
        }
        // A file that does not decode as a picture gives null.
        assertNull(utility.checkExifAndManageRotation(notAPicture.getPath(), 150, 150));
    }

    @Test
    public void pickedImagePathFromFileOrMediaStoreUri() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // A file Uri gives its path unchanged, a media store row gives the path the registered
        // store returns, and a null intent gives null.
        assertEquals("/sdcard/a.jpg", utility.selectedImage(activity, new Intent().setData(Uri.parse("file:///sdcard/a.jpg"))));
        setUpMediaStore();
        Uri row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        assertEquals(DeviceMediaStore.PICKED_PATH, utility.selectedImage(activity, new Intent().setData(row)));
        assertNull(utility.selectedImage(activity, null));
    }

    @Test
    public void newFilesAreUniqueAndAFailedWriteGivesNoPath() {
        File first = utility.getOutputMediaFile(".jpg", RuntimeEnvironment.getApplication());
        utility.saveBitmapToPath(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), first.getPath());
        File second = utility.getOutputMediaFile(".jpg", RuntimeEnvironment.getApplication());
        assertEquals(first.getParentFile(), second.getParentFile());
        // A second file made after the first lands in the same folder, with a name that sorts
        // after it.
        assertEquals(true, second.getName().compareTo(first.getName()) > 0);
        // Writing into a folder that does not exist returns null instead of a path.
        assertNull(utility.saveBitmapToPathPng(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "/no/such/folder/x.png"));
    }
}
