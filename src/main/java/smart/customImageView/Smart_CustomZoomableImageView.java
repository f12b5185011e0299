/*
 * An ImageView subclass with the constructors for code and for layout XML; it adds no behaviour of
 * its own.
 */
package smart.customImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The editor's image layer over the template photo.
 */
public class Smart_CustomZoomableImageView extends ImageView {
    public Smart_CustomZoomableImageView(Context context) {
        super(context);
    }

    public Smart_CustomZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
