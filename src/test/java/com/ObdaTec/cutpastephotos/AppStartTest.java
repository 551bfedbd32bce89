/*
 * Launches MainActivity through the package's launch intent and checks the first screen. One test
 * finds the home fragment visible, the action bar hidden and the cut tile labelled, then saves the
 * drawn decor view as target/home.png. The other launches twice, first with the default network
 * and then with none, to see the banner load or stay gone.
 */
package com.ObdaTec.cutpastephotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.ObdaTec.cutpastephotos.ui.HomeFrag;
import com.ObdaTec.cutpastephotos.ui.MainActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the host launches the manifest's launcher activity. Also the README's start command,
 * which leaves the first screen in target/home.png.
 */
public class AppStartTest extends AppTestSupport {

    private MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager's launcher lookup for this package rather than
        // a hand-built intent.
        return start(MainActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    @Test
    public void launcherOpensHomeWithActionBarHidden() throws Exception {
        MainActivity activity = launch();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(HomeFrag.class.getName()).isVisible());
        assertFalse(activity.getSupportActionBar().isShowing());
        // The cut tile is read as a TextView, and its text must equal the cutPhoto string.
        assertEquals(activity.getString(R.string.cutPhoto), ((TextView) activity.findViewById(R.id.ivCut)).getText().toString());

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws unless a target folder exists in the working directory. The
        // image has the size the decor view was laid out at.
        try (FileOutputStream out = new FileOutputStream(new File("target", "home.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void bannerIsLoadedOnlineAndGoneOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        AdView online = launch().findViewById(R.id.adView);
        assertEquals(View.VISIBLE, online.getVisibility());
        assertTrue(online.isLoading());

        // The first launch used the shadow's default active network. With it set to null,
        // isNetworkOnline reports offline for the second launch.
        shadowOf(manager).setActiveNetworkInfo(null);
        AdView offline = launch().findViewById(R.id.adView);
        assertEquals(View.GONE, offline.getVisibility());
        assertFalse(offline.isLoading());
    }
}
