/*
 * Mutable pair of a long time and a float sample, with equality based on both values.
 */
package app.timeseries;

public final class TimedDataPoint {
    public long time;
    public float dataPoint;

    public TimedDataPoint(final long time, final float dataPoint) {
        this.time = time;
        this.dataPoint = dataPoint;
    }

    @Override
    public final boolean equals(final Object other){
        if (this == other) return true;
        if (!(other instanceof TimedDataPoint dataPointAtTime)) return false;
        if (this.time != dataPointAtTime.time) return false;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which matches
        // Float.hashCode below.
        return Float.compare(this.dataPoint, dataPointAtTime.dataPoint) == 0;
    }

    @Override
    public final int hashCode(){
        // Both fields are mutable, so changing one while the object is a hash set member or map
        // key leaves it in the wrong bucket.
        return Float.hashCode(this.dataPoint) + (Long.hashCode(this.time) * 31);
    }

    @Override
    public final String toString() {
        var sb = new StringBuilder();
        sb.append("DataPointAtTime(time=");
        sb.append(this.time);
        sb.append(", dataPoint=");
        return sb.append(this.dataPoint).append(')').toString();
    }
}
