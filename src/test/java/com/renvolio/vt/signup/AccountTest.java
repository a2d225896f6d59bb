/*
 * Drives the account flows through the app's real screens under Robolectric: registration with an
 * SMS code, login, an expired session, finding and changing the password, changing the phone, the
 * nickname, the avatar, and logout with its play-time upload. Tests act by setting text and
 * clicking views. They then check toasts, started activities, the user held by MyApp, the state
 * kept by `server`, and the EventBus codes collected by Events. Results that wait on a request are
 * polled with waitFor, while checks made on the spot are asserted directly. Events is registered
 * inside a test and unregistered after each one.
 */
package com.renvolio.vt.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvolio.vt.signup.activity.ChangePhoneStepOne;
import com.renvolio.vt.signup.activity.ChangePhoneStepTwo;
import com.renvolio.vt.signup.activity.FindPwdActivity;
import com.renvolio.vt.signup.activity.LoginActivity;
import com.renvolio.vt.signup.activity.MainActivity;
import com.renvolio.vt.signup.activity.ModifyPwdActivity;
import com.renvolio.vt.signup.activity.RegisterActivity;
import com.renvolio.vt.signup.activity.WebActivity;
import com.renvolio.vt.signup.bean.UserInfo;
import com.renvolio.vt.signup.event.EventMessage;
import com.renvolio.vt.signup.util.PrefsStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The account jobs run from the app's screens against the stand-in server. */
public class AccountTest extends AppTestBase {
    /** Records the event codes that the screens post. */
    public static class Events {
        /**
         * Codes are kept in arrival order; tests only use contains, so order and repeats are not
         * checked.
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMessage message) {
            codes.add(message.getCode());
        }
    }

    /** The colours of the TakePhoto stand-in's placeholder photos. */
    private static final int CAMERA = 0xFF607D8B;
    /**
     * Compared with the centre pixel of the image the server serves and with pixel (5,5) of the
     * bitmap shown, so the two colours must differ for camera and album to be told apart.
     */
    private static final int ALBUM = 0xFF8BC34A;

    private final Events events = new Events();
    private ActivityController<MainActivity> mainScreen;

    @After
    public void stopRecording() {
        // Only some tests register the recorder, and the default bus is shared by the whole
        // process, so it is removed only when present to keep later tests from seeing old codes.
        if (EventBus.getDefault().isRegistered(events)) {
            EventBus.getDefault().unregister(events);
        }
    }

