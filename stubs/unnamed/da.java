// Stands in for the support library's helper of API 21 and later: drawables and the no-backup folder.
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

public class da {
    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }

    public static File a(Context context) {
        return context.getNoBackupFilesDir();
    }
}
