/*
 * End-to-end login flows run against the server. They cover SMS login, password login with a
 * graphic captcha, and a two-step password reset. They also cover the password rule, the password
 * encoding, and losing the session, either by restarting the server or by logging in from
 * elsewhere. Codes and captchas are read back from the server with lastSmsCode and lastCaptcha.
 * Failures are staged by stopping the server and starting it again on the same port, so the URL
 * the app was given stays valid. clickText only picks text views that have click listeners.
 */
package com.smart.community.property.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritania.android.architecture.utils.BuildConfigUtil;
import com.pritania.android.architecture.utils.Util;
import com.pritania.community.property.R;
import com.smart.community.common.utils.EncodeUtils;
import com.smart.community.property.AppTestCase;
import com.smart.community.property.databinding.ActivityForgotPassStep1Binding;
import com.smart.community.property.databinding.ActivityForgotPassStep2Binding;
import com.smart.community.property.databinding.ActivityLoginPassBinding;
import com.smart.community.property.databinding.ActivityLoginVerCodeBinding;
import com.smart.community.property.databinding.ActivityMainBinding;
import com.smart.community.property.main.CommunityFragment;
import com.smart.community.property.main.CommunityViewModel;
import com.smart.community.property.main.MainActivity;
import com.smart.community.property.main.SwitchCommunityActivity;
import com.smart.community.property.mine.PublishMessageActivity;
import com.smart.community.property.profile.AccountRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

public class LoginTest extends AppTestCase {

    @Test
    public void smsCodeNeedsElevenDigitsAndWrongCodeShowsServerMessage() {
        // Ten digits, so the send button starts disabled. Setting eleven digits must enable it.
        LoginVerCodeActivity login = openSmsLogin("1380000000");
        ActivityLoginVerCodeBinding binding = field(login, "binding");
        TextView send = field(binding, "countDownView");
        assertFalse(send.isEnabled());

        binding.phoneEdit.setText("13800000002");
        idle();
        assertTrue(send.isEnabled());
        send.performClick();
        waitUntil(() -> server.lastSmsCode("13800000002") != null && !send.isEnabled());
        // After sending, the button is disabled and shows a countdown.
        assertTrue(send.getText().toString().endsWith("s后重新发送"));

        // Chooses a code that surely differs from the real one: a real 000000 gives 111111,
        // anything else gives 000000.
        binding.verCodeEdit.setText(server.lastSmsCode("13800000002").equals("000000") ? "111111" : "000000");
        idle();
        binding.sendButton.performClick();
        TextView error = field(binding, "errorText");
        waitUntil(() -> error.getText().length() > 0);
        assertEquals("验证码错误", error.getText().toString());
        // A wrong code shows the server's message and keeps the screen open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void passwordLoginWithCaptchaRefreshesAfterEachError() {
        LoginPassActivity pass = openPasswordLogin(openSmsLogin("13800000001"));
        ActivityLoginPassBinding binding = field(pass, "binding");
        assertEquals("13800000001", binding.accountEdit.getText().toString());
        // Waits for the first captcha. Each later waitForCaptcha passes the previous bitmap, to
        // prove the image was fetched again.
        Bitmap first = waitForCaptcha(binding, null);

        // A correct password with a wrong captcha gives the captcha error and a new image.
        submitPassword(binding, "abc12345", "0000");
        assertEquals("图形验证码错误", ((TextView) field(binding, "errorText")).getText().toString());
        Bitmap second = waitForCaptcha(binding, first);

        // Uses the server's latest captcha, which is the one now shown because the refresh above
        // finished. That leaves the wrong password as the only error.
        submitPassword(binding, "wrong123", server.lastCaptcha());
        assertEquals("账号或密码错误", ((TextView) field(binding, "errorText")).getText().toString());
        waitForCaptcha(binding, second);

        MainActivity main = logInWithPassword(pass, "abc12345");
        assertEquals("13800000001", new AccountRepository(main).findLoggedInAccount().getPhone());
    }

    @Test
    public void passwordLoginWithoutACaptchaIsRefusedAndFetchesOne() {
        LoginVerCodeActivity sms = openSmsLogin("13800000001");
        // The captcha request fails: the server is down while the screen opens.
        int port = server.port();
        // Stopped before the password screen opens, so its first captcha request fails and shows
        // an error.
        server.stop();
        LoginPassActivity pass = openPasswordLogin(sms);
        ActivityLoginPassBinding binding = field(pass, "binding");
        TextView error = field(binding, "errorText");
        waitUntil(() -> error.getText().length() > 0);
        // Started again on the same port, so the app's base URL still reaches it.
        server = BackendServer.start(port);

        // No captcha was ever loaded, so any code is refused as a captcha error, and a new captcha
        // is then fetched.
        submitPassword(binding, "abc12345", "1234");
        assertEquals("图形验证码错误", error.getText().toString());
        waitForCaptcha(binding, null);
    }

