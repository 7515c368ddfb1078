// Stand-in for Alibaba Cloud Push's MessageReceiver: a BroadcastReceiver that hands what it
// receives to the app's overrides. The broadcasts it takes (declare them in the receiver's
// intent-filter) and their extras:
//   ACTION_NOTIFICATION          EXTRA_TITLE, EXTRA_SUMMARY, EXTRA_EXTRA_MAP (JSON object of strings)
//                                -> shows the notification (CloudPushService's small icon, the app's
//                                first notification channel); opening it sends ACTION_NOTIFICATION_OPENED
//                                with the same extras to this receiver
//                                -> onNotification(context, title, summary, Map)
//   ACTION_NOTIFICATION_OPENED   EXTRA_TITLE, EXTRA_SUMMARY, EXTRA_EXTRA_MAP
//                                -> onNotificationOpened(context, title, summary, JSON string)
//   ACTION_NOTIFICATION_REMOVED  EXTRA_MESSAGE_ID -> onNotificationRemoved(context, messageId)
//   ACTION_MESSAGE               EXTRA_MESSAGE_ID, EXTRA_TITLE, EXTRA_CONTENT
//                                -> onMessage(context, CPushMessage)
package com.alibaba.sdk.android.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.NOTIFICATION";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.sdk.android.push.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.sdk.android.push.NOTIFICATION_REMOVED";
    public static final String ACTION_MESSAGE = "com.alibaba.sdk.android.push.MESSAGE";

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_EXTRA_MAP = "extraMap";
    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String EXTRA_CONTENT = "content";

    private static final AtomicInteger sNextId = new AtomicInteger();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String title = intent.getStringExtra(EXTRA_TITLE);
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        String extraMap = intent.getStringExtra(EXTRA_EXTRA_MAP);
        if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotificationOpened(context, title, summary, extraMap);
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra(EXTRA_MESSAGE_ID));
        } else if (ACTION_NOTIFICATION.equals(action)) {
            showNotification(context, intent, title, summary);
            onNotification(context, title, summary, toMap(extraMap));
        } else if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, new CPushMessage(intent.getStringExtra(EXTRA_MESSAGE_ID), title,
                    intent.getStringExtra(EXTRA_CONTENT)));
        }
    }

    private void showNotification(Context context, Intent intent, String title, String summary) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        List<NotificationChannel> channels = manager.getNotificationChannels();
        String channelId = channels.isEmpty() ? "push" : channels.get(0).getId();
        if (channels.isEmpty()) {
            manager.createNotificationChannel(new NotificationChannel(channelId, "推送", NotificationManager.IMPORTANCE_HIGH));
        }
        CloudPushService service = PushServiceFactory.getCloudPushService();
        int icon = service != null && service.getNotificationSmallIcon() != 0 ? service.getNotificationSmallIcon()
                : context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon;
        int id = sNextId.incrementAndGet();
        Intent opened = new Intent(ACTION_NOTIFICATION_OPENED).setClass(context, getClass()).putExtras(intent);
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, opened,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new Notification.Builder(context, channelId).setSmallIcon(icon).setContentTitle(title)
                .setContentText(summary).setContentIntent(contentIntent).setAutoCancel(true).build());
    }

    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            // Not a JSON object: the map stays empty.
        }
        return map;
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    /**
     * This receiver never calls onNotificationClickedWithNoAction or onNotificationReceivedInApp.
     * Alibaba Cloud Push's own receiver calls them for notifications opened without an action and
     * for notifications that arrive while the app is in the foreground.
     */
    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String messageId);
}
