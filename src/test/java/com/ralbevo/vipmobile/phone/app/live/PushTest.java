package com.ralbevo.vipmobile.phone.app.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ralbevo.vipmobile.phone.app.PushReceiver;
import com.ralbevo.vipmobile.phone.app.model.net.AppSetting;
import com.selmelia.pushserverlibrary.PushServerTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * After log-in the main screen registers the device for push with the user, and a class
 * reminder from the push service becomes the app's notice, once however many services bring it.
 * (The me tab's reminder switch is MeTabTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends LiveTestBase {

    @Test
    public void theMainScreenRegistersTheUserAndAReminderBecomesANotice() throws Exception {
        Activity main = logIn("student@example.com");
        assertEquals("100001", PushServerTool.getInstance(main).getClientSn());

        Intent reminder = new Intent(main, PushReceiver.class)
                .putExtra(AppSetting.MESSAGE_ID, "m1").putExtra(AppSetting.NOTIFY_CONTENT, "Your class starts in 15 minutes");
        main.sendBroadcast(reminder);
        main.sendBroadcast(reminder); // the same reminder again, through the second push service
        idle();
        List<Notification> notices = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notices.size());
        assertEquals("Your class starts in 15 minutes", shadowOf(notices.get(0)).getContentText());
    }
}
