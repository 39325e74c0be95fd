/*
 * Simulates the push service reporting a tapped notification. open sends the JPushMessageReceiver
 * action to the app's package with a NotificationMessage carrying the extras. JSON extras with a
 * msgId must open MessageDetailActivity on that message's page. Extras that aren't JSON must open
 * nothing, whether started from the main screen or the application.
 */
package com.smart.community.property.jpush;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pritania.community.property.R;
import com.smart.community.property.AppTestCase;
import com.smart.community.property.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * A push notification opened on the device, delivered by the push service to JPushReceiver.
 */
public class PushTest extends AppTestCase {

    @Test
    public void openedNotificationShowsItsMessage() {
        // Logs in first so there is a main screen and a session.
        MainActivity main = logIn("13800000001");
        open("{\"msgId\":\"m06\"}");

        // followIntent finds the detail whether it was started from main or from the application
        // context.
        MessageDetailActivity detail = followIntent(main);
        BridgeWebView webView = detail.findViewById(R.id.web_view);
        waitUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The message path appears URL-encoded in the loaded URL, with "/" as %2F, because it is
        // passed as a query value.
        assertTrue(url, url.contains("userType=2") && url.contains("message%2Fm06") && url.contains("voteUrl="));
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).contains("关于增设电动车充电桩的投票"));
    }

    @Test
    public void badExtrasOpenNothing() {
        MainActivity main = logIn("13800000001");
        // Key=value text, not JSON, so no msgId can be read.
        open("msgId=m06");
        assertNull(shadowOf(main).getNextStartedActivity());
        // Both places followIntent looks are checked, so nothing was started from either.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** What the push service sends the app when the user taps a notification. */
    private static void open(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        Context app = RuntimeEnvironment.getApplication();
        // setPackage sends the broadcast only to this app's receivers.
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_TYPE, JPushMessageReceiver.TYPE_NOTIFICATION_OPENED)
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, message));
        // A condition that is already true makes waitUntil idle the main looper once, which
        // delivers the broadcast.
        waitUntil(() -> true);
    }
}
