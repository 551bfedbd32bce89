/*
 * A base class for Robolectric screen tests. start builds an activity through its whole start-up
 * and lets the main thread catch up. idle and waitFor advance the paused main looper, the second
 * also waiting for worker threads. pick answers the image request the app made with a file Uri,
 * writePhoto makes a two-coloured test image, and menu, click and drag drive the screen.
 * DeviceMediaStore stands in for the media provider under MediaStore.AUTHORITY.
 */
package com.ObdaTec.cutpastephotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.ObdaTec.cutpastephotos.utility.ImageUtility;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the screen tests share: starting an activity, letting the main thread and the app's worker
 * threads run, the picker's answer, the menu and finger moves.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    /**
     * The device's MediaStore, which the host has not: every row it is asked for has
     * PICKED_PATH, and it keeps the paths whose rows it is asked to delete.
     */
    public static class DeviceMediaStore extends ContentProvider {
        /**
         * This path does not exist on the host, so a caller that queries gets this string but no
         * readable file.
         */
        static final String PICKED_PATH = "/picked/photo.jpg";
        final List<String> deleted = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            // addRow needs one value per column, so this only works for one-column projections,
            // such as the DATA column selectedImage asks for.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{PICKED_PATH});
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // The test fails unless the selection matches the one deleteFileFromMediaStore builds.
            // The first argument, the absolute path, is recorded, and one deleted row is reported.
            assertEquals(MediaStore.Images.Media.DATA + "=?", selection);
            deleted.add(selectionArgs[0]);
            return 1;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    protected static DeviceMediaStore setUpMediaStore() {
        // Registers the provider under MediaStore.AUTHORITY so MediaStore Uris resolve to it. The
        // instance is returned so tests can read deleted.
        return Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup carries the activity through create, start and resume, and visible attaches it to
        // a window so views are laid out and get a size. idle then runs posted work, such as
        // pending fragment transactions.
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        idle();
        return activity;
    }

    /** Runs what the main thread has due, layout passes and animations included. */
    protected static void idle() {
        // Moves the paused main looper's clock on by one second and runs everything that falls
        // due. That is long enough for the 300 ms animations to finish and their end actions to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Idles until the condition holds: the lists are filled on worker threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Tries up to 200 times, 20 ms apart, idling in between, which is about four seconds of
        // real waiting. The final assert fails with the message if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    protected static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Answers the image picker that the app opened with the given photo. */
    protected static void pick(Activity activity, File photo) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // 201 is the picker's request code. Clearing the started activities keeps a later pick
        // from finding this request again.
        assertEquals(201, request.requestCode);
        shadowOf(activity).clearNextStartedActivities();
        // A file Uri makes selectedImage return the path directly, so DeviceMediaStore is not
        // queried.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
    }

    /** A photo file: the left half red, the right half blue. */
    protected static File writePhoto(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        // Clips to the right half before the second fill. With width 100, columns 0 to 49 are red
        // and 50 to 99 blue; with width 101, 50 columns are red and 51 blue. The PNG carries no
        // orientation tag, so decode leaves it unturned.
        canvas.clipRect(width / 2, 0, width, height);
        canvas.drawColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    protected static Bitmap decode(String path) {
        // Bounds of 4000 keep the sample size at 1 for photos up to 4000 px on each side, so
        // pixels can be compared exactly.
        return ImageUtility.getInstance().checkExifAndManageRotation(path, 4000, 4000);
    }

    protected static void menu(Activity activity, int id) {
        // Calls onOptionsItemSelected directly with a fake item that carries only the id, without
        // inflating a menu.
        activity.onOptionsItemSelected(new RoboMenuItem(id));
        idle();
    }

    protected static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
        // Looks fragments up by their class name as tag. The result is null when the fragment is
        // absent or not visible.
        return fragment != null && fragment.isVisible() ? type.cast(fragment) : null;
    }

    protected static void click(Activity activity, int id) {
        // performClick goes through the view's listener, including any debounce. The idle
        // afterwards runs work the click posted before the test goes on.
        activity.findViewById(id).performClick();
        idle();
    }

    /** One finger through the points, in the view's coordinates. */
    protected static void drag(View view, float[][] points) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // The first point sends DOWN, the last sends UP, and the rest send MOVE, each 10 ms
            // after the previous one. A single point sends only DOWN, and two points send DOWN
            // then UP.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + i * 10, action, points[i][0], points[i][1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }
}
