/*
 * Follows the launcher activity through the config fetch to the first screen, against a local HTTP
 * server that serves config JSON from a folder. launch() resolves the launcher intent from the
 * manifest, builds that activity, then polls for the next started activity, because the reply
 * arrives off the main thread. The get_started flag picks the screen: 1 leads to
 * GetStartedActivity, 0 to HomeActivity. With no server, the config saved in preferences is used.
 * A test that starts a server stores it in the field so @After stops it.
 */
package com.example.textmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.textmessage.text_messages_activity.HomeActivity;
import com.example.textmessage.text_messages_apicall.model.AdResponse;
import com.example.textmessage.text_messages_preference.PreferenceConnector;
import com.example.textmessage.text_messages_trandinapp.GetStartedActivity;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.ConfigServer;

/** The launcher intent through SplashActivity and MainApi to the first real screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The folder the server serves. config() reads the same file, so the tests and the server see
     * the same JSON.
     */
    static final File CONFIG = new File("stubs/backend/config");
    static final String PACKAGE = "com.example.textmessage";

    /** The config JSON that the config server stand-in serves for this app. */
    static String config() throws IOException {
        // The file name is the package name plus .json, read as UTF-8.
        return new String(Files.readAllBytes(new File(CONFIG, PACKAGE + ".json").toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Gives each test a fresh directory, deleted afterwards, from which a modified config can be
     * served.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private HttpServer server;

    @After
    public void stopServer() {
        // Null when the test started no server.
        if (server != null) server.stop(0);
    }

    /** Starts the activity the manifest names as launcher and returns the next screen it opens. */
    static Intent launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
        // Fails with ClassCastException if the launcher class is not an Activity.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // Waits up to ten seconds for the splash to hand off.
        Intent next = nextStartedActivity(10000);
        assertTrue(splash.isFinishing());
        return next;
    }

    /** Idles the main looper until an activity is started (MainApi answers from its own thread). */
    static Intent nextStartedActivity(long millis) throws InterruptedException {
        // Each pass idles the main looper so callbacks posted from the background thread run,
        // checks for a started intent, then sleeps 20 ms to let that thread progress. After the
        // deadline it returns null.
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void getStartedOneOpensGetStartedWithTrendingGrid() throws Exception {
        server = ConfigServer.start(18080, CONFIG);
        Intent next = launch();
        assertEquals(GetStartedActivity.class.getName(), next.getComponent().getClassName());
        // A successful fetch leaves a non-empty config string in preferences under AD_RESPONSE.
        assertFalse(PreferenceConnector.readString(RuntimeEnvironment.getApplication(), PreferenceConnector.AD_RESPONSE, "").isEmpty());

        GetStartedActivity started = Robolectric.buildActivity(GetStartedActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = started.findViewById(R.id.recyclerView);
        // The served config lists two trending apps, and position 1 shows the second title.
        assertEquals(2, grid.getAdapter().getItemCount());
        TextView title = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtAppTitle);
        assertEquals("Trending Two", title.getText().toString());
    }

    @Test
    public void getStartedZeroOpensHome() throws Exception {
        AdResponse config = new Gson().fromJson(config(), AdResponse.class);
        // The config is parsed, get_started is set to 0, and the result is written under the same
        // file name into the temp folder, which is then served.
        config.getFlags().getGet_started().setValue(0);
        Files.write(new File(temp.getRoot(), PACKAGE + ".json").toPath(), new Gson().toJson(config).getBytes(StandardCharsets.UTF_8));
        server = ConfigServer.start(18080, temp.getRoot());

        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void backendDownUsesSavedConfig() throws Exception {
        // No server is started here; the only config available is the one written to preferences
        // beforehand.
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), PreferenceConnector.AD_RESPONSE, config());

        Intent next = launch();
        assertEquals(GetStartedActivity.class.getName(), next.getComponent().getClassName());
    }
}
