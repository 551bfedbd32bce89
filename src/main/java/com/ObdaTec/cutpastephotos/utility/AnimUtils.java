/*
 * A lazily created shared instance runs 300 ms view property animations. A panel slides in from
 * the right or out to the left while turning about its vertical axis, and a button grows and
 * shrinks. Each animation calls the optional callback with the view when it ends. The shown tag is
 * set when the animation starts, so anything reading it sees the target state while the motion
 * still runs.
 */
package com.ObdaTec.cutpastephotos.utility;

import android.view.View;

import com.ObdaTec.cutpastephotos.R;

/**
 * Panel slides and the button pulse. A panel keeps whether it is shown as a Boolean tag under
 * R.string.action_settings.
 */
public class AnimUtils {

    private static final long DURATION = 300;
    private static AnimUtils instance;

    /**
     * True while a pulse runs.
     */
    public boolean animationRunning;

    public static AnimUtils getInstance() {
        if (instance == null) {
            instance = new AnimUtils();
        }
        return instance;
    }

    public void rotateSlideInRight(final View view, final ICallBack callBack) {
        view.setTag(R.string.action_settings, true);
        view.setVisibility(View.VISIBLE);
        // The view starts one width to the right, turned by -45 degrees. Before the first layout
        // its width is 0, so it only turns.
        view.setTranslationX(view.getWidth());
        view.setRotationY(-45);
        view.animate().translationX(0).rotationY(0).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                complete(view, callBack);
            }
        });
    }

    public void rotateSlideOutLeft(final View view, final ICallBack callBack) {
        view.setTag(R.string.action_settings, false);
        // The view stays visible while it leaves and is hidden only in the end action. It is left
        // shifted by minus its width and turned 45 degrees, which the next slide in resets.
        view.animate().translationX(-view.getWidth()).rotationY(45).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
                complete(view, callBack);
            }
        });
    }

    public void pulseAnimation(final View view, final ICallBack callBack) {
        animationRunning = true;
        // Two halves of 150 ms each, up to 1.2 times and back to 1. animationRunning turns false
        // only after the second half ends.
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(DURATION / 2).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION / 2).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        animationRunning = false;
                        complete(view, callBack);
                    }
                });
            }
        });
    }

    private void complete(View view, ICallBack callBack) {
        if (callBack != null) {
            callBack.onComplete(view);
        }
    }
}
