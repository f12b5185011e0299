// Hands on to Universal Image Loader's ImageLoaderConfiguration under the short name the app uses.
package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class aej {
    final ImageLoaderConfiguration configuration;

    aej(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static class a {
        private final ImageLoaderConfiguration.Builder builder;

        public a(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        /** The memory cache. */
        public a a(aee memoryCache) {
            builder.memoryCache(memoryCache);
            return this;
        }

        /** The display options of calls that give none. */
        public a a(aeh defaultOptions) {
            builder.defaultDisplayImageOptions(defaultOptions.options);
            return this;
        }

        public aej a() {
            return new aej(builder.build());
        }
    }
}
