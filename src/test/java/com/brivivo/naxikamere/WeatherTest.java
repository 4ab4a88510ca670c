/*
 * Checks the weather page against a CSV reply served locally. The reply's numbers and day names
 * must appear in text views with °C added, and its image URLs must load into image views. A
 * missing or empty reply leaves the page blank, and a reply that arrives after the activity is
 * destroyed must not throw.
 */
package com.brivivo.naxikamere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class WeatherTest extends AppTest {
    static final String CSV = "http://weather.example/data/weather/csvdata.php";
    /**
     * Comma-separated: the current temperature and icon URL, then three groups of day name, icon
     * URL and two temperatures. For example, 21 becomes "Beograd\n21°C", and 12,24 becomes "12°C /
     * 24°C".
     */
    static final String WEATHER = "21,http://ikone.example/0.png,Ponedeljak,http://ikone.example/1.png,12,24,"
            + "Utorak,http://ikone.example/2.png,13,25,Sreda,http://ikone.example/3.png,11,20";

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void weatherPageShowsBelgradeAndThreeDays() throws Exception {
        serve(CSV, WEATHER.getBytes("UTF-8"));
        // Icons 0 to 3: the current one and one for each day.
        for (int i = 0; i < 4; i++) {
            serve("http://ikone.example/" + i + ".png", image());
        }
        // Served so that every image view checked in the loop below can load.
        serve("http://www.yr.no/place/Serbia/Central_Serbia/Belgrade/meteogram.png", image());
        final Activity activity = start();

        MainActivity.viewPager.setCurrentItem(3);
        // The reply arrives on another thread; waiting on tvVreme covers both the parse and the
        // display.
        waitFor(() -> !text(activity, R.id.tvVreme).isEmpty());

        assertEquals("Beograd\n21°C", text(activity, R.id.tvVreme));
        assertEquals("Ponedeljak", text(activity, R.id.tvDan1));
        assertEquals("12°C / 24°C", text(activity, R.id.tvTem1));
        assertEquals("Utorak", text(activity, R.id.tvDan2));
        assertEquals("13°C / 25°C", text(activity, R.id.tvTem2));
        assertEquals("Sreda", text(activity, R.id.tvDan3));
        assertEquals("11°C / 20°C", text(activity, R.id.tvTem3));
        for (final int id : new int[]{R.id.ivVreme, R.id.ivDan1, R.id.ivDan2, R.id.ivDan3, R.id.ivNorw}) {
            waitFor(() -> ((ImageView) activity.findViewById(id)).getDrawable() != null);
        }
    }

    @Test
    public void missingWeatherLeavesThePageEmpty() throws Exception {
        Activity activity = start();

        MainActivity.viewPager.setCurrentItem(3);
        // Ten passes give the failed request time to return before the page is checked.
        for (int i = 0; i < 10; i++) {
            pass();
        }
        assertEquals("", text(activity, R.id.tvVreme));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shortWeatherReplyLeavesThePageEmpty() throws Exception {
        // An empty 200 reply, unlike the missing file's 404, reaches the parser with no fields.
        serve(CSV, new byte[0]);
        missingWeatherLeavesThePageEmpty();
    }

    @Test
    public void weatherForAClosedAppIsDropped() throws Exception {
        serve(CSV, WEATHER.getBytes("UTF-8"));
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.viewPager.setCurrentItem(3);
        // Destroyed while the request may still be running; the passes then deliver the reply to
        // an ended activity, and the test fails only if that throws.
        app.pause().stop().destroy();
        for (int i = 0; i < 10; i++) {
            pass();
        }
    }
}
