/*
 * Checks favourites through the string stored under camera_favorite_list, made of name;jpg;video#
 * records. Cameras are added from page 1, and the test then checks the stored order, the duplicate
 * check and opening a favourite. It also deletes a favourite by long press and dialog, and
 * confirms that both buttons refuse before a camera is chosen. BRANKOV and GAZELA are the exact
 * records that choosing rows 0 and 1 stores.
 */
package com.brivivo.naxikamere;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class FavouritesTest extends AppTest {
    /**
     * The trailing "#" is part of the record, so concatenated records can be compared with the
     * stored string as a whole.
     */
    static final String BRANKOV = "Brankov most - Terazijski tunel;http://stream.uzivobeograd.rs/live/cam_1.jpg;https://streamer.devnet.rs/hls/brankov.m3u8#";
    static final String GAZELA = "Most Gazela;http://stream.uzivobeograd.rs/live/cam_2.jpg;https://streamer.devnet.rs/hls/gazela.m3u8#";

    /**
     * The same preferences file the app writes, so a test can seed the list or read it directly.
     */
    static SharedPreferences favourites() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(ThreeFragment.OMILJENE_KAMERE, Context.MODE_PRIVATE);
    }

    @Test
    public void addedCamerasShowNewestFirstOnceAndOpenOnPageOne() throws Exception {
        Activity activity = start();
        // From page 1, the pager's default offscreen limit keeps the favourites page built, so its
        // views can be found.
        MainActivity.viewPager.setCurrentItem(1);
        ListView list = activity.findViewById(R.id.lvKamereOmiljene);
        // With no favourites stored, both the list and its message start hidden.
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tvPoruka).getVisibility());

        CameraListTest.choose(activity, 0);
        activity.findViewById(R.id.btnOmiljene).performClick();
        CameraListTest.choose(activity, 1);
        activity.findViewById(R.id.btnOmiljene).performClick();
        // A second press on the same camera hits the duplicate check, so GAZELA is stored only
        // once.
        activity.findViewById(R.id.btnOmiljene).performClick();
        // Delivers the queued FAVORITES broadcast so the list reloads.
        shadowOf(getMainLooper()).idle();

        assertEquals(BRANKOV + GAZELA, favourites().getString("camera_favorite_list", ""));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // The list shows newest first: GAZELA was added last and is item 0.
        assertEquals("Most Gazela", ((String[]) list.getAdapter().getItem(0))[0]);

        // Position 1 is BRANKOV in the newest-first list; opening it fills TwoFragment's fields
        // and moves to page 1.
        list.performItemClick(null, 1, 1);
        assertEquals("http://stream.uzivobeograd.rs/live/cam_1.jpg", TwoFragment.url_adresa);
        assertEquals("Brankov most - Terazijski tunel", TwoFragment.tvImeKamere.getText().toString());
        assertEquals(1, MainActivity.viewPager.getCurrentItem());
    }

    @Test
    public void longPressDeletesOnDaAndKeepsOnNe() throws Exception {
        favourites().edit().putString("camera_favorite_list", BRANKOV + GAZELA).commit();
        Activity activity = start();
        MainActivity.viewPager.setCurrentItem(2);
        ListView list = activity.findViewById(R.id.lvKamereOmiljene);

        // The listener returns true, consuming the long press.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(BRANKOV + GAZELA, favourites().getString("camera_favorite_list", ""));

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Obirsati?", shadowOf(dialog).getTitle().toString());
        // Position 0 is GAZELA, because the list shows newest first, so confirming leaves only
        // BRANKOV.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(BRANKOV, favourites().getString("camera_favorite_list", ""));
        assertEquals("Kamera je obrisana!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonsAskForACameraBeforeOneIsChosen() throws Exception {
        // Cleared first, since a value left in this static field would count as a chosen camera.
        TwoFragment.url_adresa = null;
        Activity activity = start();

        activity.findViewById(R.id.btnOmiljene).performClick();
        activity.findViewById(R.id.btnVideo).performClick();

        // One toast comes from each button's izabrana check.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Prvo izaberite kameru!", ShadowToast.getTextOfLatestToast());
        assertEquals("", favourites().getString("camera_favorite_list", ""));
        // The FullScreen start did not happen either.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
