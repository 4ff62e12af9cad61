/*
 * Walks the app from start to its first waiting screen rather than asserting anything. It starts
 * the config server, builds the launcher activity, and then builds each activity the previous one
 * started, waiting up to three seconds each time. It prints every screen's visible texts. When no
 * new screen starts, it renders the last screen's decor view to a PNG. The server is stopped in
 * finally, and native graphics mode makes the drawing produce real pixels.
 */
package com.example.textmessage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.ConfigServer;

/**
 * Starts the app the way a launcher does: the config server from stubs/, then the manifest's
 * launcher activity, then every screen the app opens by itself until one waits for the user.
 * Prints each screen's class and texts and saves the last one as target/start-screen.png.
 * Run: mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Same port and folder as LaunchTest.
        HttpServer server = ConfigServer.start(18080, new File("stubs/backend/config"));
        try {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity screen = null;
            // The loop ends when waitForNextScreen returns null, meaning a screen started nothing
            // within three seconds.
            while (intent != null) {
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                // Texts are collected after the wait, so content loaded during it is included.
                intent = waitForNextScreen(3000);
                StringBuilder texts = new StringBuilder();
                collectTexts(screen.getWindow().getDecorView(), texts);
                System.out.println("Screen: " + screen.getClass().getName() + "\n  texts:" + texts);
            }
            // screen holds the last activity built.
            View decor = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            // Stops the server even if a screen throws.
            server.stop(0);
        }
    }

    /** Runs the main looper (and its clock) while MainApi's thread and image loads finish. */
    private static Intent waitForNextScreen(long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            // idleFor also advances the looper clock by 50 ms, so delayed posts such as timers
            // fire, which plain idle() would not do.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) return intent;
            // A real sleep gives the background thread and image loads time to progress.
            Thread.sleep(50);
        }
        return null;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Hidden views are skipped together with their whole subtree.
        if (!view.isShown()) return;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            // Depth-first, in child order, so texts print in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
