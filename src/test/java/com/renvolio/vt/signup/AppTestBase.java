package com.renvolio.vt.signup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.ApiStubServer;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.renvolio.vt.signup.bean.UserInfo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up for the app's tests: the stand-in server on loopback, the app pointed at it, and
 * helpers that run the main looper until the screen shows what a test waits for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so one server serves every test class in the JVM. Its users, favourites and codes
     * carry over from test to test.
     */
    protected static ApiStubServer server;

    /** Starts the stand-in server once and points the app's base URL at it. */
    public static ApiStubServer startServer() {
        if (server == null) {
            server = new ApiStubServer().start();
            // The app reads its base URL from this property.
            System.setProperty("api.base.url", server.baseUrl());
        }
        return server;
    }

    @Before
    public void resetApp() {
        startServer();
        server.setFailing(false);
        MyApp.getInstance().saveUserInfo(null);
    }

    /** Registers the mobile on the server (password "pass123") and stores it logged in, as LoginActivity does. */
    public static UserInfo logIn(String mobile) {
        // Needs a mobile longer than 8 characters. The nickname takes the digits from index 8,
        // e.g. "13900000109" gives "用户109".
        server.addUser(mobile, "pass123", "用户" + mobile.substring(8));
        // Blocks the test thread until the login reply arrives. The user is read from its "data"
        // object.
        String reply = MyApp.getInstance().getApiService().login(mobile, "pass123").blockingFirst();
        UserInfo user = new Gson().fromJson(JsonParser.parseString(reply).getAsJsonObject().get("data"), UserInfo.class);
        MyApp.getInstance().saveUserInfo(user);
        return user;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // 15 s of wall time. Each round runs posted looper work, then sleeps 10 ms so network
        // threads can deliver.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever was posted as the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts an activity as the system would and waits until its content view is in place. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() runs the activity through create, start, resume and visible.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Waits for at least one shown, non-empty text.
        waitFor(() -> texts(activity.getWindow().getDecorView()).size() > 0);
        return activity;
    }

    /** Drops the screens started so far. */
    public static void clearStarted() {
        // Each call removes one intent; the loop ends when the queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Launches the activity that the given one started last. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails the test when nothing was started.
        if (next == null) {
            throw new AssertionError("no activity was started by " + from);
        }
        return launch(next);
    }

    /** Launches the activity that an explicit intent names. */
    public static Activity launch(Intent intent) {
        try {
            // Needs an explicit component. An implicit intent has none and fails here.
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of every shown TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden or gone view drops its whole subtree. Only the view's own visibility is checked
        // at each level.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // EditTexts and Buttons count too, since they are TextViews; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
