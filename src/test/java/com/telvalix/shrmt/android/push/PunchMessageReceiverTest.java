/*
 * Sends the push library's notification broadcast for four linkType values. For each, it checks
 * that a notification appears with the pushed title and that sending its content intent starts the
 * screen paired with that linkType.
 */
package com.telvalix.shrmt.android.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.telvalix.shrmt.android.ui.av.RmShAvVideoDetailsActivity;
import com.telvalix.shrmt.android.ui.h5.WebX5ViewActivity;
import com.telvalix.shrmt.android.ui.home.RmShPictureDetailsActivity;
import com.telvalix.shrmt.android.ui.mine.RmShPunchMsgDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PunchMessageReceiverTest {

    @Test
    public void aPushShowsItsNotificationAndOpeningItStartsTheNamedScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Each row pairs a linkType with the screen it should open; contentId, url and summary
        // stay the same, so only linkType differs.
        Object[][] pushes = {{"1", WebX5ViewActivity.class}, {"4", RmShAvVideoDetailsActivity.class},
                {"5", RmShPictureDetailsActivity.class}, {"7", RmShPunchMsgDetailsActivity.class}};
        for (Object[] push : pushes) {
            // setPackage keeps the broadcast to the app's own receivers. The extra map carries the
            // JSON payload holding linkType.
            app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION).setPackage(app.getPackageName())
                    .putExtra(MessageReceiver.EXTRA_TITLE, "推送" + push[0])
                    .putExtra(MessageReceiver.EXTRA_SUMMARY, "摘要")
                    .putExtra(MessageReceiver.EXTRA_EXTRA_MAP, "{\"linkType\":\"" + push[0] + "\",\"contentId\":\"1005\","
                            + "\"title\":\"推送" + push[0] + "\",\"url\":\"https://www.mediaplatform.example/news/1005.html\"}"));
            shadowOf(Looper.getMainLooper()).idle();
            List<Notification> shown = shadowOf(manager).getAllNotifications();
            // Notifications pile up across rounds, so the one last in the list is taken as this
            // push's.
            Notification notification = shown.get(shown.size() - 1);
            assertEquals("推送" + push[0], notification.extras.getString(Notification.EXTRA_TITLE));

            notification.contentIntent.send();
            shadowOf(Looper.getMainLooper()).idle();
            // The start is read through top's shadow and consumed, so each round sees only its
            // own.
            Intent started = shadowOf(top).getNextStartedActivity();
            assertEquals(((Class<?>) push[1]).getName(), started.getComponent().getClassName());
        }
    }
}
