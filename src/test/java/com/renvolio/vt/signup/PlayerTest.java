/*
 * Exercises DetailPlayerActivity directly, building each screen with an ActivityController kept in
 * opened so tests can pause or resume it and closeScreens can tear it down afterwards. Playback
 * follows the main looper's clock: idle and playTo advance it in one-second steps, and the
 * player's position and cover texts are read back. Server state is checked through ApiStubServer's
 * query methods, and requests the test makes itself go through call, which waits for the
 * envelope's data. Views are found by the text they show, walking up to the nearest clickable
 * parent or RecyclerView when a tap is needed.
 */
package com.renvolio.vt.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cn.belnotix.baselib.ViewIds;
import com.cn.belnotix.baselib.network.HttpClientManager;
import com.google.gson.JsonParser;
import com.renvolio.vt.signup.activity.DetailPlayerActivity;
import com.renvolio.vt.signup.activity.ExchangeActivity;
import com.renvolio.vt.signup.activity.HistoryActivity;
import com.renvolio.vt.signup.activity.LoginActivity;
import com.renvolio.vt.signup.api.ApiService;
import com.renvolio.vt.signup.api.ResponseCallback;
import com.renvolio.vt.signup.util.PrefsStore;
import com.renvolio.vt.signup.view.player.SmartPickVideo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

/** The player screen's jobs, opened with the intent the course lists use, against the stand-in server. */
public class PlayerTest extends AppTestBase {
    /**
     * Controllers in the order the test opened them; tests address them by index, so opened.get(1)
     * is the second screen of that test.
     */
    private final List<ActivityController<DetailPlayerActivity>> opened = new ArrayList<>();
    /**
     * One slot that call's callback fills and call then returns.
     */
    private final String[] reply = new String[1];

