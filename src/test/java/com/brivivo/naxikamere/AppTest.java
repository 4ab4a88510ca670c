/*
 * Base for the Robolectric tests. Before each test it clears Picasso's static instance and starts
 * a local HTTP server that answers from a temporary folder laid out as host/path; after each test
 * it stops the server. The helpers let a test put bytes at a URL and start the app through its
 * launcher intent. They also step the main looper until image and network results that finish on
 * other threads have been posted.
 */
package com.brivivo.naxikamere;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import stubweb.StubWebServer;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Rule
    public TemporaryFolder web = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void startWebServer() throws Exception {
        // as in a new process: no Picasso of an earlier test, with its loads still under way
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        // Picasso keeps its instance in the private static field "singleton"; nulling it makes the
        // next Picasso.with build a new one.
        picasso.set(null, null);
        // The app's requests reach this server only through the proxy setting, so the server must
        // listen on the http.proxyPort port.
        server = StubWebServer.start(Integer.getInteger("http.proxyPort"), web.getRoot());
    }

    @After
    public void stopWebServer() {
        server.stop(0);
    }

    static Activity start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Finds the activity class from the manifest's launcher entry instead of naming it; setup
        // drives it to resumed and visible.
        return Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
    }

    void serve(String url, byte[] body) throws Exception {
        File file = new File(web.getRoot(), URI.create(url).getHost() + URI.create(url).getPath());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body);
    }

    static byte[] image() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 4 by 3 PNG, enough for Picasso to decode into a drawable.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    static void pass() throws InterruptedException {
        // The sleep lets work on other threads finish; the main looper then runs the tasks due
        // within the next 250 ms, where those results are posted.
        Thread.sleep(50);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Stops after at most 100 passes, about 5 s of real sleep and 25 s of looper time. The
        // final assert fails the test when the condition is never met.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            pass();
        }
        assertTrue(condition.call());
    }
}
