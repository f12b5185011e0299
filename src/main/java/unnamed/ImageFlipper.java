/*
 * Cycles an ImageView, which it creates and adds to the container, through an array of drawable
 * ids. start shows the first drawable at once and posts itself on a main-looper Handler. Each run
 * shows drawableIds[next], advances next with wrap-around and posts itself again. stop removes the
 * pending post.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows drawables one after another, in the given order and round again, in an ImageView that it
 * adds to the container. Each stays FLIP_MILLIS on screen.
 */
public class ImageFlipper implements FlipperHandle, Runnable {
    public static final long FLIP_MILLIS = 1500;

    /**
     * Later runs are posted to the main looper and so touch the view on the UI thread; the first
     * run happens on start's caller's thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView imageView;
    private final int[] drawableIds;
    private int next;

    private ImageFlipper(ViewGroup container, int[] drawableIds) {
        this.drawableIds = drawableIds;
        imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static ImageFlipper with(ViewGroup container, int[] drawableIds) {
        return new ImageFlipper(container, drawableIds);
    }

    /** Shows the first drawable now and the next one every FLIP_MILLIS. */
    public FlipperHandle start() {
        run();
        return this;
    }

    @Override
    public void run() {
        imageView.setImageResource(drawableIds[next]);
        // With three ids next goes 0, 1, 2, 0. An empty array fails one line earlier, because
        // drawableIds[0] throws.
        next = (next + 1) % drawableIds.length;
        // Each run schedules exactly one successor, so removing that single pending post in stop
        // ends the cycle.
        handler.postDelayed(this, FLIP_MILLIS);
    }

    @Override
    public void stop() {
        // Removes only the pending run; the view stays in the container with its current drawable.
        handler.removeCallbacks(this);
    }
}
