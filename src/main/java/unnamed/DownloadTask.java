/*
 * Runs one template download as an AsyncTask. onPreExecute reports the start, and doInBackground
 * fetches the four TEMPLATE_FILES in turn and writes each one into the template's folder.
 * onPostExecute then reports completion, the result and, on success, the folder path. fetch is a
 * plain GET that ItemListTask uses as well.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one template's files from url + "/" into getFilesDir()/folderName/<url's last
 * segment>/ and, when all are there, opens the editor on that folder. The activity must be a
 * DownloadListener. A failed download leaves no files behind, so the folder is never taken for a
 * downloaded template.
 */
public class DownloadTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * These are fetched and written in this order. The first failure ends the loop, and the
     * cleanup then deletes all four names, whether written or not.
     */
    static final String[] TEMPLATE_FILES = {"thumb.png", "canvas.jpg", "myfont.ttf", "an_layout.json"};
    /**
     * This limit applies to connecting and to each read, so a stalled server fails after 15
     * seconds instead of holding the task.
     */
    private static final int TIMEOUT_MS = 15000;

    private final DownloadListener listener;
    private final String url;
    private final File folder;

    public DownloadTask(Activity activity, String url, String folderName) {
        this.listener = (DownloadListener) activity;
        this.url = url;
        // The folder is named after the URL's last segment, so ".../birthdaycake/t1" goes to
        // files/<folderName>/t1. A URL with no slash gives index -1 + 1 = 0 and uses the whole
        // string.
        this.folder = new File(new File(activity.getFilesDir(), folderName), url.substring(url.lastIndexOf('/') + 1));
    }

    @Override
    protected void onPreExecute() {
        listener.onLoadStarted();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // If the folder can't be made, the first FileOutputStream throws and the failure path
        // runs.
        folder.mkdirs();
        try {
            for (String name : TEMPLATE_FILES) {
                try (OutputStream out = new FileOutputStream(new File(folder, name))) {
                    // fetch returns the whole body before anything is written, so a failed request
                    // leaves its file empty or missing, never half-filled from the network.
                    out.write(fetch(url + "/" + name));
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Every expected name is deleted, written yet or not, and then the folder; File.delete
            // removes the folder only when it is empty.
            for (String name : TEMPLATE_FILES) {
                new File(folder, name).delete();
            }
            folder.delete();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // The order is fixed: completed, then the result, and only after both does the editor
        // open, with the absolute folder path.
        listener.onLoadCompleted();
        listener.onLoadResult(success);
        if (success) {
            listener.openPhotoEditor(folder.getAbsolutePath());
        }
    }

    /** The body of a GET of address; anything but 200 is an IOException. */
    static byte[] fetch(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setUseCaches(false);
        // The finally block disconnects even when the status check below throws.
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // A missing file thus fails as, for example, "<address> answered 404", which
                // aborts the whole template download.
                throw new IOException(address + " answered " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
