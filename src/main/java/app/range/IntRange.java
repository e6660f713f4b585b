/*
 * Closed int range with step 1, built on IntProgression. Its equality, hash and text depend only
 * on first and last, and it treats all empty ranges alike.
 */
package app.range;

import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression {
    public static final IntRangeCompanion Companion = new IntRangeCompanion();
    /**
     * 1..0 has first greater than last, so isEmpty is true.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);;

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override public boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Empty ranges are equal whatever their bounds, e.g. 3..1 equals 7..0.
            if (isEmpty() && ((IntRange) other).isEmpty())
                return true;
            return ((getFirst() == ((IntRange) other).getFirst()) && (getLast() == ((IntRange) other).getLast()));
        }
        return false;
    }

    @Override public int hashCode() {
        // Example: 2..5 hashes to 31*2+5 = 67. Every empty range hashes to -1, which matches
        // equals.
        return isEmpty() ? -1 : (31 * getFirst() + getLast());
    }

    @Override public String toString() {
        return getFirst() + ".." + getLast();
    }

    /** IntRange's companion object; it has no members of its own. */
    public static final class IntRangeCompanion {
        private IntRangeCompanion() {
        }
    }
}
