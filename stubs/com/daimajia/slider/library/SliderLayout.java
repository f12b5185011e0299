// Stand-in for the image slider library's SliderLayout (its package needs the Android support
// library, which is not served): shows the slides given to addSlider one after another.
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import unnamed.SlideView;

public class SliderLayout extends ViewFlipper {
    private static final int SLIDE_MILLIS = 4000;

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(SLIDE_MILLIS);
        setAutoStart(true);
    }

    /**
     * Adds any SlideView; the library's addSlider takes a BaseSliderView instead.
     */
    public void addSlider(SlideView slide) {
        addView(slide);
    }
}
