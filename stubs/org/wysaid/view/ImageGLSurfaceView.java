// Stand-in for android-gpuimage-plus (not served by any registry here): no native code, no GL.
// An ImageView that shows the bitmap unfiltered and only keeps the filter settings.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the given bitmap. Filter rules and intensity are kept but not rendered, so the result
 * bitmap is a copy of the original.
 */
public class ImageGLSurfaceView extends ImageView {

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    public enum DisplayMode {
        DISPLAY_SCALE_TO_FILL,
        DISPLAY_ASPECT_FILL,
        DISPLAY_ASPECT_FIT
    }

    private Bitmap bitmap;
    private String filterConfig;
    private float filterIntensity = 1f;
    private OnSurfaceCreatedCallback pendingCallback;

    public ImageGLSurfaceView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Called once the view is attached to a window (posted if it already is). */
    public void setSurfaceCreatedCallback(final OnSurfaceCreatedCallback callback) {
        if (callback == null) {
            pendingCallback = null;
        } else if (getWindowToken() != null) {
            pendingCallback = null;
            post(new Runnable() {
                @Override
                public void run() {
                    callback.surfaceCreated();
                }
            });
        } else {
            pendingCallback = callback;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        OnSurfaceCreatedCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.surfaceCreated();
        }
    }

    public void setDisplayMode(DisplayMode mode) {
        switch (mode) {
            case DISPLAY_ASPECT_FILL:
                setScaleType(ScaleType.CENTER_CROP);
                break;
            case DISPLAY_SCALE_TO_FILL:
                setScaleType(ScaleType.FIT_XY);
                break;
            default:
                setScaleType(ScaleType.FIT_CENTER);
                break;
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    /** Keeps the rule; the stand-in cannot run GPU filters. */
    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    /** Keeps the intensity; nothing is rendered with it. */
    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    /**
     * Hands the callback, on a worker thread, a mutable ARGB_8888 copy of the bitmap given to
     * setImageBitmap (null if none was given).
     */
    public void getResultBitmap(final QueryResultBitmapCallback callback) {
        final Bitmap source = bitmap;
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.get(source == null ? null : source.copy(Bitmap.Config.ARGB_8888, true));
            }
        }).start();
    }
}
