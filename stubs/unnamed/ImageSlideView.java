// Stand-in for the image slider library's image slide: shows the image at the URL given to image(),
// loaded with RemoteImageLoader.
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public class ImageSlideView extends SlideView {
    private final ImageView imageView;

    public ImageSlideView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SlideView image(String url) {
        RemoteImageLoader.with(getContext()).load(url).into(imageView);
        return this;
    }
}
