package app.timeseries;

import ui.FocusEvent;

public final class DataPointPair {
    public final VelocityTracker first;
    public final VelocityTracker second;
    public long timestamp;

    public DataPointPair() {
        // constructor with default arguments: only the fit mode is given
        this.first = new VelocityTracker(false, FitMode.Lsq2, 1, null);
        this.second = new VelocityTracker(false, FitMode.Lsq2, 1, null);
        FocusEvent.Companion.getClass();
    }
}
