package app.range;

import kotlin.collections.LongIterator;

import java.util.NoSuchElementException;

/**
 * An iterator over a progression of values of type `Long`.
 * @property step the number by which the value is incremented on each step.
 */
public final class LongProgressionIterator extends LongIterator {
    public final long step;
    public final long end;
    public long next;
    public boolean hasRemaining;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        // A step pointing away from last means there are no elements, so hasRemaining starts
        // false.
        boolean out_init = (step > 0) ? (first > last) : (first < last);
        hasRemaining = !out_init;
        next = !out_init ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public long nextLong() {
        long value = this.next;
        // Stops on reaching end exactly, so last must be first plus a whole number of steps.
        // Example: 0, 10, step 5 yields 0, 5, 10.
        if (value == this.end) {
            // After the last value, next stays at end, so any further call throws.
            if (!hasRemaining) {
                throw new NoSuchElementException();
            }
            this.hasRemaining = false;
        } else {
            this.next += this.step;
        }
        return value;
    }
}
