/*
 * Runs the app from its launcher intent under Robolectric and advances the main looper past the
 * splash. It then checks the screen that follows, and compares what a first and a second
 * MainActivity launch each start.
 */
package com.renvolio.vt.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.renvolio.vt.signup.activity.LoginActivity;
import com.renvolio.vt.signup.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: launcher splash, then the Home tab filled from the server; login offered on the first launch only. */
public class StartTest extends AppTestBase {
    @Test
    public void launcherOpensHomeWithTheServersCoursesAndOffersLoginOnce() {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(texts(splash).contains("视频课程"));
        // idleFor moves the main looper's clock 1100 ms ahead and runs the work due by then, so
        // the splash's delayed hand-off can fire before follow looks for the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Activity main = follow(splash);
        assertEquals(MainActivity.class, main.getClass());
        waitFor(() -> texts(main).contains("一次函数精讲"));
        assertTrue(texts(main).contains("推荐课程"));
        // getNextStartedActivity takes the first start MainActivity issued, so the login screen
        // must be the first thing it opened.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Activity again = launch(MainActivity.class, null);
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
