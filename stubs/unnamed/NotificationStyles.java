// Stands in for the support library's big picture style, done with the platform's own
// Notification.BigPictureStyle.
package unnamed;

import android.app.Notification;
import android.graphics.Bitmap;

public final class NotificationStyles {
    private NotificationStyles() {
    }

    public static class PictureStyle extends Notification.BigPictureStyle {
        public PictureStyle setTitle(CharSequence title) {
            setBigContentTitle(title);
            return this;
        }

        public PictureStyle setSummary(CharSequence summary) {
            setSummaryText(summary);
            return this;
        }

        public PictureStyle setPicture(Bitmap picture) {
            bigPicture(picture);
            return this;
        }
    }
}
