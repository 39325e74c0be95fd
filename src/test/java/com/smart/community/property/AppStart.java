package com.smart.community.property;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.smart.community.property.welcome.Welcome;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The app's start, as the README's start command runs it: creates App, launches the launcher screen,
 * lets it route, and prints the screen reached with its visible texts.
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() {
        System.out.println("backend stand-in at " + server.url());
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity screen = followIntent(welcome);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
