/*
 * A lazily created shared instance holds image file helpers. Picking runs selectedImage for the
 * path, then checkExifAndManageRotation to decode it downsampled and upright. Saving takes a fresh
 * name from getOutputMediaFile under the folder from SharedPrefUtils, writes it with
 * saveBitmapToPath or saveBitmapToPathPng, then calls updateGallery so the media scanner indexes
 * it. Deleting pairs deleteFile, which removes the file, with deleteFileFromMediaStore, which
 * removes its index row.
 */
package com.ObdaTec.cutpastephotos.utility;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Reading, writing and deleting the pictures. New files are named by time, so name order is the
 * order they were made in.
 */
public class ImageUtility {

    private static ImageUtility instance;

    public static ImageUtility getInstance() {
        if (instance == null) {
            instance = new ImageUtility();
        }
        return instance;
    }

    /**
     * The picked image's file path: a file Uri's path, or a content Uri's MediaStore DATA column.
     */
    public String selectedImage(Activity activity, Intent data) {
        // A null intent, no data Uri, a null cursor or an empty cursor all give null. A file Uri
        // bypasses the content resolver entirely.
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // The finally block closes the cursor even when getColumnIndexOrThrow throws because
            // the column is missing.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The file decoded with a sample size that keeps it within the bounds, turned upright by its
     * EXIF orientation; null when it does not decode.
     */
    public Bitmap checkExifAndManageRotation(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size: decodeFile returns no pixels and fills outWidth and
        // outHeight, which are not positive when the file is missing or not an image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Doubles until both sides fit, using integer division. For a 5000 by 3000 image with
        // bounds 1024 by 1024, size 4 still leaves 1250 wide, so the loop ends at 8, which decodes
        // as 625 by 375.
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        // Fresh options turn inJustDecodeBounds off, so this decode returns pixels at the chosen
        // sample size.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // The bounds were checked against the stored, unturned size. A 90 or 270 degree photo
        // therefore ends up within maxHeight by maxWidth after turning.
        int degrees = getRotation(path);
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // filter true smooths the turned pixels. The first bitmap is recycled once the copy
        // exists, so callers only ever hold the copy.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return rotated;
    }

    private int getRotation(String path) {
        try {
            // Only the three plain rotations are mapped. Mirrored orientations, a missing tag and
            // unreadable files all give 0, leaving the bitmap as decoded.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * That folder under the save folder, created.
     */
    public File getOutputMediaDir(Context context, String folder) {
        File dir = new File(SharedPrefUtils.getInstance().getSaveDirectoryPath(context), folder);
        // The File is returned whether mkdirs created the folder, found it already there, or
        // failed.
        dir.mkdirs();
        return dir;
    }

    public File getOutputMediaFile(String extension, Context context) {
        File dir = new File(SharedPrefUtils.getInstance().getSaveDirectoryPath(context));
        dir.mkdirs();
        return newFile(dir, extension);
    }

    public File getOutputMediaFile(String extension, Context context, String folder) {
        return newFile(getOutputMediaDir(context, folder), extension);
    }

    private File newFile(File dir, String extension) {
        long time = System.currentTimeMillis();
        File file = new File(dir, "IMG_" + time + extension);
        // The name comes from the current milliseconds. If that name is taken, the count rises one
        // at a time: with IMG_1000.jpg present, the next try is IMG_1001.jpg. Nothing is created
        // here, so the name stays free until the caller writes it.
        while (file.exists()) {
            file = new File(dir, "IMG_" + (++time) + extension);
        }
        return file;
    }

    public String saveBitmapToPath(Bitmap bitmap, String path) {
        return save(bitmap, path, Bitmap.CompressFormat.JPEG);
    }

    /**
     * PNG keeps the cut's transparency.
     */
    public String saveBitmapToPathPng(Bitmap bitmap, String path) {
        return save(bitmap, path, Bitmap.CompressFormat.PNG);
    }

    private String save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        try (OutputStream out = new FileOutputStream(path)) {
            // Quality 95 matters only for JPEG, since PNG is lossless. The result is the path on
            // success, or null when compress fails or the stream cannot be opened or closed.
            return bitmap.compress(format, 95, out) ? path : null;
        } catch (IOException e) {
            return null;
        }
    }

    public void updateGallery(Context context, String path) {
        // The scan runs in the background with no completion callback, so the gallery may not list
        // the file at once.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public void deleteFileFromMediaStore(ContentResolver contentResolver, File file) {
        // Matches rows whose DATA column equals the absolute path exactly. A path spelled
        // differently from the indexed one removes nothing.
        contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
    }

    /**
     * The view drawn into a bitmap of its size.
     */
    public Bitmap loadBitmapFromView(View view) {
        // createBitmap throws for a zero width or height, so the view must already be laid out.
        // draw paints the view and its children from its own origin.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