    @Test
    public void forgottenPasswordIsResetInTwoStepsAndThenLogsIn() {
        LoginPassActivity pass = openPasswordLogin(openSmsLogin("13800000003"));
        clickText(pass, "忘记密码");
        ForgotPassStep1Activity step1 = followIntent(pass);
        ActivityForgotPassStep1Binding binding1 = field(step1, "binding");
        ((EditText) field(binding1, "etPhone")).setText("13800000003");
        idle();
        ((TextView) field(binding1, "tvCountDown")).performClick();
        waitUntil(() -> server.lastSmsCode("13800000003") != null);
        binding1.etVerCode.setText(server.lastSmsCode("13800000003"));
        idle();
        binding1.btnSubmit.performClick();
        // Step 1 finishes once the code is accepted and starts step 2.
        waitUntil(step1::isFinishing);

        ForgotPassStep2Activity step2 = followIntent(step1);
        ActivityForgotPassStep2Binding binding2 = field(step2, "binding");
        // Generated binding fields for the two password inputs, which have no ids of their own.
        EditText password = field(binding2, "mboundView1");
        EditText confirm = field(binding2, "mboundView2");
        // Letters only fail the two-kinds rule. The next pair passes the rule but doesn't match,
        // and only the third submission is sent.
        password.setText("abcdefgh");
        confirm.setText("abcdefgh");
        idle();
        binding2.btnSubmit.performClick();
        assertEquals("密码应为数字、字母或特殊符号2种及以上组合", ShadowToast.getTextOfLatestToast());
        password.setText("new-pass9");
        confirm.setText("new-pass8");
        idle();
        binding2.btnSubmit.performClick();
        assertEquals("两次输入密码不一致，请重试", ShadowToast.getTextOfLatestToast());
        confirm.setText("new-pass9");
        idle();
        binding2.btnSubmit.performClick();
        waitUntil(() -> "修改密码成功，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog shown during the request has closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Step 2 leads to password login with the phone filled in, and the new password must work
        // there.
        LoginPassActivity again = followIntent(step2);
        ActivityLoginPassBinding binding = field(again, "binding");
        assertEquals("13800000003", binding.accountEdit.getText().toString());
        logInWithPassword(again, "new-pass9");
    }

    @Test
    public void passwordRuleNeedsTwoKindsOfCharacters() {
        // Null is rejected. One kind of character is rejected whatever the length. Two kinds pass,
        // even at six characters ("abc!@#"), and "123_456" passes, so underscore counts as a
        // second kind.
        assertFalse(Util.isPassword(null));
        assertFalse(Util.isPassword("12345678"));
        assertFalse(Util.isPassword("abcdefgh"));
        assertFalse(Util.isPassword("!@#$%^&*"));
        assertTrue(Util.isPassword("abc12345"));
        assertTrue(Util.isPassword("abc!@#"));
        assertTrue(Util.isPassword("123_456"));
    }

    @Test
    public void passwordEncodingIsBase64OverTheAppAlphabetWithoutPadding() {
        // Expected values: standard Base64 of the UTF-8 bytes, padding dropped, each character
        // mapped from A-Za-z0-9+/ to the app's alphabet (computed with base64 and tr).
        String[][] cases = {{"abc", "xgTt"}, {"abc12345", "xgTtOdS0PNe"}, {"密码1", "DzHZD*MAOa"}};
        // The view model and EncodeUtils must give the same output. Without padding, length
        // follows byte count: 3 bytes give 4 characters, 8 give 11, and the 7 UTF-8 bytes of "密码1"
        // give 10.
        LoginViewModel viewModel = new LoginViewModel();
        for (String[] c : cases) {
            byte[] bytes = c[0].getBytes(StandardCharsets.UTF_8);
            assertEquals(c[1], viewModel.encode(bytes));
            assertEquals(c[1], EncodeUtils.encode(bytes));
        }
    }

    @Test
    public void lostSessionLogsOutAndReturnsToLogin() {
        MainActivity main = logInWithPassword(openPasswordLogin(openSmsLogin("13800000001")), "abc12345");
        // Waits for the home requests first, so the only request that meets the restarted server's
        // lost session is the one below.
        waitForHome(main);
        PublishMessageActivity publish = openPublishMessage(main);
        // The server restarts on the same port and so forgets every session.
        int port = server.port();
        server.stop();
        server = BackendServer.start(port);

        // Tapping the message type makes a request, and the lost session answers it with a toast,
        // a logout and a start of the main screen.
        publish.findViewById(R.id.re_message_type).performClick();
        // peek leaves the intent in place for throughMain to take.
        waitUntil(() -> shadowOf(publish).peekNextStartedActivity() != null);
        assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(new AccountRepository(publish).isLoggedIn());
        LoginVerCodeActivity login = throughMain(publish);
        assertEquals("13800000001", ((ActivityLoginVerCodeBinding) field(login, "binding")).phoneEdit.getText().toString());
    }

    @Test
    public void loginElsewhereShowsOfflineDialogOrGoesBack() throws IOException {
        MainActivity main = logInWithPassword(openPasswordLogin(openSmsLogin("13800000001")), "abc12345");
        waitForHome(main);
        // The new login on the same account ends this app's session.
        logInElsewhere("13800000001");

        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.switch_community).performClick();
        SwitchCommunityActivity switchCommunity = followIntent(main);
        // The switch-community screen closes by itself, and the latest dialog is unchanged, so no
        // offline dialog appeared on that path.
        waitUntil(switchCommunity::isFinishing);
        assertSame(before, ShadowDialog.getLatestDialog());

        PublishMessageActivity publish = openPublishMessage(main);
        publish.findViewById(R.id.re_message_type).performClick();
        waitUntil(() -> visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的账号已在其他设备登录"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Not cancelable, so only its button can leave it, and that logs out and starts the main
        // screen.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new AccountRepository(publish).isLoggedIn());
        throughMain(publish);
    }

    private LoginVerCodeActivity openSmsLogin(String phone) {
        // newIntent fills in the phone, and setup runs the screen up to resumed.
        return Robolectric.buildActivity(LoginVerCodeActivity.class,
                LoginVerCodeActivity.newIntent(RuntimeEnvironment.getApplication(), phone)).setup().get();
    }

    private static LoginPassActivity openPasswordLogin(LoginVerCodeActivity smsLogin) {
        clickText(smsLogin, "密码登录");
        return followIntent(smsLogin);
    }

    /** Waits until the captcha image shows a bitmap other than {@code previous}, and returns it. */
    private static Bitmap waitForCaptcha(ActivityLoginPassBinding binding, Bitmap previous) {
        // Compares by identity, so the wait ends once any new bitmap object is shown.
        waitUntil(() -> captcha(binding) != null && captcha(binding) != previous);
        return captcha(binding);
    }

    private static Bitmap captcha(ActivityLoginPassBinding binding) {
        Drawable drawable = binding.graphCode.getDrawable();
        // A placeholder or missing drawable counts as no captcha.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** Types a password and captcha, taps login and waits for the error text. */
    private static void submitPassword(ActivityLoginPassBinding binding, String password, String captcha) {
        TextView error = field(binding, "errorText");
        // Cleared first so the wait sees a new message, even when it repeats the last one.
        error.setText("");
        binding.passwordEdit.setText(password);
        ((EditText) field(binding, "graphCodeEdit")).setText(captcha);
        idle();
        binding.loginButton.performClick();
        waitUntil(() -> error.getText().length() > 0);
    }

    private MainActivity logInWithPassword(LoginPassActivity pass, String password) {
        ActivityLoginPassBinding binding = field(pass, "binding");
        // Waits for the captcha so that lastCaptcha matches the image shown.
        waitForCaptcha(binding, null);
        binding.passwordEdit.setText(password);
        ((EditText) field(binding, "graphCodeEdit")).setText(server.lastCaptcha());
        idle();
        binding.loginButton.performClick();
        waitUntil(pass::isFinishing);
        MainActivity main = followIntent(pass);
        assertNotNull(main);
        return main;
    }

    /** Waits until the home tab's requests have all been answered. */
    private static void waitForHome(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommunityFragment) {
                // Only returns once announcements, pending tasks and push tags are all non-null.
                CommunityViewModel home = field(fragment, "viewModel");
                waitUntil(() -> home.getAnnouncements().getValue() != null
                        && home.getPendingTaskComplaint().getValue() != null && home.getPushTags().getValue() != null);
            }
        }
    }

