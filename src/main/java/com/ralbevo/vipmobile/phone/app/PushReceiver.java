package com.ralbevo.vipmobile.phone.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.selmelia.getuilibrary.PushManager;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.logo.LogoActivity;
import com.ralbevo.vipmobile.phone.app.model.net.AppSetting;

import java.util.ArrayList;

/**
 * Class reminders. The push service hands each reminder to this receiver as a broadcast addressed
 * to it, with its message id and text in the extras AppSetting.MESSAGE_ID and
 * AppSetting.NOTIFY_CONTENT; it becomes the app's notice, once per message id, under the next
 * notice id of AppSetting, and a tap on it opens the app. usePush adds or removes the reminder
 * channels for the me tab's switch; the push manager answers through its remind-class listener.
 */
public class PushReceiver extends BroadcastReceiver {

    private static final String NOTICE_CHANNEL_ID = "class_reminder";

    /**
     * The same two channels that AppSetting registers for a logged-in user: one hour and fifteen
     * minutes before class.
     */
    public static void usePush(Boolean isUsePush) {
        AppSetting appSetting = AppSetting.getInstance(MobileApplication.getInstance());
        ArrayList<String> channels = new ArrayList<>();
        channels.add(appSetting.getChannelKeyOneHour());
        channels.add(appSetting.getChannelKeyFifteenMin());
        PushManager.getInstance().updateAllChannel(channels, isUsePush);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String content = intent.getStringExtra(AppSetting.NOTIFY_CONTENT);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String messageId = intent.getStringExtra(AppSetting.MESSAGE_ID);
        AppSetting appSetting = AppSetting.getInstance(context);
        // A message that comes through a second push service is shown only once.
        if (messageId != null && messageId.equals(appSetting.getMessageId())) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(NOTICE_CHANNEL_ID,
                    context.getString(R.string.push_notice_channel), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = new Intent(context, LogoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, NOTICE_CHANNEL_ID)
                .setSmallIcon(R.drawable.push_notice_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(content)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        int notifyId = appSetting.getNotifyId();
        notificationManager.notify(notifyId, notification);
        appSetting.setNotifyId(notifyId + 1);
        appSetting.setMessageId(messageId);
        appSetting.setNotifyContent(content);
        appSetting.saveData();
    }
}
