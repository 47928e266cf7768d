/*
 * Turns a broadcast that carries an alert id into a high-priority notification. It checks the
 * action and loads the alert from SharedAlarmRepository. On Android 8 and later it makes sure the
 * channel exists, then posts, under the alert id, a notification whose tap opens
 * MedicineAlertListActivity.
 */
package br.com.brisarix.saude.widget;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import br.com.brisarix.saude.activity.MedicineAlertListActivity;
import br.com.brisarix.saude.model.MedicineAlertCompleteWithId;
import br.com.brisarix.saude.storage.SharedAlarmRepository;
import br.com.brisarix.tim.saude.R;

/**
 * Receives the alarm that AlertScheduler sets for a medicine alert and shows a notification naming
 * the medicine. Tapping it opens the alert list. An alert no longer stored shows nothing.
 */
public class CustomAlertReceiver extends BroadcastReceiver {

    public static final String EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID";

    private static final String CHANNEL_ID = "medicine_alerts";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with any other action, or with none, ends here without a notification.
        if (!context.getString(R.string.alarm_action_trigger).equals(intent.getAction())) {
            return;
        }
        // When the extra is missing, -1 is passed to getAlarm unchanged.
        int alertId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);
        MedicineAlertCompleteWithId alert = new SharedAlarmRepository(context).getAlarm(alertId);
        if (alert == null) {
            return;
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android 8 on; creating one that already exists keeps the
            // importance the user has set, so repeating the call on each alarm leaves those
            // settings in place.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.alert_list_title), NotificationManager.IMPORTANCE_HIGH));
        }

        Intent open = new Intent(context, MedicineAlertListActivity.class);
        // NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TOP brings
        // an open list forward instead of stacking another one.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using the alert id as the request code gives each alert its own PendingIntent, and
        // FLAG_IMMUTABLE is required when targeting Android 12 and later.
        PendingIntent contentIntent = PendingIntent.getActivity(context, alertId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_medicines)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(alert.getName())
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        // The alert id is also the notification id, so a repeat of the same alert replaces its
        // earlier notification instead of adding another.
        manager.notify(alertId, builder.build());
    }
}
