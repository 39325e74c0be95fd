/*
 * Base class for the app's Robolectric tests. Before each test it starts a new BackendServer, sets
 * its URL as the property.server system property, and clears the static token, the community
 * fields and two library caches, so one test's state doesn't reach the next. The main looper is
 * paused, so posted work runs only when a helper idles it. Server replies arrive on other threads,
 * so tests poll with waitUntil, which idles the looper on each round. The helpers act on screens
 * as a user would: logIn goes through SMS login, followIntent builds whichever activity a screen
 * started, and byText, tap and visibleTexts find and click views by their shown text.
 */
package com.smart.community.property;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.smart.community.common.utils.OkHttpClientUtil;
import com.smart.community.property.databinding.ActivityLoginVerCodeBinding;
import com.smart.community.property.login.LoginVerCodeActivity;
import com.smart.community.property.login.LoginViewModel;
import com.smart.community.property.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in, started in-process per test.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestCase {

    /**
     * The current test's server. Tests that restart it on the same port assign a new instance
     * here, so stopServer stops whichever one is live at the end.
     */
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Started with 0; tests that restart the server read the chosen port back with
        // server.port().
        server = BackendServer.start(0);
        // Set before the test builds any screen, and cleared in stopServer so a later test never
        // sees this server's URL.
        System.setProperty("property.server", server.url());
        // These are statics and outlive each test in the same JVM. Resetting them starts every
        // test with no token and no community. BaseActivity2Test relies on this when it sets
        // communityId itself.
        OkHttpClientUtil.setToken(null);
        App.communityId = null;
        App.communityName = null;
        // These statics would outlive the application Robolectric makes anew for each test.
        ((Map<?, ?>) staticField(FileProvider.class, "sCache").get(null)).clear();
        // LocalBroadcastManager.getInstance makes a new instance when this is null, so the next
        // caller gets one bound to this test's application.
        staticField(LocalBroadcastManager.class, "mInstance").set(null, null);
    }

    /**
     * Opens a private static field of a library class. If the library has no field by that name,
     * NoSuchFieldException fails the setup.
     */
    private static Field staticField(Class<?> owner, String name) throws NoSuchFieldException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("property.server");
    }

    /**
     * Logs in with an SMS code on the app's login screen, as a user would, and returns the main
     * screen that the login opens.
     */
    public MainActivity logIn(String phone) {
        // newIntent fills in the phone, and setup runs create, start and resume.
        LoginVerCodeActivity login = Robolectric.buildActivity(LoginVerCodeActivity.class,
                LoginVerCodeActivity.newIntent(RuntimeEnvironment.getApplication(), phone))
                .setup().get();
        // Asks the server to send a code. The view model's key is filled in when the reply
        // arrives, and the login request is sent only after that.
        login.onGetVerCodeClicked(null);
        LoginViewModel viewModel = field(login, "viewModel");
        waitUntil(() -> viewModel.getKey().getValue() != null);
        ActivityLoginVerCodeBinding binding = field(login, "binding");
        // The code is read back from the server, so the test works with whatever code the server
        // generated.
        binding.verCodeEdit.setText(server.lastSmsCode(phone));
        login.onLoginButtonClicked(null);
        // The login screen finishes once the login succeeds, and followIntent builds the screen it
        // started. If the login fails, waitUntil times out after 30 seconds.
        waitUntil(login::isFinishing);
        return followIntent(login);
    }

    /** Reads a private field, e.g. a screen's binding or view model. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        // Walks up the superclass chain because a field such as binding may be declared on a base
        // class. The first class that declares the name wins. The cast is unchecked, so a wrong T
        // only fails where the caller uses the value.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // Each round idles the main looper first, so results posted from background threads are
        // applied before the condition is checked. It then sleeps 20 ms so those threads can make
        // progress. A condition that is already true returns after a single idle, and PushTest
        // uses waitUntil with a condition of true for exactly that.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts, as the system would, the activity that {@code from} started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T followIntent(Activity from) {
        // Intents the activity started come first. Those started through the application context
        // come next, for example from a broadcast receiver. getNextStartedActivity removes the
        // intent it returns, so a second call for the same start finds nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        try {
            // Needs an explicit component, because the class to build is loaded by its name.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown text view under {@code root} whose text is exactly {@code text}, or null. */
    public static View byText(View root, String text) {
        // A subtree that isn't VISIBLE is skipped with all its children. The search is depth-first
        // and returns the first match in child order. contentEquals compares styled text by its
        // characters.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger pulling the view down from near its top. */
    public static void pullDown(View view) {
        // All the events share one timestamp. The finger goes down at y 100, moves to 300 and then
        // 600 at x 100, and lifts at 600, the last move point, for a 500-pixel pull.
        long now = SystemClock.uptimeMillis();
        int[] ys = {100, 300, 600};
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, ys[2], 0));
    }

    /** Clicks the nearest clickable view holding the shown text, as a finger on it would. */
    public static void tap(View root, String text) {
        View view = byText(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + visibleTexts(root));
        }
        // A matched label inside a list row is often not clickable itself, so the loop climbs to
        // the nearest clickable ancestor, which is the view a finger's tap would reach.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The texts of the shown text views under {@code view}, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    /**
     * Visits views in pre-order, so texts come out in layout order. A TextView with empty text
     * contributes its hint in brackets, for example an empty field's hint, and one with neither
     * adds nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
