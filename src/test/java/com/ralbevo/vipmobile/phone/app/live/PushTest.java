package com.ralbevo.vipmobile.phone.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.PushReceiver;
import com.ralbevo.vipmobile.phone.app.model.net.AppSetting;
import com.selmelia.pushserverlibrary.PushServerTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Job R5: after log-in the main screen registers the device for push with the user; a class
 * reminder from the push service becomes the app's notice; the me tab's switch turns the reminder
 * channels off (after asking) and on again.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends LiveTestBase {

    @Test
    public void registrationRemindersAndTheReminderSwitch() throws Exception {
        Activity main = logIn("student@example.com");
        assertEquals("100001", PushServerTool.getInstance(main).getClientSn());

        Intent reminder = new Intent(main, PushReceiver.class).setAction(PushReceiver.ACTION_PUSH_MESSAGE)
                .putExtra(AppSetting.MESSAGE_ID, "m1").putExtra(AppSetting.NOTIFY_CONTENT, "Your class starts in 15 minutes");
        main.sendBroadcast(reminder);
        main.sendBroadcast(reminder); // the same reminder again, through the second push service
        idle();
        List<Notification> notices = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notices.size());
        assertEquals("Your class starts in 15 minutes", shadowOf(notices.get(0)).getContentText());

        main.findViewById(R.id.rl_tab04).performClick();
        idle();
        CompoundButton reminders = main.findViewById(R.id.sb_push);
        reminders.performClick();
        assertTrue(lastDialog().contains(main.getString(R.string.center_dialog_msg)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        idle();
        assertFalse(reminders.isChecked());
        reminders.performClick();
        idle();
        assertTrue(reminders.isChecked());
    }
}
