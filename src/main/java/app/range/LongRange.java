/*
 * Closed long range with step 1, built on LongProgression, with value equality on first and last;
 * every empty range is equal to every other one.
 */
package app.range;

import kotlin.ranges.LongProgression;

public final class LongRange extends LongProgression {
    public static final LongRangeCompanion Companion = new LongRangeCompanion();

    static {
        new LongRange(1L, 0L);
    }

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive, (long)1);
    }

    @Override
    public boolean isEmpty() {
        // Empty when first exceeds last, e.g. 1..0.
        return getFirst() > getLast();
    }

    @Override public boolean equals(Object other) {
        if (other instanceof LongRange) {
            // Empty ranges compare equal whatever their bounds, e.g. 3..1 equals 9..0.
            if (isEmpty() && ((LongRange) other).isEmpty())
                return true;
            return (getFirst() == ((LongRange) other).getFirst()) && (getLast() == ((LongRange) other).getLast());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each bound is folded to 32 bits by XOR-ing its high and low halves, e.g. 1..2 gives
        // 31*1+2 = 33; empty ranges give -1.
        return isEmpty() ? -1 : (int) (31 * (getFirst() ^ (getFirst() >>> 32)) + (getLast() ^ (getLast() >>> 32)));
    }

    @Override
    public String toString() {
        return getFirst() + ".." + getLast();
    }

    /** LongRange's companion object; it has no members of its own. */
    public static final class LongRangeCompanion {
        private LongRangeCompanion() {
        }
    }
}
