// Stand-in for the image slider library's image slide: shows the image at the URL given to image(),
// loaded with Picasso.
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageSlideView extends SlideView {
    private final ImageView imageView;

    public ImageSlideView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SlideView image(String url) {
        Picasso.with(getContext()).load(url).into(imageView);
        return this;
    }
}
