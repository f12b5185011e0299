/*
 * Wraps Context calls whose API changed across SDK levels: each method checks
 * Build.VERSION.SDK_INT and uses the newest call the running platform offers, falling back to
 * older forms. startActivities returns false below API 11 instead of launching anything. Before
 * Jelly Bean, getDrawable resolves the resource reference through one cached TypedValue guarded by
 * sSync. Before Lollipop, getNoBackupDir builds dataDir/no_backup itself and creates it through
 * ensureDir, which can return null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;

import java.io.File;

public class ContextHelper {
    /**
     * Returns true once the intents are handed to the platform; on API 11 to 15 the options bundle
     * is not passed on at all.
     */
    public static boolean startActivities(final Context context, final Intent[] intents,
                                          final Bundle options) {
        final int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivities(intents, options);
        } else if (sdk >= 11) {
            context.startActivities(intents);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Created on first use by the pre-Jelly Bean branch of getDrawable and reused afterwards; read
     * and written only while holding sSync.
     */
    private static TypedValue sTempValue;
    private static final Object sSync = new Object();

    /**
     * Returns a drawable object associated with a particular resource ID.
     *
     * @param id The desired resource identifier.
     */
    @SuppressWarnings("deprecation")
    public static final Drawable getDrawable(Context c, int id) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            return c.getDrawable(id);
        } else if (version >= Build.VERSION_CODES.JELLY_BEAN) {
            return c.getResources().getDrawable(id);
        } else {
            // Resolve the drawable reference manually before loading it.
            final int resolvedId;
            // The lock is needed because sTempValue is shared static state; resourceId is copied
            // out before the lock is released, so a later caller can overwrite the value safely.
            synchronized (sSync) {
                if (sTempValue == null) {
                    sTempValue = new TypedValue();
                }
                final TypedValue tempValue = sTempValue;
                // Passing true resolves references, so an id that points at another resource
                // leaves the final target's id in resourceId.
                c.getResources().getValue(id, tempValue, true);
                resolvedId = tempValue.resourceId;
            }
            return c.getResources().getDrawable(resolvedId);
        }
    }

    /**
     * Uses the Context method from API 23 on, otherwise the older Resources call.
     */
    @SuppressWarnings("deprecation")
    public static final ColorStateList getColorStateList(Context c, int id) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 23) {
            return c.getColorStateList(id);
        } else {
            return c.getResources().getColorStateList(id);
        }
    }

    /**
     * Checks the permission for this process's own pid and uid, returning the platform's granted
     * or denied constant; a null name fails fast.
     */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }

        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    public static final File getNoBackupDir(Context c) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return c.getNoBackupFilesDir();
        } else {
            ApplicationInfo info = c.getApplicationInfo();
            return ensureDir(new File(info.dataDir, "no_backup"));
        }
    }

    /**
     * Returns the directory when it exists or was created, otherwise logs a warning and returns
     * null.
     */
    private static synchronized File ensureDir(File dir) {
        // The second exists() covers the directory appearing after the first check even though
        // mkdirs reported failure; null is returned only if it is still absent.
        if (!dir.exists() && !dir.mkdirs() && !dir.exists()) {
            Log.w("ContextCompat", "Unable to create files subdir " + dir.getPath());
            dir = null;
        }
        return dir;
    }
}
