/*
 * Base class that stores the Context passed in at construction for subclasses.
 */
package unnamed;

import android.content.Context;

public abstract class ContextHolder {
    protected final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
