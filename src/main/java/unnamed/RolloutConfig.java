/*
 * Immutable reminder settings built from values parsed elsewhere. getTimeRollout returns the same
 * list object that the constructor received.
 */
package unnamed;

import java.util.ArrayList;

/**
 * How the promo reminder runs: whether it runs at all, how many notifications a day, and the hours
 * of the day (as strings) that the alarms take in turn.
 */
public class RolloutConfig {
    private final boolean serviceEnabled;
    private final int totalInDay;
    private final ArrayList<String> timeRollout;

    public RolloutConfig(boolean serviceEnabled, int totalInDay, ArrayList<String> timeRollout) {
        this.serviceEnabled = serviceEnabled;
        this.totalInDay = totalInDay;
        this.timeRollout = timeRollout;
    }

    public boolean isServiceEnabled() {
        return serviceEnabled;
    }

    public int getTotalInDay() {
        return totalInDay;
    }

    public ArrayList<String> getTimeRollout() {
        return timeRollout;
    }
}
