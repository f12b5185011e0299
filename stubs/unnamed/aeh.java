// Hands on to Universal Image Loader's DisplayImageOptions under the short name the app uses.
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class aeh {
    final DisplayImageOptions options;

    aeh(DisplayImageOptions options) {
        this.options = options;
    }

    public static class a {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        /** Keeps loaded images in memory. */
        public a a() {
            return a(true);
        }

        public a a(boolean cacheInMemory) {
            builder.cacheInMemory(cacheInMemory);
            return this;
        }

        /** Keeps loaded images on disk. */
        public a b() {
            return b(true);
        }

        public a b(boolean cacheOnDisk) {
            builder.cacheOnDisk(cacheOnDisk);
            return this;
        }

        /** Clears the view before its image loads. */
        public a c(boolean resetViewBeforeLoading) {
            builder.resetViewBeforeLoading(resetViewBeforeLoading);
            return this;
        }

        /** The drawable shown while loading. */
        public a c(int drawableId) {
            builder.showImageOnLoading(drawableId);
            return this;
        }

        /** The drawable shown when the image cannot be loaded. */
        public a b(int drawableId) {
            builder.showImageOnFail(drawableId);
            return this;
        }

        public a d(int delayMillis) {
            builder.delayBeforeLoading(delayMillis);
            return this;
        }

        public a a(ImageScaleType scaleType) {
            builder.imageScaleType(scaleType);
            return this;
        }

        public a a(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        public a a(BitmapDisplayer displayer) {
            builder.displayer(displayer);
            return this;
        }

        public aeh c() {
            return new aeh(builder.build());
        }
    }
}
