// Universal Image Loader's fade-in displayer under the short name the app uses.
package unnamed;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class afe extends FadeInBitmapDisplayer {
    public afe(int durationMillis) {
        super(durationMillis);
    }
}
