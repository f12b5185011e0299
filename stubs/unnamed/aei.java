// Hands on to Universal Image Loader's ImageLoader under the short name the app calls it by.
package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class aei {
    private static final aei INSTANCE = new aei();

    /** The one loader of the process. */
    public static aei a() {
        return INSTANCE;
    }

    /** Sets the loader up; a second call before b() keeps the first configuration. */
    public void a(aej configuration) {
        ImageLoader.getInstance().init(configuration.configuration);
    }

    /** Shows the image at uri (http://, file://, ...) in view, loaded in the background. */
    public void a(String uri, ImageView view, aeh options) {
        ImageLoader.getInstance().displayImage(uri, view, options.options);
    }

    /** Frees the images kept in memory. */
    public void c() {
        ImageLoader.getInstance().clearMemoryCache();
    }

    /** Stops the loader and drops its configuration; a(aej) sets it up again. */
    public void b() {
        ImageLoader.getInstance().destroy();
    }
}
