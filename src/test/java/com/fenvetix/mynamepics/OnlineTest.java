/*
 * Checks the online template screen against a local HTTP host that serves two template folders,
 * alpha and beta, while alpha also sits already downloaded under the app's files folder. Each test
 * sets AppConfig.templateHost, a static field the activity reads, before it opens the screen. The
 * list is filled by AsyncTask work, which finishBackgroundWork drains before items are checked.
 * Afterwards stopHost tears down both the activity and the server.
 */
package com.fenvetix.mynamepics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;

import templatehost.TemplateHost;
import unnamed.AppConfig;
import unnamed.ImageItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    /**
     * Every template folder holds these four files, and after a download each must exist with some
     * content in the new local folder.
     */
    private static final String[] FILES = {"thumb.png", "canvas.jpg", "myfont.ttf", "an_layout.json"};

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private HttpServer host;
    private File downloaded;
    private ActivityController<Smart_HNYGreetingOnlineActivity> controller;

    /** A template folder with its four files; the thumbnail is 30x40. */
    static void writeTemplate(File dir) throws Exception {
        // mkdirs also creates missing parents, such as cakeandroid under the files folder.
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, "thumb.png"))) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (OutputStream out = new FileOutputStream(new File(dir, "canvas.jpg"))) {
            Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        try (OutputStream out = new FileOutputStream(new File(dir, "myfont.ttf"))) {
            // The font is copied from the app's bundled assets, so the template carries real font
            // bytes.
            RuntimeEnvironment.getApplication().getAssets().open("fonts/Roboto-Regular_0.ttf").transferTo(out);
        }
        // primaryText is the folder name, so alpha and beta each carry a different caption.
        Files.write(new File(dir, "an_layout.json").toPath(), ("{\"style\":{\"type\":1,\"primaryText\":\"" + dir.getName()
                + "\",\"primarySize\":20,\"primaryColor\":\"#ffffff\"}}").getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void serveTwoTemplatesOneDownloaded() throws Exception {
        File served = temp.newFolder("served");
        writeTemplate(new File(served, "alpha"));
        writeTemplate(new File(served, "beta"));
        // This has the same folder name as a served template, so the listing must show alpha once,
        // as downloaded, not twice.
        downloaded = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cakeandroid/alpha");
        writeTemplate(downloaded);
        // Port 0 lets the system choose a free port, and the port actually bound is read back from
        // the server's address.
        host = TemplateHost.start(0, served);
        AppConfig.templateHost = "http://127.0.0.1:" + host.getAddress().getPort();
    }

    @After
    public void stopHost() {
        controller.destroy();
        // stop(0) waits at most zero seconds for open exchanges before closing the server.
        host.stop(0);
    }

    private Smart_HNYGreetingOnlineActivity open() {
        controller = Robolectric.buildActivity(Smart_HNYGreetingOnlineActivity.class).setup();
        return controller.get();
    }

    /**
     * AsyncTask.SERIAL_EXECUTOR runs tasks one at a time in order, so once the marker has run,
     * every AsyncTask queued before it has finished its background part. Idling the main looper
     * then delivers their results on the UI thread.
     */
    private static void finishBackgroundWork() throws Exception {
        FutureTask<Void> marker = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        marker.get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsBothOnceAndDownloadsTheOtherOnTap() throws Exception {
        Smart_HNYGreetingOnlineActivity online = open();
        finishBackgroundWork();
        assertEquals(2, online.items.size());
        ImageItem first = online.items.get(0);
        // Alpha is listed once, in first place, and points at its local thumbnail through a file
        // URI.
        assertEquals("file://" + downloaded.getAbsolutePath() + "/thumb.png", first.path);
        assertTrue(first.downloaded);
        // Beta exists only on the host, so its thumbnail path is a host URL.
        assertEquals(AppConfig.templateHost + "/beta/thumb.png", online.items.get(1).path);

        GridView grid = online.findViewById(R.id.PipGrid);
        // getView with a null convertView inflates a fresh tile for that position, outside the
        // grid's own layout pass.
        View downloadedTile = grid.getAdapter().getView(0, null, grid);
        View remoteTile = grid.getAdapter().getView(1, null, grid);
        assertEquals(View.GONE, downloadedTile.findViewById(R.id.iv_download).getVisibility());
        assertEquals(View.VISIBLE, remoteTile.findViewById(R.id.iv_download).getVisibility());
        ImageView thumb = remoteTile.findViewById(R.id.ivpip_tiny);
        // The thumbnail arrives later, so the test waits for it; a width of 30 shows it is the
        // served thumb.png and not a placeholder.
        Await.until(() -> thumb.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 30);

        // Tapping a remote tile downloads beta before the editor starts, which is why the test
        // waits for the started intent instead of reading it at once.
        remoteTile.performClick();
        Await.until(() -> shadowOf(online).peekNextStartedActivity() != null);
        Intent editor = shadowOf(online).getNextStartedActivity();
        File beta = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cakeandroid/beta");
        assertEquals(Smart_HNYGreetingPhotoActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(beta.getAbsolutePath(), editor.getStringExtra("dirPath"));
        for (String name : FILES) {
            assertTrue(name, new File(beta, name).length() > 0);
        }
    }

    @Test
    public void aDownloadedTemplateOpensOnItsFolder() throws Exception {
        Smart_HNYGreetingOnlineActivity online = open();
        // No background work is drained here, so the downloaded template must already be item 0
        // right after setup.
        online.openItem(0);
        assertEquals(downloaded.getAbsolutePath(), shadowOf(online).getNextStartedActivity().getStringExtra("dirPath"));
    }

    @Test
    public void withNoHostTheDownloadedOneIsStillListed() throws Exception {
        // Binding a loopback socket and then closing it gives a port with no listener, so the
        // connection to the host is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AppConfig.templateHost = "http://127.0.0.1:" + closed.getLocalPort();
        }
        Smart_HNYGreetingOnlineActivity online = open();
        finishBackgroundWork();
        // A failed listing still leaves the local template in the list.
        assertEquals(1, online.items.size());
        assertTrue(online.items.get(0).downloaded);
        online.findViewById(R.id.btnClose).performClick();
        assertTrue(online.isFinishing());
    }
}
