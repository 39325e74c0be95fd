/*
 * Handles JPush notification callbacks. An arrived notification is only logged. An opened
 * notification has its extras parsed as JSON, and the "msgId" field is passed to
 * MessageDetailActivity, which fetches and shows that message.
 */
package com.smart.community.property.jpush;

import android.content.Context;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.pritania.android.architecture.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends JPushMessageReceiver{
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);

        Logger.i(notificationMessage.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);

        Logger.i("onNotifyMessageOpened, " + notificationMessage.toString());

        String extras = notificationMessage.notificationExtras;
        try {
            JSONObject jsonObject = new JSONObject(extras);
            // optString does not throw for a missing key, so the detail screen still opens, with
            // an empty id.
            String msgId = jsonObject.optString("msgId");

            MessageDetailActivity.start(context, msgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
