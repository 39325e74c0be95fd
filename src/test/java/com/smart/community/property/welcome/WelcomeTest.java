/*
 * Checks where the launch screen sends the user: with no saved login it opens SMS login, and with
 * a saved login it opens main. The launch tests idle the main looper for one second so the delayed
 * routing runs without real waiting.
 */
package com.smart.community.property.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.smart.community.property.AppTestCase;
import com.smart.community.property.login.LoginVerCodeActivity;
import com.smart.community.property.main.MainActivity;
import com.smart.community.property.profile.AccountRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class WelcomeTest extends AppTestCase {

    @Test
    public void newInstallRoutesToSmsLogin() {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        LoginVerCodeActivity login = followIntent(welcome);
        assertTrue(welcome.isFinishing());
        assertTrue(visibleTexts(login.getWindow().getDecorView()).contains("发送验证码"));
    }

    @Test
    public void smsLoginOpensMainAndIsRemembered() {
        MainActivity main = logIn("13800000001");
        // logIn goes through SMS login; a fresh repository then reports the account as stored.
        assertTrue(new AccountRepository(main).isLoggedIn());
    }

    @Test
    public void loggedInAccountRoutesToMain() {
        ActivityController<Welcome> controller = Robolectric.buildActivity(Welcome.class).create();
        // The login is saved after create but before start and resume, and routing still picks
        // main, so the stored state is read after create.
        new AccountRepository(controller.get()).saveLogin("13800000001", "token");
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
