/*
 * Robolectric tests of the final screen, which gets its picture from the static
 * Smart_HNYGreetingPhotoActivity.savedBitmap set before the screen is built. They check that save
 * writes a timestamped JPEG under external storage, announces it to the media scanner and opens
 * Smart_MyCreation on it. They also check that share writes a file and sends it through a chooser,
 * that a blocked save folder gives the error toast, and the again and back buttons.
 */
package com.fenvetix.mynamepics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FinalScreenTest {
    /**
     * "My Name Pics" has to be the app_name string, because Smart_MyCreation lists the folder
     * named by it and must find the saved file.
     */
    private final File saveFolder = new File(Environment.getExternalStorageDirectory(), "My Name Pics");
    private Smart_HNYFinalGreetingPhoto finalScreen;
    private ShadowActivity shadow;

    @Before
    public void showPicture() {
        // A blank 72x128 bitmap is enough, since only the written file is checked and not its
        // pixels.
        Smart_HNYGreetingPhotoActivity.savedBitmap = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        finalScreen = Robolectric.buildActivity(Smart_HNYFinalGreetingPhoto.class).setup().get();
        shadow = shadowOf(finalScreen);
    }

    @Test
    public void saveWritesAJpegAndShowsItInMyCreations() throws Exception {
        finalScreen.findViewById(R.id.btn_save).performClick();
        // The test waits, because the save may finish after the click returns.
        Await.until(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(Smart_MyCreation.class.getName(), next.getComponent().getClassName());
        assertEquals("Image Saved in My Name Pics Folder.", ShadowToast.getTextOfLatestToast());

        String[] saved = saveFolder.list();
        assertEquals(1, saved.length);
        // The name is "Image", eight digits, then three two-digit groups joined by underscores,
        // ending in ".jpg".
        assertTrue(saved[0].matches("Image\\d{8}_\\d\\d_\\d\\d_\\d\\d\\.jpg"));
        File picture = new File(saveFolder, saved[0]);
        byte[] bytes = Files.readAllBytes(picture.toPath());
        // The first two bytes 0xFF 0xD8 are JPEG's start-of-image marker, so this checks the
        // format itself and not only the extension.
        assertEquals(0xFFD8, ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
        // The scan request is expected to be the first broadcast the app sent.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(picture), scan.getData());

        // The gallery is built from the very Intent the save started, and the new file must be its
        // single item.
        Smart_MyCreation creations = Robolectric.buildActivity(Smart_MyCreation.class, next).setup().get();
        assertEquals(1, creations.gridView.getAdapter().getCount());
        assertEquals(saved[0], creations.gridView.getAdapter().getItem(0));
    }

    @Test
    public void shareWritesItsFileAndSendsIt() throws Exception {
        finalScreen.findViewById(R.id.btn_Final_Share).performClick();
        Await.until(() -> shadow.peekNextStartedActivity() != null);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Share writes to a fixed name under Android/data/My Name Pics, and the stream extra must
        // be a file URI pointing at it.
        File shared = new File(Environment.getExternalStorageDirectory(), "Android/data/My Name Pics/shared_photo.jpg");
        assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(shared.length() > 0);
    }

    @Test
    public void saveFolderThatCannotBeMadeGivesTheErrorToast() throws Exception {
        // A plain file at the folder's path keeps the folder from being made, which forces the
        // error path.
        assertTrue(saveFolder.createNewFile());
        finalScreen.findViewById(R.id.btn_save).performClick();
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error. did not found sdcard to save image", ShadowToast.getTextOfLatestToast());
        // Nothing may be started when saving fails.
        assertEquals(null, shadow.getNextStartedActivity());
    }

    @Test
    public void againOpensTemplatesAndBackGoesHome() {
        // The regenrate button leads to the templates grid; Back then starts the home screen and
        // finishes this one.
        finalScreen.findViewById(R.id.btn_regenrate).performClick();
        assertEquals(Smart_HNYGreetingsGridAcivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
        finalScreen.findViewById(R.id.btn_Final_Back).performClick();
        assertEquals(Smart_StartPip.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(finalScreen.isFinishing());
    }
}