    @After
    public void closeScreens() {
        for (ActivityController<DetailPlayerActivity> controller : opened) {
            // Each screen runs through pause, stop and destroy so its lifecycle ends with the
            // test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void pageLoadsAfterStoredPlayTimeIsSentAndPlayTimeReachesTheServer() {
        String mobile = "15900090101";
        logIn(mobile);
        DetailPlayerActivity first = open("c03");
        SmartPickVideo video = first.findViewById(R.id.player);
        assertEquals("几何证明技巧", text(first, R.id.title));
        assertTrue(text(first, R.id.summary).startsWith("几何证明技巧："));
        // A logged-in user who has not favourited c03 sees the border icon.
        assertEquals(R.drawable.favorite_border, icon(first));
        assertTrue(texts(first).containsAll(Arrays.asList("第1讲", "第2讲", "第3讲", "评论（0）")));

        // The server fails: the time played is kept, and the next page sends it before it loads.
        playTo(video, 7000);
        // Failing before the pause, so sending the 7 seconds played fails and they are kept on the
        // device.
        server.setFailing(true);
        opened.get(0).pause();
        // The kept times live in a PrefsStore named "play_time" plus the user's key id; the wait
        // makes sure they were written before the next screen opens.
        PrefsStore store = new PrefsStore("play_time" + MyApp.getInstance().getUserInfo().getKeyId());
        waitFor(() -> !store.getPlayTimes().isEmpty());
        DetailPlayerActivity second = open("c04");
        View error = second.findViewById(ViewIds.viewNetError);
        // The server still fails, so the second screen shows the error view instead of its page.
        assertEquals(View.VISIBLE, error.getVisibility());
        server.setFailing(false);
        error.performClick();
        waitFor(() -> "勾股定理专题".equals(text(second, R.id.title)));
        // Tapping the error view retries; the kept 7000 ms reach the server as 7 seconds for c03
        // before c04 loads, and the store is left empty.
        assertEquals(7, server.usedSeconds(mobile, "c03"));
        assertTrue(store.getPlayTimes().isEmpty());

        // Pausing sends the time played, and the course shows in the play history.
        playTo(second.findViewById(R.id.player), 4000);
        opened.get(1).pause();
        // Pausing after 4000 ms sends 4 seconds for c04.
        waitFor(() -> server.usedSeconds(mobile, "c04") == 4);
        Activity history = launch(HistoryActivity.class, new Intent());
        waitFor(() -> texts(history).containsAll(Arrays.asList("勾股定理专题", "几何证明技巧")));
    }

    @Test
    public void trialStopsAtTheTrialLengthBuyGrantsNothingAndAnExchangeResumes() {
        String course = courseWithFreeCode();
        // resetApp logged the user out, so the course plays as a trial.
        DetailPlayerActivity player = open(course);
        SmartPickVideo video = player.findViewById(R.id.player);
        assertTrue(texts(video).containsAll(Arrays.asList("标清", "试看中，兑换后可观看完整视频")));
        byText(video, "标清").performClick();
        // Tapping the quality label "标清" opens a choice that includes "高清".
        assertNotNull(byText(video, "高清"));

        // In the trial a later episode does not play; the first one plays up to the trial length.
        clickRow(player, "第2讲");
        idle(3);
        // In the trial a later episode does not start: after 3 seconds its position is still 0.
        assertEquals(0, video.getCurrentPositionWhenPlaying());
        clickRow(player, "第1讲");
        playTo(video, 119000);
        assertFalse(texts(video).contains("购买"));
        playTo(video, 120000);
        // No cover at 119 s, the cover with its three choices at 120 s, so the trial here ends at
        // 120 seconds.
        assertTrue(texts(video).containsAll(Arrays.asList("兑换", "购买", "关闭")));

        // Buying can take no payment: it says so, and the cover stays with nothing played.
        byText(video, "购买").performClick();
        assertEquals("暂无法购买，未支付", ShadowToast.getTextOfLatestToast());
        idle(5);
        assertTrue(texts(video).contains("购买"));
        // The cover stays and the position is back at 0 after 5 more seconds of clock.
        assertEquals(0, video.getCurrentPositionWhenPlaying());

        // Exchanging asks a logged-out user to log in; the login restarts the screen.
        byText(video, "兑换").performClick();
        Activity login = follow(player);
        assertTrue(login instanceof LoginActivity);
        String mobile = "15900090201";
        server.addUser(mobile, "secret9", "观众");
        ((EditText) login.findViewById(R.id.phone_edit)).setText(mobile);
        ((EditText) login.findViewById(R.id.password_edit)).setText("secret9");
        login.findViewById(R.id.login_button).performClick();
        waitFor(login::isFinishing);
        // The login finishes both the login screen and the player.
        assertTrue(player.isFinishing());
        // The player's last started intent is its restart; opening it through open(Intent) adds it
        // to opened at index 1.
        DetailPlayerActivity restarted = open(shadowOf(player).getNextStartedActivity());
        SmartPickVideo restartedVideo = restarted.findViewById(R.id.player);
        assertTrue(texts(restartedVideo).contains("试看中，兑换后可观看完整视频"));
        playTo(restartedVideo, 120000);
        byText(restartedVideo, "兑换").performClick();
        // Robolectric does not pause a screen when it starts another, so the restarted player is
        // paused here and resumed after the exchange.
        opened.get(1).pause();

        // A good code returns to the player, which goes on from where the trial stopped.
        Activity exchange = follow(restarted);
        assertTrue(exchange instanceof ExchangeActivity);
        ((EditText) exchange.findViewById(R.id.activation_code_edit)).setText(server.freeCode(course));
        exchange.findViewById(R.id.submit_button).performClick();
        waitFor(exchange::isFinishing);
        opened.get(1).resume();
        assertFalse(texts(restartedVideo).contains("购买"));
        // The cover is gone and the position stays at 120000 ms, then the clock plays on to
        // 180000.
        assertEquals(120000, restartedVideo.getCurrentPositionWhenPlaying());
        playTo(restartedVideo, 180000);
        assertEquals(180000, restartedVideo.getCurrentPositionWhenPlaying());
    }

    @Test
    public void activatedCourseSwitchesEpisodesAndStopsAtTheRemainingTime() {
        logIn("15900090301");
        String course = courseWithFreeCode();
        String data = call(api().activateCourse(course, server.freeCode(course)));
        // remainPlayTime is read as seconds, as the millisecond sums below use it.
        int remaining = JsonParser.parseString(data).getAsJsonObject().get("remainPlayTime").getAsInt();
        DetailPlayerActivity player = open(course);
        SmartPickVideo video = player.findViewById(R.id.player);
        assertFalse(texts(video).contains("试看中，兑换后可观看完整视频"));

        playTo(video, 10000);
        clickRow(player, "第2讲");
        // The chosen episode row turns text_blue, and the new episode starts at 0.
        assertEquals(player.getColor(R.color.text_blue), byText(player, "第2讲").getCurrentTextColor());
        assertEquals(0, video.getCurrentPositionWhenPlaying());
        // Ten seconds were played on the first episode, so at remaining − 11 s here the total is
        // one second short and no cover shows; at remaining − 10 s the total reaches remaining and
        // the cover appears.
        playTo(video, (remaining - 11) * 1000);
        assertFalse(texts(video).contains("购买"));
        playTo(video, (remaining - 10) * 1000);
        assertTrue(texts(video).containsAll(Arrays.asList("兑换", "购买", "关闭")));
    }

    @Test
    public void favouriteAsksForLoginThenTogglesAndBackLeavesFullscreenThenThePanelThenTheScreen() {
        DetailPlayerActivity player = open("c06");
        player.findViewById(R.id.favorite).performClick();
        // Logged out, the favourite button opens LoginActivity instead of toggling.
        assertEquals(LoginActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        String mobile = "15900090401";
        // logIn stores the user directly, so the same screen now toggles, and the server's list of
        // favourites follows each tap.
        logIn(mobile);
        player.findViewById(R.id.favorite).performClick();
        waitFor(() -> icon(player) == R.drawable.favorite);
        assertEquals(Arrays.asList("c06"), server.favoriteIds(mobile));
        player.findViewById(R.id.favorite).performClick();
        waitFor(() -> icon(player) == R.drawable.favorite_border);
        assertTrue(server.favoriteIds(mobile).isEmpty());

        SmartPickVideo video = player.findViewById(R.id.player);
        // Kept to check the player returns to this parent when fullscreen ends.
        View normalParent = (View) video.getParent();
        View panel = player.findViewById(R.id.playlist_panel);
        player.findViewById(R.id.comment_entry).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        byText(video, "全屏").performClick();
        // Fullscreen moves the player under the window's android.R.id.content.
        assertSame(player.findViewById(android.R.id.content), video.getParent());
        // Back undoes one layer at a time: fullscreen first, then the panel opened from
        // comment_entry, and only the third back finishes the screen.
        player.onBackPressed();
        assertSame(normalParent, video.getParent());
        assertEquals(View.VISIBLE, panel.getVisibility());
        player.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void commentsLoadMoreTakeANewCommentKeepADraftAndShowAndTakeReplies() {
        logIn("15900090501");
        String top = null;
        // 21 top-level comments on c29; top ends as the last one's keyId, and all 21 replies go
        // under it.
        for (int i = 1; i <= 21; i++) {
            top = JsonParser.parseString(call(api().addComment("c29", "第" + i + "条评论", null))).getAsJsonObject().get("keyId").getAsString();
        }
        for (int i = 1; i <= 21; i++) {
            call(api().addComment("c29", "回复" + i, top));
        }
        // Logged out so the screen starts as a visitor and commenting must ask for a login.
        MyApp.getInstance().saveUserInfo(null);

        // The first page of comments, then the next one when the list is scrolled to its end.
        DetailPlayerActivity player = open("c29");
        waitFor(() -> byText(player, "第2条评论") != null);
        // Comments are newest first and a page holds 20 of the 21, so 第21 down to 第2 show and
        // 第1条评论 waits for the next page.
        assertTrue(texts(player).containsAll(Arrays.asList("评论（21）", "第21条评论", "用户501：回复21", "用户501：回复19", "共21条回复 >")));
        assertNull(byText(player, "第1条评论"));
        ScrollView list = player.findViewById(R.id.recycler_view);
        // Scrolling by the content's height reaches the bottom and loads page two.
        list.scrollTo(0, list.getChildAt(0).getHeight());
        waitFor(() -> byText(player, "第1条评论") != null);

        // Commenting asks for a login; a cancelled dialog keeps its draft; a sent comment goes on top.
        player.findViewById(R.id.more).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        logIn("15900090502");
        Dialog dialog = commentDialog(player, R.id.more);
        ((EditText) dialog.findViewById(R.id.et_pinglun)).setText("讲得");
        dialog.cancel();
        dialog = commentDialog(player, R.id.more);
        EditText field = dialog.findViewById(R.id.et_pinglun);
        // The cancelled dialog's text "讲得" is kept for the next one.
        assertEquals("讲得", field.getText().toString());
        field.append("很清楚");
        dialog.findViewById(R.id.iv_send).performClick();
        waitFor(() -> texts(player).contains("评论（22）"));
        List<String> shown = texts(player);
        // The new comment sits two texts below the count title, above the older comments, and the
        // count goes 21 → 22 in both title and tab.
        assertEquals(shown.indexOf("评论（22）") + 2, shown.indexOf("讲得很清楚"));
        assertTrue(shown.indexOf("讲得很清楚") < shown.indexOf("第21条评论"));
        assertEquals("评论22", text(player, R.id.comment_tab));

        // Tapping a comment's replies opens the reply panel with a page of replies and then the next; back closes it.
        View panel = player.findViewById(R.id.reply_panel);
        openReplies(player, "用户501：回复21");
        waitFor(() -> texts(panel).contains("相关回复（21）"));
        assertTrue(texts(panel).containsAll(Arrays.asList("第21条评论", "回复21", "回复2")));
        // The reply panel's first page shows 回复21 down to 回复2; 回复1 arrives after scrolling to its
        // end.
        assertFalse(texts(panel).contains("回复1"));
        ScrollView replies = player.findViewById(R.id.reply_recycler_view);
        replies.scrollTo(0, replies.getChildAt(0).getHeight());
        waitFor(() -> texts(panel).contains("回复1"));
        player.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());

        // A reply keeps its own draft when its dialog is cancelled, and shows in the comment's preview and reply panel.
        clickRow(player, "第20条评论");
        // Tapping a comment row opens a reply dialog, read as Robolectric's latest dialog.
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pinglun)).setText("我也");
        dialog.cancel();
        clickRow(player, "第20条评论");
        dialog = ShadowDialog.getLatestDialog();
        field = dialog.findViewById(R.id.et_pinglun);
        assertEquals("我也", field.getText().toString());
        field.append("这么想");
        dialog.findViewById(R.id.iv_send).performClick();
        // The reply turns up as a one-reply preview under 第20条评论, which then opens the reply
        // panel.
        waitFor(() -> byText(player, "共1条回复 >") != null);
        openReplies(player, "用户502：我也这么想");
        waitFor(() -> texts(panel).containsAll(Arrays.asList("相关回复（1）", "我也这么想")));
    }

