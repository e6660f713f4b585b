/*
 * Holds two VelocityTracker instances built with the same settings, plus a mutable timestamp that
 * starts at 0.
 */
package app.timeseries;

import ui.FocusEvent;

public final class DataPointPair {
    public final VelocityTracker first;
    public final VelocityTracker second;
    public long timestamp;

    public DataPointPair() {
        // primary constructor: every argument is given explicitly
        this.first = new VelocityTracker(false, FitMode.Lsq2);
        this.second = new VelocityTracker(false, FitMode.Lsq2);
        FocusEvent.Companion.getClass();
    }
}
