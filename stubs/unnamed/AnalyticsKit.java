// Stand-in for the crash reporting and analytics kit's start-up call (not served on Maven Central):
// it makes the tracker given here the one EventTracker.getInstance() returns.
package unnamed;

import android.content.Context;

public final class AnalyticsKit {
    private AnalyticsKit() {
    }

    public static void init(Context context, EventTracker tracker, CrashReporter crashReporter) {
        EventTracker.instance = tracker;
    }
}
