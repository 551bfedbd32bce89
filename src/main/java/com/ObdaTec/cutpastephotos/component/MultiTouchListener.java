/*
 * Handles every touch on the view it is attached to. Each event is copied, mapped into parent
 * coordinates through the view's matrix, and applied straight to the view's translation, scale and
 * rotation. Two-finger gestures work from a baseline taken when the second finger lands, and drags
 * work from the last position. The moved flag, set by a pinch or a drag past touch slop, fires
 * onEdit on later moves and suppresses onClick on release.
 */
package com.ObdaTec.cutpastephotos.component;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * One finger drags the view, two fingers scale and turn it, and a tap without a move is a click.
 * Moves are measured in the parent's coordinates, so the view's own transform does not feed back.
 */
public class MultiTouchListener implements View.OnTouchListener {

    public interface OperationListener {
        void onEdit(MultiTouchListener multiTouchListener);

        void onClick(MultiTouchListener multiTouchListener);
    }

    private OperationListener operationListener;
    private float lastX, lastY, startSpacing, startAngle, startScale, startRotation;
    private boolean moved;

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent viewEvent) {
        // A copy is used so that transforming it leaves the original event unchanged; the copy is
        // recycled at the end.
        MotionEvent event = MotionEvent.obtain(viewEvent);
        event.transform(view.getMatrix());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(event);
                startAngle = angle(event);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                // Set here so that lifting after a pinch is not taken as a click and the remaining
                // finger drags without waiting for slop.
                moved = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Guards the division when both fingers start at the same point. For example,
                    // a start scale of 1 with spacing going from 200 to 300 px gives 1 * 300 / 200
                    // = 1.5.
                    if (startSpacing > 0) {
                        float scale = startScale * spacing(event) / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    // Rotation follows the change in the fingers' angle; e.g. a start of 10
                    // degrees plus a turn from 30 to 75 gives 55.
                    view.setRotation(startRotation + angle(event) - startAngle);
                } else {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    // Until the drag passes slop, lastX and lastY stay at the down point, so dx
                    // and dy add up the whole distance from it.
                    if (moved || Math.hypot(dx, dy) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                        view.setTranslationX(view.getTranslationX() + dx);
                        view.setTranslationY(view.getTranslationY() + dy);
                        lastX = event.getX();
                        lastY = event.getY();
                        moved = true;
                    }
                }
                if (moved && operationListener != null) {
                    operationListener.onEdit(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left behind drags on from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && operationListener != null) {
                    operationListener.onClick(this);
                }
                break;
        }
        event.recycle();
        // Every event is consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }

    private float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
