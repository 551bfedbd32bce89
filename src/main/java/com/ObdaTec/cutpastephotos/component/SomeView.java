/*
 * Draws the bitmap over the whole view, then the polyline of points on top of it. A down clears
 * points and each move appends one. The outline closes when the finger returns near its start or
 * lifts. Closing appends a copy of the start point, locks touches and opens a modal dialog whose
 * three buttons all go to the caller's listener.
 */
package com.ObdaTec.cutpastephotos.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.ObdaTec.cutpastephotos.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photo scaled to this view and records the outline the finger draws round the part to
 * cut. When the outline closes, the dialog asks what to keep.
 */
public class SomeView extends View {

    /**
     * The outline in view coordinates; CutFrag cuts along it.
     */
    public static List<Point> points = new ArrayList<>();
    /**
     * Set in onSizeChanged, so both stay 0 until the view has been laid out.
     */
    public int width, height;

    /**
     * Distance in pixels within which a move counts as back at the start.
     */
    private static final int CLOSE_DISTANCE = 25;
    private final Bitmap bitmap;
    private final DialogInterface.OnClickListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();
    private boolean closed;

    public SomeView(Context context, Bitmap bitmap, DialogInterface.OnClickListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(3, 0, 0, Color.BLACK);
        // points is static and shared, so creating a new view discards any outline left by an
        // earlier one.
        points = new ArrayList<>();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // A null source rectangle takes the whole bitmap, so the photo is stretched to the view
        // and outline coordinates are view pixels, not bitmap pixels.
        canvas.drawBitmap(bitmap, null, rect, null);
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once the outline is closed, touches are ignored until resetView, so a finger still down
        // can neither add points nor open a second dialog.
        if (closed) {
            return true;
        }
        Point point = new Point((int) event.getX(), (int) event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                points.clear();
                points.add(point);
                break;
            case MotionEvent.ACTION_MOVE:
                // Added before the check, so the closing point belongs to the outline. For
                // example, from a start of (100, 100), a move to (110, 115) with more than 10
                // points lies about 18 px away, under 25, and closes the outline.
                points.add(point);
                // Back where it started: the outline is closed.
                if (points.size() > 10 && Math.hypot(point.x - points.get(0).x, point.y - points.get(0).y) < CLOSE_DISTANCE) {
                    closeOutline();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting with three or more points closes the outline however far apart its ends
                // are; fewer points count as a stray touch.
                if (points.size() > 2) {
                    closeOutline();
                } else {
                    resetView();
                }
                break;
        }
        invalidate();
        return true;
    }

    private void closeOutline() {
        closed = true;
        fillinPartofPath();
        // Not cancelable, so a button must be picked; all three share one listener, which tells
        // them apart by the button argument.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.cutTitle)
                .setMessage(R.string.cutMessage)
                .setPositiveButton(R.string.keepInside, listener)
                .setNegativeButton(R.string.keepOutside, listener)
                .setNeutralButton(R.string.drawAgain, listener)
                .setCancelable(false)
                .show();
    }

    /**
     * Joins the outline's end back to its start.
     */
    public void fillinPartofPath() {
        if (!points.isEmpty()) {
            // A copy of the start, so the closing point is not the same object as the first.
            points.add(new Point(points.get(0)));
        }
        invalidate();
    }

    /**
     * Clears the outline so that the user can draw again.
     */
    public void resetView() {
        points.clear();
        closed = false;
        invalidate();
    }
}
