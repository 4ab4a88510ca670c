/*
 * Follows the video button to FullScreen. The started intent must carry row 2's stream address,
 * and the player must hold the prepared source with play-when-ready set. Both Back and destroy
 * must leave the player with no source. The player class used here only records these calls, so
 * the test reads them back without playing video.
 */
package com.brivivo.naxikamere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FullScreenTest extends AppTest {
    @Test
    public void liveVideoPlaysTheCamerasStreamUntilBackOrClose() throws Exception {
        Activity activity = start();
        CameraListTest.choose(activity, 2);

        activity.findViewById(R.id.btnVideo).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreen.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://streamer.devnet.rs/hls/pancevac.m3u8", intent.getStringExtra("kamera"));
        // Robolectric only records the started intent; building FullScreen from it runs the
        // activity as that launch would.
        FullScreen fullScreen = Robolectric.buildActivity(FullScreen.class, intent).setup().get();
        assertSame(fullScreen.videoSource, fullScreen.player.getMediaSource());
        assertTrue(fullScreen.player.getPlayWhenReady());

        fullScreen.onBackPressed();
        assertNull(fullScreen.player.getMediaSource());
        assertTrue(fullScreen.isFinishing());
        // A second instance, ended by destroy instead of Back, must also drop its source.
        assertNull(Robolectric.buildActivity(FullScreen.class, intent).setup().destroy().get().player.getMediaSource());
    }
}
