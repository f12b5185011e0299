/*
 * DownloadTask calls these on the main thread in this order: started, completed, the result, then
 * openPhotoEditor only on success.
 */
package unnamed;

/**
 * Hears how a template download goes.
 */
public interface DownloadListener {
    void onLoadStarted();

    void onLoadCompleted();

    void onLoadResult(boolean success);

    /** Called with the folder of a template whose files are all downloaded. */
    void openPhotoEditor(String path);
}
