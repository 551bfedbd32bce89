// Stand-in for the AppRater dialog library (not served by any registry here): a small working
// replacement that asks for a star rating every 5th launch until the user rates.
package com.kila.apprater_dialog.lars;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

/**
 * Rating prompt. Launches are counted in the "app_rater" SharedPreferences.
 */
public class AppRater {

    private AppRater() {
    }

    /**
     * Configures and triggers the prompt. Ratings at or above minimumNumberOfStars open the
     * store page; lower ratings open an email to the support address.
     */
    public static class StarBuilder {

        static final String PREFS = "app_rater";
        static final String KEY_LAUNCHES = "launches";
        static final String KEY_RATED = "rated";
        static final int LAUNCHES_BETWEEN_PROMPTS = 5;

        private final Activity activity;
        private final String packageName;
        private int minimumStars = 3;
        private String email = "";

        public StarBuilder(Activity activity, String packageName) {
            this.activity = activity;
            this.packageName = packageName;
        }

        /** Keeps the default title, message and button texts. */
        public StarBuilder showDefault() {
            return this;
        }

        public StarBuilder minimumNumberOfStars(int stars) {
            minimumStars = stars;
            return this;
        }

        public StarBuilder email(String email) {
            this.email = email;
            return this;
        }

        /** Counts this launch and shows the prompt on every 5th one until the user has rated. */
        public void appLaunched() {
            SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
            if (prefs.getBoolean(KEY_RATED, false)) {
                return;
            }
            int launches = prefs.getInt(KEY_LAUNCHES, 0) + 1;
            prefs.edit().putInt(KEY_LAUNCHES, launches).apply();
            if (launches % LAUNCHES_BETWEEN_PROMPTS == 0) {
                showDialog(prefs);
            }
        }

        private void showDialog(final SharedPreferences prefs) {
            final RatingBar ratingBar = new RatingBar(activity);
            ratingBar.setNumStars(5);
            ratingBar.setStepSize(1);
            LinearLayout container = new LinearLayout(activity);
            container.setGravity(Gravity.CENTER);
            container.addView(ratingBar, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            new AlertDialog.Builder(activity)
                    .setTitle("Rate this app")
                    .setMessage("If you enjoy this app, please take a moment to rate it.")
                    .setView(container)
                    .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prefs.edit().putBoolean(KEY_RATED, true).apply();
                            onRated(ratingBar.getRating());
                        }
                    })
                    .setNegativeButton("Later", null)
                    .show();
        }

        private void onRated(float rating) {
            Intent intent = rating >= minimumStars
                    ? new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    : new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No store or mail app installed: nothing to open.
            }
        }
    }
}
