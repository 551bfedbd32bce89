// Stand-in for the over-scroll decor library (not served by any registry here; the served
// version needs AndroidX's RecyclerView): no over-scroll bounce effect is added.
package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;
import android.widget.HorizontalScrollView;

/**
 * Set-up calls that leave the views unchanged.
 */
public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    private OverScrollDecoratorHelper() {
    }

    /** Does nothing. */
    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
    }

    /** Does nothing. */
    public static void setUpOverScroll(HorizontalScrollView scrollView) {
    }
}