    /**
     * Casting to TextView also covers EditText fields, since EditText extends TextView.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // performClick runs the click listener at once on this thread; any request it starts
        // finishes later.
        activity.findViewById(id).performClick();
    }

    private static void toastIs(String text) {
        // Polls because these toasts appear only after a server reply, whereas validation toasts
        // are asserted straight after the click.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Intent nextStarted() {
        // Each call takes the next queued intent off the queue and returns null once it is empty,
        // so a test sees every started screen exactly once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String started() {
        Intent intent = nextStarted();
        // A short class name such as ".activity.LoginActivity" has everything up to its last dot
        // removed by the regex, leaving "LoginActivity".
        return intent == null ? null : intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    /** The main screen on its My tab. */
    private MainActivity myTab() {
        // Kept in a field so that a test can later drive this activity's lifecycle, as the
        // settings logout test does.
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        waitFor(() -> main.findViewById(R.id.my_tab) != null);
        click(main, R.id.my_tab);
        // The tab underlines its logout button once its views are set up.
        waitFor(() -> main.findViewById(R.id.logoutButton) != null
                && (((TextView) main.findViewById(R.id.logoutButton)).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        // Drops the intents started while opening the tab, so started() only returns screens
        // opened by later clicks.
        clearStarted();
        return main;
    }

    private static AlertDialog dialog() {
        // The cast assumes the latest dialog is an AlertDialog, which holds for the confirm and
        // nickname dialogs used here.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void registerWithSmsCodeAndOpenTheAgreement() {
        String mobile = "13900000101";
        Activity login = follow(launch(MainActivity.class, null));
        click(login, R.id.register_button);
        Activity register = follow(login);
        assertTrue(register instanceof RegisterActivity);
        Button codeButton = register.findViewById(R.id.btn_code);
        // Seven digits are rejected without a request, so the button stays enabled with its
        // original label.
        type(register, R.id.et_phone, "1390000");
        codeButton.performClick();
        assertEquals("请输入有效手机号！", ShadowToast.getTextOfLatestToast());
        assertTrue(codeButton.isEnabled());
        assertEquals("获取验证码", codeButton.getText().toString());

        type(register, R.id.et_phone, mobile);
        codeButton.performClick();
        toastIs("验证码已发送到您的手机上，请注意查收！");
        assertFalse(codeButton.isEnabled());
        assertEquals("60s", codeButton.getText().toString());
        // The countdown starts at 60 s; idling the main looper for one second moves it to 59 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", codeButton.getText().toString());
        String code = server.lastCode(mobile);
        assertNotNull(code);

        click(register, R.id.btn_register);
        // The agreement box is checked before any other field, even with name, password and code
        // empty.
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        type(register, R.id.et_name, "新用户");
        type(register, R.id.et_password, "secret9");
        type(register, R.id.et_confirm_password, "secret9");
        click(register, R.id.btn_register);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        // Picks a code that surely differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.btn_register);
        toastIs("验证码错误");
        assertTrue(register.findViewById(R.id.btn_register).isEnabled());
        // A rejected code must leave no account behind on the server.
        assertFalse(server.hasUser(mobile));

        type(register, R.id.et_code, code);
        click(register, R.id.btn_register);
        toastIs("注册成功，可以登录了！");
        assertTrue(register.isFinishing());
        assertEquals("secret9", server.password(mobile));

        // The finishing register screen still takes the agreement click and starts the web screen.
        click(register, R.id.tv_user_agreement);
        Activity web = follow(register);
        assertTrue(web instanceof WebActivity);
        assertFalse(web.isFinishing());
    }

    @Test
    public void firstLaunchLoginStoresTheUserAndRemembersThePhone() {
        String mobile = "13900000102";
        server.addUser(mobile, "right1", "小刚");
        // Registered before launch so that the code posted during login is captured.
        EventBus.getDefault().register(events);
        MainActivity main = launch(MainActivity.class, null);
        Activity login = follow(main);
        assertTrue(login instanceof LoginActivity);

        click(login, R.id.login_button);
        assertEquals("账号或密码不能为空！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone_edit, mobile);
        type(login, R.id.password_edit, "wrong1");
        click(login, R.id.login_button);
        toastIs("密码错误");
        assertNull(MyApp.getInstance().getUserInfo());

        type(login, R.id.password_edit, "right1");
        ((CheckBox) login.findViewById(R.id.remember_check_box)).setChecked(true);
        click(login, R.id.login_button);
        waitFor(login::isFinishing);
        assertEquals(mobile, MyApp.getInstance().getUserInfo().getMobile());
        assertNotNull(MyApp.getInstance().getUserInfo().getToken());
        // The login posts an event with code 1004.
        assertTrue(events.codes.contains(1004));

        LoginActivity again = launch(LoginActivity.class, null);
        assertEquals(mobile, ((TextView) again.findViewById(R.id.phone_edit)).getText().toString());
    }

    @Test
    public void expiredSessionDialogOpensLogin() {
        logIn("13900000103");
        MainActivity main = myTab();
        // After this the server rejects the logged-in user's token, so the next request made from
        // the nickname dialog fails.
        server.expireTokens();
        click(main, R.id.nicknameLayout);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both clearing the user and showing the second dialog follow the failed request, so both
        // are awaited together.
        waitFor(() -> MyApp.getInstance().getUserInfo() == null && dialog().isShowing());
        assertEquals("去登录", dialog().getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitFor(() -> !dialog().isShowing());
        assertEquals("LoginActivity", started());
    }

    private static void findPassword(Activity find, String mobile, String newPassword) {
        assertTrue(find instanceof FindPwdActivity);
        // With every field empty the missing code is reported first; the order of checks is code,
        // new password, confirm password, then match.
        click(find, R.id.submit_button);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        type(find, R.id.phone_edit, mobile);
        click(find, R.id.get_code_button);
        toastIs("验证码已发送到您的手机上，请注意查收！");
        type(find, R.id.code_edit, server.lastCode(mobile));
        click(find, R.id.submit_button);
        assertEquals("新密码不能为空！", ShadowToast.getTextOfLatestToast());
        type(find, R.id.password_edit, newPassword);
        click(find, R.id.submit_button);
        assertEquals("确认密码不能为空！", ShadowToast.getTextOfLatestToast());
        // Appending "x" makes the confirmation differ by one character.
        type(find, R.id.confirm_pwd_edit, newPassword + "x");
        click(find, R.id.submit_button);
        assertEquals("两遍密码输入不一致！", ShadowToast.getTextOfLatestToast());
        type(find, R.id.confirm_pwd_edit, newPassword);
        click(find, R.id.submit_button);
        toastIs("密码找回成功，可以用新密码登录了！");
        assertTrue(find.isFinishing());
        assertEquals(newPassword, server.password(mobile));
    }

    @Test
    public void findPasswordLoggedOutAndLoggedIn() {
        server.addUser("13900000104", "old104", "甲");
        Activity login = follow(launch(MainActivity.class, null));
        click(login, R.id.find_password_text);
        findPassword(follow(login), "13900000104", "new104");

        logIn("13900000105");
        MainActivity main = myTab();
        click(main, R.id.modifyPwdLayout);
        Activity modify = follow(main);
        // From the modify screen the link finishes that screen before the find screen opens.
        click(modify, R.id.find_password_text);
        assertTrue(modify.isFinishing());
        findPassword(follow(modify), "13900000105", "new105");
    }

    @Test
    public void modifyPassword() {
        String mobile = "13900000106";
        logIn(mobile);
        MainActivity main = myTab();
        click(main, R.id.settingLayout);
        Activity setting = follow(main);
        click(setting, R.id.layout_password);
        Activity modify = follow(setting);
        assertTrue(modify instanceof ModifyPwdActivity);
        click(modify, R.id.submit_button);
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        // The account created by logIn has the password "pass123", so this old password is wrong.
        type(modify, R.id.old_pwd_edit, "bad123");
        type(modify, R.id.new_pwd_edit, "new106");
        type(modify, R.id.confirm_pwd_edit, "new107");
        // The mismatch is caught on the device before any request; the wrong old password is only
        // rejected in the server's reply below.
        click(modify, R.id.submit_button);
        assertEquals("两遍密码输入不一致！", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.confirm_pwd_edit, "new106");
        click(modify, R.id.submit_button);
        toastIs("原密码错误");
        assertFalse(modify.isFinishing());
        type(modify, R.id.old_pwd_edit, "pass123");
        click(modify, R.id.submit_button);
        toastIs("密码修改成功！");
        assertTrue(modify.isFinishing());
        assertEquals("new106", server.password(mobile));
    }

    @Test
    public void changePhoneFromSettingsUpdatesMyTabAndSettings() {
        String oldMobile = "13900000107";
        String newMobile = "13900000108";
        logIn(oldMobile);
        MainActivity main = myTab();
        click(main, R.id.settingLayout);
        Activity setting = follow(main);
        click(setting, R.id.layout_mobile);
        Activity one = follow(setting);
        assertTrue(one instanceof ChangePhoneStepOne);
        // Step one shows the current number once it has loaded.
        waitFor(() -> texts(one).contains(oldMobile));
        click(one, R.id.codeButton);
        toastIs("验证码已发送到您的手机上，请注意查收！");
        type(one, R.id.codeInput, server.lastCode(oldMobile));
        click(one, R.id.submitButton);
        waitFor(one::isFinishing);

        Activity two = follow(one);
        assertTrue(two instanceof ChangePhoneStepTwo);
        type(two, R.id.newPhoneInput, "1390000");
        click(two, R.id.codeButton);
        assertEquals("请输入有效的手机号！", ShadowToast.getTextOfLatestToast());
        type(two, R.id.newPhoneInput, newMobile);
        click(two, R.id.codeButton);
        toastIs("验证码已发送到您的手机上，请注意查收！");
        click(two, R.id.submitButton);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        type(two, R.id.codeInput, server.lastCode(newMobile));
        click(two, R.id.submitButton);
        toastIs("手机更换成功！");
        assertTrue(two.isFinishing());

        // The server moves the account to the new number, and both the My tab and the settings
        // screen, still alive underneath, must show it.
        assertEquals(newMobile, MyApp.getInstance().getUserInfo().getMobile());
        assertTrue(server.hasUser(newMobile));
        assertFalse(server.hasUser(oldMobile));
        assertEquals(newMobile, ((TextView) main.findViewById(R.id.mobileText)).getText().toString());
        assertEquals(newMobile, ((TextView) setting.findViewById(R.id.tv_mobile)).getText().toString());
    }

    /**
     * Depth-first search that returns the first EditText found in the tree, or null if there is
     * none.
     */
    private static EditText input(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = input(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the nickname dialog and submits the text. */
    private static void rename(Activity screen, int layoutId, String name) {
        click(screen, layoutId);
        // The dialog's field is found by searching its window, not by id.
        input(dialog().getWindow().getDecorView()).setText(name);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog().isShowing());
    }

    @Test
    public void myTabLoggedOutAndLoggedInWithAboutUs() {
        MainActivity main = myTab();
        assertTrue(main.findViewById(R.id.loginButton).isShown());
        assertFalse(main.findViewById(R.id.loggedInView).isShown());
        // Each row is clicked and checked on its own, because started() consumes one intent per
        // click.
        for (int id : new int[]{R.id.historyLayout, R.id.exchangeLayout, R.id.courseLayout,
                R.id.collectionLayout, R.id.settingLayout, R.id.loginButton}) {
            click(main, id);
            assertEquals("LoginActivity", started());
        }
        click(main, R.id.aboutUsLayout);
        Activity about = follow(main);
        click(about, R.id.serviceAgreementButton);
        Activity web = follow(about);
        assertTrue(web instanceof WebActivity);
        assertFalse(web.isFinishing());
        click(main, R.id.agreementView);
        assertFalse(follow(main).isFinishing());

        // From here the same checks run logged in, on a new MainActivity built by myTab.
        logIn("13900000109");
        MainActivity loggedIn = myTab();
        assertFalse(loggedIn.findViewById(R.id.loginButton).isShown());
        assertTrue(texts(loggedIn).contains("13900000109"));
        assertTrue(texts(loggedIn).contains("用户109"));
        ImageView avatar = loggedIn.findViewById(R.id.avatarView);
        waitFor(() -> avatar.getDrawable() != null);
    }

    @Test
    public void nicknameFromMyTabAndSettings() {
        String mobile = "13900000110";
        logIn(mobile);
        MainActivity main = myTab();
        // Text made only of spaces counts as empty here; the settings screen below shows a
        // different toast for empty text.
        rename(main, R.id.nicknameLayout, "  ");
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        rename(main, R.id.nicknameLayout, "小新");
        // The server is awaited first, and only then is the text on screen checked.
        waitFor(() -> "小新".equals(server.nickname(mobile)));
        assertTrue(texts(main).contains("小新"));

        click(main, R.id.settingLayout);
        Activity setting = follow(main);
        assertTrue(texts(setting).contains("小新"));
        rename(setting, R.id.layout_nickname, "");
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        rename(setting, R.id.layout_nickname, "小旧");
        waitFor(() -> "小旧".equals(server.nickname(mobile)));
        assertTrue(texts(setting).contains("小旧"));
        assertEquals("小旧", MyApp.getInstance().getUserInfo().getNickname());
    }

    /** Picks a photo from the avatar's sheet and checks what the server then serves and the view shows. */
    private static void pickAvatar(Activity screen, int avatarId, String source, int color) throws Exception {
        // Needs the user to already have a non-null avatar URL, because the wait below compares
        // against it.
        String before = MyApp.getInstance().getUserInfo().getAvatar();
        click(screen, avatarId);
        // Rows are expected to be TextViews sitting directly under the sheet's content view.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup rows = (ViewGroup) sheet.getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // There is no break, so every row with a matching title is clicked.
            if (source.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
        waitFor(() -> !before.equals(MyApp.getInstance().getUserInfo().getAvatar()));
        String url = MyApp.getInstance().getUserInfo().getAvatar();
        // The new URL must point at the server, showing the photo was uploaded rather than kept on
        // the device.
        assertTrue(url, url.startsWith(server.baseUrl()));
        BufferedImage served = ImageIO.read(new URL(url));
        assertEquals(color, served.getRGB(served.getWidth() / 2, served.getHeight() / 2));
        ImageView view = screen.findViewById(avatarId);
        // Waits until the view shows a bitmap of the expected colour, which also rules out a
        // placeholder drawable.
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(5, 5) == color);
    }

    @Test
    public void avatarFromCameraAndAlbumOnMyTabAndSettings() throws Exception {
        logIn("13900000111");
        // Granted up front so that picking a source goes straight to the photo with no permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = myTab();
        pickAvatar(main, R.id.avatarView, "拍照", CAMERA);
        pickAvatar(main, R.id.avatarView, "从相册选择", ALBUM);
        click(main, R.id.settingLayout);
        Activity setting = follow(main);
        pickAvatar(setting, R.id.iv_avatar, "拍照", CAMERA);
        pickAvatar(setting, R.id.iv_avatar, "从相册选择", ALBUM);
    }

    /** Two stored play times, and a server that fails the next upload. */
    private static void storePlayTimesAndFail(String keyId) {
        // Times are in milliseconds: 65400 ms for c01 and 30000 ms for c02, which the server later
        // reports as 65 s and 30 s.
        PrefsStore store = new PrefsStore("play_time" + keyId);
        store.savePlayTime("c01", 65400);
        store.savePlayTime("c02", 30000);
        // Makes the next upload fail, so the first logout attempt has to stop.
        server.setFailing(true);
    }

    private void assertLoggedOutAfterOneUploadEach(String mobile, String keyId) {
        waitFor(() -> MyApp.getInstance().getUserInfo() == null);
        // Exact totals of 65 and 30 after a failed and then a successful attempt show each
        // course's time counted once.
        assertEquals(65, server.usedSeconds(mobile, "c01"));
        assertEquals(30, server.usedSeconds(mobile, "c02"));
        // Stored times are cleared only after the upload succeeds.
        assertTrue(new PrefsStore("play_time" + keyId).getPlayTimes().isEmpty());
        // Logout posts an event with code 1005.
        assertTrue(events.codes.contains(1005));
    }

    @Test
    public void logOutFromMyTabUploadsPlayTimesFirst() {
        String mobile = "13900000112";
        UserInfo user = logIn(mobile);
        MainActivity main = myTab();
        EventBus.getDefault().register(events);
        storePlayTimesAndFail(user.getKeyId());
        click(main, R.id.logoutButton);
        // Logout on the My tab asks for confirmation first; in settings the button logs out
        // without a dialog.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toastIs("退出失败，请重试！");
        // A failed upload keeps the user logged in and the button usable, so the logout can be
        // tried again.
        assertNotNull(MyApp.getInstance().getUserInfo());
        assertTrue(main.findViewById(R.id.logoutButton).isEnabled());
        assertTrue(main.findViewById(R.id.loggedInView).isShown());

        server.setFailing(false);
        click(main, R.id.logoutButton);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertLoggedOutAfterOneUploadEach(mobile, user.getKeyId());
        assertTrue(main.findViewById(R.id.loginButton).isShown());
    }

    @Test
    public void logOutFromSettingsUploadsPlayTimesFirst() {
        String mobile = "13900000113";
        UserInfo user = logIn(mobile);
        MainActivity main = myTab();
        click(main, R.id.settingLayout);
        Activity setting = follow(main);
        EventBus.getDefault().register(events);
        storePlayTimesAndFail(user.getKeyId());
        click(setting, R.id.btn_logout);
        toastIs("退出失败，请重试！");
        assertNotNull(MyApp.getInstance().getUserInfo());
        assertTrue(setting.findViewById(R.id.btn_logout).isEnabled());

        server.setFailing(false);
        click(setting, R.id.btn_logout);
        assertLoggedOutAfterOneUploadEach(mobile, user.getKeyId());
        assertTrue(setting.isFinishing());
        // Takes the main screen through stop and resume, as happens when returning from the
        // finished settings screen; after that it must show the login button.
        mainScreen.pause().stop().restart().resume();
        assertTrue(main.findViewById(R.id.loginButton).isShown());
    }
}
