package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Stand-in for the JPush Android SDK: a notification handed to JPushMessageReceiver. Only the
 * members this app calls.
 */
public class NotificationMessage implements Serializable {
    /**
     * The extras the sender attached, as a JSON object string.
     */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
