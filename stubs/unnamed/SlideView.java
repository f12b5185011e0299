// Stand-in for the image slider library's base slide (its package needs the Android support
// library, which is not served): a slide with a description line that reports taps to its listener.
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class SlideView extends FrameLayout {
    public interface OnSlideClickListener {
        void onSlideClick(SlideView slide);
    }

    private final TextView descriptionView;

    protected SlideView(Context context) {
        super(context);
        descriptionView = new TextView(context);
        addView(descriptionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.LEFT));
    }

    public SlideView description(String description) {
        descriptionView.setText(description);
        return this;
    }

    public SlideView setOnSlideClickListener(final OnSlideClickListener listener) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSlideClick(SlideView.this);
            }
        });
        return this;
    }
}
