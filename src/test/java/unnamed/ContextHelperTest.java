/*
 * Checks ContextHelper's static wrappers against the Robolectric application: starting several
 * activities at once, loading a drawable, a colour state list and the no-backup folder, and
 * answering permission checks for the app's own process.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;

import com.fenvetix.mynamepics.R;
import com.fenvetix.mynamepics.Smart_MyCreation;
import com.fenvetix.mynamepics.Smart_StartPip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContextHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startsEveryActivityGiven() {
        // The first intent carries FLAG_ACTIVITY_NEW_TASK, which a start from the application
        // context, rather than from an activity, needs.
        Intent[] intents = {new Intent(app, Smart_StartPip.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                new Intent(app, Smart_MyCreation.class)};
        // A true result means the activities were started, and the shadow then holds both intents.
        assertTrue(ContextHelper.startActivities(app, intents, new Bundle()));
        // The last one started comes out first.
        assertEquals(Smart_MyCreation.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Smart_StartPip.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadsDrawablesColoursAndTheNoBackupFolder() {
        // getCreatedFromResId ties the returned drawable to the resource that was asked for.
        assertEquals(R.drawable.gift_1, shadowOf(ContextHelper.getDrawable(app, R.drawable.gift_1)).getCreatedFromResId());
        // android.R.color.black yields a list whose default colour is Color.BLACK.
        assertEquals(Color.BLACK, ContextHelper.getColorStateList(app, android.R.color.black).getDefaultColor());
        File noBackup = ContextHelper.getNoBackupDir(app);
        assertNotNull(noBackup);
        // The returned folder must exist as a directory, not just be a path.
        assertTrue(noBackup.isDirectory());
    }

    @Test
    public void checkSelfPermissionAnswersForItsOwnProcessAndRefusesNull() {
        // Only INTERNET is granted, so CAMERA comes back denied, and a null permission throws
        // IllegalArgumentException instead of returning a result.
        shadowOf(app).grantPermissions("android.permission.INTERNET");
        assertEquals(PackageManager.PERMISSION_GRANTED, ContextHelper.checkSelfPermission(app, "android.permission.INTERNET"));
        assertEquals(PackageManager.PERMISSION_DENIED, ContextHelper.checkSelfPermission(app, "android.permission.CAMERA"));
        assertThrows(IllegalArgumentException.class, () -> ContextHelper.checkSelfPermission(app, null));
    }
}