    private static PublishMessageActivity openPublishMessage(MainActivity main) {
        ((ActivityMainBinding) field(main, "binding")).tab2.performClick();
        idle();
        clickText(main, "发布");
        return followIntent(main);
    }

    /** Logs the account in on another device, as its owner would, which ends the app's session. */
    private void logInElsewhere(String phone) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        // A GET to the SMS endpoint sends a code and returns a key in data. The key, phone and
        // code are then posted to the SMS login as the app's own client would post them.
        body.add("key", JsonParser.parseString(post(BuildConfigUtil.getApiUrl() + "validCode/phone?phone=" + phone, null))
                .getAsJsonObject().get("data"));
        body.addProperty("code", server.lastSmsCode(phone));
        post(BuildConfigUtil.getCommonUrl() + "smsCodeLogin/ESTATE_APP", body.toString());
    }

    /**
     * With a null body it stays a GET. Enabling output turns it into a POST. getInputStream throws
     * for HTTP error replies, failing the test.
     */
    private static String post(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Creates the main screen that {@code from} started, which sends a logged-out user on to the
     * login screen, and returns that login screen. Main finishes in onCreate, so it is not resumed.
     */
    private static LoginVerCodeActivity throughMain(Activity from) {
        // Takes the intent, so it can't be followed again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Only create is run, because main finishes in onCreate.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).create().get();
        assertTrue(main.isFinishing());
        return followIntent(main);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text view with this text, as its android:onClick would be tapped. */
    private static void clickText(Activity activity, String text) {
        // Unlike byText, this skips text views without click listeners and doesn't check
        // visibility.
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
