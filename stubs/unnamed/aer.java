// Universal Image Loader's scale types under the short name the app uses.
package unnamed;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class aer {
    public static final ImageScaleType IN_SAMPLE_POWER_OF_2 = ImageScaleType.IN_SAMPLE_POWER_OF_2;

    private aer() {
    }
}
