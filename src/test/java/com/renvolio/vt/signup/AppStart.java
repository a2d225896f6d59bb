/*
 * Boots the app as a device would and records its first screens. The package's launch intent
 * starts the splash screen, and the looper clock moves 1.1 seconds so the screen it starts can be
 * launched. Once that screen shows more than ten texts and two more seconds have passed, its
 * texts, any screen it started in turn and a PNG of its decor view are written out.
 */
package com.renvolio.vt.signup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: Robolectric as the Android host. Starts the stand-in server, launches the manifest's
 * launcher activity, runs the main looper past the splash, then prints the screen's texts and
 * saves a screenshot to target/start.png. Run with: mvn -B test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println("[start] " + splash.getClass().getSimpleName() + ": " + texts(splash));
        // Moves the main looper's clock 1100 ms so the splash's pending start runs; without it
        // follow finds no started intent and fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Activity main = follow(splash);
        waitFor(() -> texts(main).size() > 10);
        // A fixed two-second wall-clock pause run through waitFor, so the looper keeps idling
        // while images arrive from other threads.
        long imagesLoaded = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > imagesLoaded);
        System.out.println("[start] " + main.getClass().getSimpleName() + ": " + texts(main));
        Intent offered = shadowOf(main).getNextStartedActivity();
        if (offered != null) {
            System.out.println("[start] first launch offers: " + offered.getComponent().getShortClassName());
        }
        View decor = main.getWindow().getDecorView();
        // A zero width or height here makes createBitmap throw; NATIVE graphics mode gives the
        // canvas real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Relative to the working directory; the target folder must already exist or the stream
        // cannot open.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot: " + png.getAbsolutePath());
    }
}
