// Stand-in for the analytics kit's event tracker (not served on Maven Central): there is no
// instance until AnalyticsKit.init has run, and logged events go to the log.
package unnamed;

import android.util.Log;

public class EventTracker {
    static EventTracker instance;

    public static EventTracker getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AnalyticsKit.init has not run");
        }
        return instance;
    }

    public void logEvent(ViewEvent event) {
        Log.i("EventTracker", event.toString());
    }
}
