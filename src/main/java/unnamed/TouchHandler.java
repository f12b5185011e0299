/*
 * Stores a gesture listener alongside the inherited Context, with start and last points allocated
 * for each instance. The listener interface and its no-op implementation declare no methods.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;

public class TouchHandler extends ContextHolder {

    /**
     * Static, so this one PointF is shared by every instance and thread.
     */
    private static final PointF scratchPoint = new PointF();
    private PointF startPoint = new PointF();
    private PointF lastPoint = new PointF();
    private final GestureListener listener;


    public TouchHandler(Context context, GestureListener l) {
        super(context);
        listener = l;
    }

    public static class NoOpListener implements GestureListener {

    }

    public interface GestureListener {

    }

}
