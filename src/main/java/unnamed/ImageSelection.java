/*
 * Global mutable holder for a chosen image's path and Uri, starting empty and null.
 */
package unnamed;

import android.net.Uri;

public class ImageSelection {
    public static String path = "";
    public static Uri uri = null;
}
