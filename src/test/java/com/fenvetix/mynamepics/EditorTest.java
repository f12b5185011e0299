/*
 * Robolectric tests of the editor screen, reached two ways. One is a tap in the bundled-template
 * grid, which passes "position"; the other is an Intent with "dirPath" naming a
 * downloaded-template folder that downloadedTemplate builds from bundled assets. open waits until
 * the primary text is filled, so every check runs after the template has loaded. The tests read
 * the editor's package-visible fields primaryText, secondaryText and photoView and the static
 * savedBitmap.
 */
package com.fenvetix.mynamepics;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs these on the JVM against shadowed Android classes, with a fresh application for
 * each test.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    private static Smart_HNYGreetingPhotoActivity openFromGrid(int position) throws Exception {
        Smart_HNYGreetingsGridAcivity grid = Robolectric.buildActivity(Smart_HNYGreetingsGridAcivity.class).setup().get();
        GridView gridView = grid.gridView;
        // The grid must hold exactly 50 bundled templates; adding or removing a Magazine asset
        // breaks every grid-based test here.
        assertEquals(50, gridView.getAdapter().getCount());
        // A null view still reaches the click listener with this position, which becomes the
        // "position" extra.
        gridView.performItemClick(null, position, position);
        // The grid only records the start; the test then builds the editor itself from the
        // recorded Intent.
        return open(shadowOf(grid).getNextStartedActivity());
    }

    private static Smart_HNYGreetingPhotoActivity open(Intent intent) throws Exception {
        final Smart_HNYGreetingPhotoActivity editor =
                Robolectric.buildActivity(Smart_HNYGreetingPhotoActivity.class, intent).setup().get();
        // An empty primary text is taken to mean the template has not loaded yet.
        Await.until(() -> editor.primaryText.getText().length() > 0);
        return editor;
    }

    @Test
    public void twoNameEntryShowsBothNamesInItsColour() throws Exception {
        Smart_HNYGreetingPhotoActivity editor = openFromGrid(3);
        // Position 3 is a two-name entry. Both expected names end with a space, so a trimmed value
        // would fail.
        assertEquals("His Name ", editor.primaryText.getText().toString());
        assertEquals("Her Name ", editor.secondaryText.getText().toString());
        // Both lines use the entry's single colour.
        assertEquals(Color.parseColor("#cf1c41"), editor.primaryText.getCurrentTextColor());
        assertEquals(Color.parseColor("#cf1c41"), editor.secondaryText.getCurrentTextColor());
        assertEquals(View.VISIBLE, editor.secondaryText.getVisibility());
    }

    @Test
    public void oneNameEntryShowsOnlyItsName() throws Exception {
        Smart_HNYGreetingPhotoActivity editor = openFromGrid(0);
        // Position 0 is a one-name entry; the second line is checked only by its empty text, not
        // by its visibility.
        assertEquals("Your Name Here ", editor.primaryText.getText().toString());
        assertEquals(Color.parseColor("#372975"), editor.primaryText.getCurrentTextColor());
        assertEquals("", editor.secondaryText.getText().toString());
    }

    private static File downloadedTemplate(String layoutJson) throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Mirrors DownloadTask's files/<folderName>/<segment> layout, here "cakeandroid/t1", with
        // the canvas and font copied from bundled assets.
        File dir = new File(app.getFilesDir(), "cakeandroid/t1");
        dir.mkdirs();
        copy(app.getAssets().open("Magazine/05.jpg"), new File(dir, "canvas.jpg"));
        copy(app.getAssets().open("fonts/Roboto-Regular_0.ttf"), new File(dir, "myfont.ttf"));
        // Passing null leaves out an_layout.json, so the editor's fallback can be tested.
        if (layoutJson != null) {
            copy(new java.io.ByteArrayInputStream(layoutJson.getBytes(StandardCharsets.UTF_8)), new File(dir, "an_layout.json"));
        }
        return dir;
    }

    private static void copy(InputStream in, File to) throws Exception {
        // Both streams are closed even if the copy throws; InputStream.transferTo needs Java 9 or
        // later.
        try (InputStream from = in; OutputStream out = new FileOutputStream(to)) {
            from.transferTo(out);
        }
    }

    /**
     * NATIVE graphics mode decodes real images, so canvas.jpg becomes an actual drawable on
     * photoView.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void downloadedTemplateTakesItsOwnLayout() throws Exception {
        // The layout's own style is expected to win: the text "Anna", colour #00ff00, which equals
        // Color.GREEN, and with type 1 the second line GONE although a secondaryText is given.
        File dir = downloadedTemplate("{\"style\":{\"type\":1,\"primaryText\":\"Anna\",\"primarySize\":30,"
                + "\"primaryColor\":\"#00ff00\",\"primaryX\":100,\"primaryY\":200,\"secondaryText\":\"x\","
                + "\"secondaryColor\":\"#000000\"}}");
        // A bare Intent carrying only dirPath; no position is given.
        Smart_HNYGreetingPhotoActivity editor = open(new Intent().putExtra("dirPath", dir.getPath()));
        assertEquals("Anna", editor.primaryText.getText().toString());
        assertEquals(Color.GREEN, editor.primaryText.getCurrentTextColor());
        assertEquals(View.GONE, editor.secondaryText.getVisibility());
        assertNotNull(editor.photoView.getDrawable());
    }

    @Test
    public void downloadedTemplateWithoutLayoutFallsBackToFirstEntry() throws Exception {
        File dir = downloadedTemplate(null);
        Smart_HNYGreetingPhotoActivity editor = open(new Intent().putExtra("dirPath", dir.getPath()));
        assertEquals("Your Name Here ", editor.primaryText.getText().toString());
        assertEquals(Color.parseColor("#372975"), editor.primaryText.getCurrentTextColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void downloadedTemplateWithoutCanvasClosesItsLoadingDialog() throws Exception {
        File dir = downloadedTemplate(null);
        // With canvas.jpg gone the photo can't load, and the test expects the loading dialog to
        // close anyway instead of staying up.
        assertTrue(new File(dir, "canvas.jpg").delete());
        Robolectric.buildActivity(Smart_HNYGreetingPhotoActivity.class, new Intent().putExtra("dirPath", dir.getPath())).setup();
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nextCapturesTheEditorAndOpensTheFinalScreen() throws Exception {
        // savedBitmap is static, so it is cleared first; otherwise a bitmap left by another test
        // could make the check pass.
        Smart_HNYGreetingPhotoActivity.savedBitmap = null;
        Smart_HNYGreetingPhotoActivity editor = openFromGrid(3);
        // The capture must be finished when the click returns, because both checks run right after
        // it without waiting.
        editor.findViewById(R.id.edit_next).performClick();
        assertNotNull(Smart_HNYGreetingPhotoActivity.savedBitmap);
        assertEquals(Smart_HNYFinalGreetingPhoto.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