    // --- helpers ---

    private ApiService api() {
        return MyApp.getInstance().getApiService();
    }

    /** The data of a call the test makes itself, or "!code:message" when it fails. */
    private String call(Observable<String> request) {
        // Cleared first so the wait cannot pick up a previous call's result.
        reply[0] = null;
        HttpClientManager.getInstance().request(request, "PlayerTest", new ResponseCallback() {
            // Null data becomes an empty string so the wait still ends.
            public void onSuccessData(String data) { reply[0] = data == null ? "" : data; }
            // A failure comes back with a leading "!", e.g. "!1:message".
            public void onFailure(int code, String message) { reply[0] = "!" + code + ":" + message; }
        });
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** A seeded course that still has an unused activation code (the server is shared by all tests). */
    private static String courseWithFreeCode() {
        // Returns the first of these courses that ApiStubServer still has a code for; throws once
        // all four are used.
        for (String id : new String[]{"c05", "c02", "c27", "c01"}) {
            if (server.freeCode(id) != null) {
                return id;
            }
        }
        throw new AssertionError("no activation code left");
    }

    /** Opens the player screen with the intent the course lists use. */
    private DetailPlayerActivity open(String courseId) {
        return open(new Intent(RuntimeEnvironment.getApplication(), DetailPlayerActivity.class)
                .putExtra(DetailPlayerActivity.class.getSimpleName(), courseId));
    }

    /** Starts the screen and waits until its page (down to the comments title) or its error view shows. */
    private DetailPlayerActivity open(Intent intent) {
        ActivityController<DetailPlayerActivity> controller = Robolectric.buildActivity(DetailPlayerActivity.class, intent).setup();
        opened.add(controller);
        DetailPlayerActivity activity = controller.get();
        // Ends on either the error view or a text containing "评论（", the comments title, so a
        // failing server does not hold the wait until it times out; the list's joined string is
        // searched because the count varies.
        waitFor(() -> activity.findViewById(ViewIds.viewNetError).getVisibility() == View.VISIBLE
                || texts(activity).toString().contains("评论（"));
        return activity;
    }

    /** Moves the main looper's clock on; the stand-in player advances with it. */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the clock until the player's position reaches millis, or until the overdue cover shows. */
    private static void playTo(SmartPickVideo video, int millis) {
        // At most millis / 1000 + 5 steps, e.g. 125 for 120000 ms, so a player that stops
        // advancing ends the loop; it stops early at the target or once the "购买" cover shows.
        for (int i = 0; i < millis / 1000 + 5 && video.getCurrentPositionWhenPlaying() < millis
                && !texts(video).contains("购买"); i++) {
            idle(1);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(Activity activity) {
        // The drawable's resource id as Robolectric recorded it, compared with R.drawable.favorite
        // or favorite_border.
        return shadowOf(((ImageView) activity.findViewById(R.id.favorite)).getDrawable()).getCreatedFromResId();
    }

    /** The first shown TextView under the root with exactly that text. */
    private static TextView byText(View root, String text) {
        // Depth first, skipping hidden subtrees; null when nothing matches.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView byText(Activity activity, String text) {
        return byText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the list row that shows the text. */
    private static void clickRow(Activity activity, String text) {
        View view = byText(activity, text);
        // Climbs from the text to the nearest ancestor with a click listener, the row itself.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idles so work the click posted, such as a dialog or a request, runs before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view that opens the comment dialog and returns the dialog. */
    private static Dialog commentDialog(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Lifts a finger on the reply preview that shows the text. */
    private static void openReplies(Activity activity, String text) {
        View preview = byText(activity, text);
        // Climbs to the enclosing RecyclerView, the comment's reply preview.
        while (!(preview instanceof RecyclerView)) {
            preview = (View) preview.getParent();
        }
        // A lone ACTION_UP at (0, 0) with no preceding down; the tests expect this finger lift to
        // open the reply panel.
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
