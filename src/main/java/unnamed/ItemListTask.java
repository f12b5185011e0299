/*
 * Fetches templateHost + "/?start=" + start in the background with DownloadTask.fetch. It splits
 * the trimmed UTF-8 body into one name per line and passes the array to the listener on the main
 * thread.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Asks the template host (AppConfig.templateHost) for the names of its templates from start on,
 * one a line, and hands them to the listener. When the host can't be reached the listener hears
 * nothing.
 */
public class ItemListTask extends AsyncTask<Void, Void, String[]> {
    private final ItemListListener listener;
    private final int start;

    public ItemListTask(ItemListListener listener, int start) {
        this.listener = listener;
        this.start = start;
    }

    @Override
    protected String[] doInBackground(Void... params) {
        try {
            String body = new String(DownloadTask.fetch(AppConfig.templateHost + "/?start=" + start),
                    StandardCharsets.UTF_8).trim();
            // Blanks around each newline are dropped, so "a\n  b \n" becomes {"a", "b"}. An empty
            // body gives an empty array rather than the {""} that String.split would return.
            return body.isEmpty() ? new String[0] : body.split("\\s*\n\\s*");
        } catch (IOException e) {
            e.printStackTrace();
            // null marks a failure, so onPostExecute skips the listener; an empty list still
            // reaches it.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String[] names) {
        if (names != null) {
            listener.updateItems(names);
        }
    }
}
