// Stands in for the support library's notification builder, done with the platform's own
// Notification.Builder (title, text, icons, sound, auto-cancel, intent, style, priority, build).
package unnamed;

import android.app.Notification;
import android.content.Context;

public final class NotificationSupport {
    private NotificationSupport() {
    }

    public static class NotificationBuilder extends Notification.Builder {
        public NotificationBuilder(Context context) {
            super(context);
        }
    }
}
