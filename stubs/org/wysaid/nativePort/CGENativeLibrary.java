// Stand-in for android-gpuimage-plus (not served by any registry here): no native code, no GL.
// Only keeps the image-loading callback the app registers.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

/**
 * Holds the callback the native renderer would use to load images by name.
 */
public class CGENativeLibrary {

    /** Loads images that filter rules refer to by name. */
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    private static LoadImageCallback loadImageCallback;
    private static Object loadImageCallbackArg;

    private CGENativeLibrary() {
    }

    /** Keeps the callback and its argument; nothing calls them here. */
    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        loadImageCallbackArg = arg;
    }
}
