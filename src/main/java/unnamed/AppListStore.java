/*
 * Binds JsonTextStore to promo_apps.txt, so read() returns that file's non-blank lines.
 */
package unnamed;

import android.content.Context;

/**
 * The stored promo app lists, in files/promo_apps.txt.
 */
public class AppListStore extends JsonTextStore {
    public static final String FILE_NAME = "promo_apps.txt";

    public AppListStore(Context context) {
        super(context, FILE_NAME);
    }
}
