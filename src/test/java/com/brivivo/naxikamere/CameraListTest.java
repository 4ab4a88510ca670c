/*
 * Drives the camera list on page 0 through the launched MainActivity. It checks the rows and their
 * names, what a chosen row leaves in TwoFragment's static fields and on page 1, the toast shown
 * without a network, and the two-step Back. choose clicks a row the way a user would; the other
 * test classes reuse it.
 */
package com.brivivo.naxikamere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CameraListTest extends AppTest {
    static void choose(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.lvKamere);
        // The adapter builds the row view for that position, and performItemClick passes it on to
        // the list's item listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void launcherShowsTheEighteenCamerasByName() throws Exception {
        Activity activity = start();

        assertTrue(activity instanceof MainActivity);
        assertEquals(0, MainActivity.viewPager.getCurrentItem());
        ListView list = activity.findViewById(R.id.lvKamere);
        assertEquals(18, list.getAdapter().getCount());
        // Row 2 is the camera whose addresses the later asserts and FullScreenTest rely on.
        assertEquals("Pančevački most", ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void choosingACameraShowsItsNameAndImageOnPageOne() throws Exception {
        // Served before start, since choosing the camera starts Picasso's load right away.
        serve("http://stream.uzivobeograd.rs/live/cam_7.jpg", image());
        Activity activity = start();

        choose(activity, 2);

        assertEquals("http://stream.uzivobeograd.rs/live/cam_7.jpg", TwoFragment.url_adresa);
        assertEquals("https://streamer.devnet.rs/hls/pancevac.m3u8", TwoFragment.video_adresa);
        assertEquals("Pančevački most", TwoFragment.tvImeKamere.getText().toString());
        // Choosing a camera moves the pager to page 1.
        assertEquals(1, MainActivity.viewPager.getCurrentItem());
        ImageView image = activity.findViewById(R.id.ivKamera);
        // Picasso decodes on another thread, so the drawable appears only after waitFor has let
        // the looper run.
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void withoutNetworkAToastAsksForIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the launch show the toast that asks for internet.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        start();

        assertEquals("Uključi internet na telefonu!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsToTheListThenLeaves() throws Exception {
        Activity activity = start();
        MainActivity.viewPager.setCurrentItem(2);

        activity.onBackPressed();
        assertEquals(0, MainActivity.viewPager.getCurrentItem());
        assertFalse(activity.isFinishing());

        // This Back finishes only because returning to page 0 set MainActivity.frontPage again;
        // with the flag false, it would only scroll to page 0.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
