/*
 * Checks that a screen's network hooks fire only when connectivity changes state. CountingScreen
 * extends SystemMessageListActivity and counts calls to onNetworkConnected and
 * onNetworkDisconnected. The test sets the shadowed active network and sends a connectivity
 * broadcast for each step. The steps are disconnected, disconnected again, then connected, and
 * each hook must fire exactly once, so a repeated state must not call a hook again.
 */
package com.smart.community.property;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.smart.community.property.message.SystemMessageListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

public class BaseActivity2Test extends AppTestCase {

    /** A screen on BaseActivity2 that counts the network hooks. */
    public static class CountingScreen extends SystemMessageListActivity {
        /**
         * Package-private so the test reads the counts directly after idling.
         */
        int connected;
        int disconnected;

        @Override
        protected void onNetworkConnected() {
            connected++;
        }

        @Override
        protected void onNetworkDisconnected() {
            disconnected++;
        }
    }

    @Test
    public void connectivityChangesCallTheHooksOnTransitionsOnly() {
        // Set directly, since this test doesn't log in. startServer resets it before the next
        // test.
        App.communityId = "p1";
        CountingScreen screen = Robolectric.buildActivity(CountingScreen.class).setup().get();
        ConnectivityManager manager =
                (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);

        setConnected(manager, false);
        // The same state a second time; if this called onNetworkDisconnected, disconnected would
        // be 2 and the test would fail.
        setConnected(manager, false);
        setConnected(manager, true);

        assertEquals(1, screen.disconnected);
        assertEquals(1, screen.connected);
    }

    private static void setConnected(ConnectivityManager manager, boolean connected) {
        // Changes what getActiveNetworkInfo returns. The broadcast then prompts receivers to read
        // it, and the idle delivers the broadcast, since the looper is paused.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
