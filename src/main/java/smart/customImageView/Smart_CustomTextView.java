/*
 * A TextView whose typeface can be set at run time from either a file path or an assets path. The
 * three constructors only pass through to TextView, so the view can be built in code or from
 * layout XML.
 */
package smart.customImageView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose font is set from a font file.
 */
public class Smart_CustomTextView extends TextView {
    public Smart_CustomTextView(Context context) {
        super(context);
    }

    public Smart_CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Smart_CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the typeface from path: an absolute file path (a downloaded template's myfont.ttf) or a
     * path under the assets ("fonts/...").
     */
    public void setTextFont(String path) {
        // The leading "/" picks the source: a path such as files/cakeandroid/t1/myfont.ttf given
        // absolutely is read from the file system, while "fonts/Roboto-Regular_0.ttf" is read from
        // the assets.
        setTypeface(path.startsWith("/") ? Typeface.createFromFile(path)
                : Typeface.createFromAsset(getContext().getAssets(), path));
    }
}
