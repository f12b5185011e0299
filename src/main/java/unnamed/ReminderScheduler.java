/*
 * Static helpers for the promo reminder: one gets the notification service, one sets an RTC_WAKEUP
 * alarm that broadcasts to ReminderReceiver, and one forces that receiver enabled. The alarm's
 * PendingIntent uses notificationId as its request code, so every schedule call targets the same
 * pending broadcast.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.fenvetix.mynamepics.ReminderReceiver;

/**
 * The promo reminder's alarm and notification plumbing.
 */
public final class ReminderScheduler {
    /** The one promo notification's id; each reminder replaces the last. */
    public static final int notificationId = 1;

    /**
     * Never instantiated; every member is static.
     */
    private ReminderScheduler() {
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Sets the reminder alarm, replacing any earlier one, to broadcast to ReminderReceiver at millis. */
    public static void schedule(Context context, long millis) {
        // The request code, Intent and FLAG_UPDATE_CURRENT are the same on every call, so the
        // PendingIntent matches the earlier one and AlarmManager.set replaces that alarm instead
        // of adding another. millis is wall-clock time in milliseconds since the epoch, because of
        // RTC_WAKEUP.
        PendingIntent alarm = PendingIntent.getBroadcast(context, notificationId,
                new Intent(context, ReminderReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, millis, alarm);
    }

    /** Keeps ReminderReceiver enabled, so the alarm reaches it. */
    public static void enableReminder(Context context) {
        // DONT_KILL_APP keeps the running process alive while the component setting changes.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, ReminderReceiver.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
