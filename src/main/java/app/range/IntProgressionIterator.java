package app.range;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public int next;

    public final int end;

    public boolean hasRemaining;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        // A step pointing away from last means there are no elements, so hasRemaining starts
        // false. Example: 5 down to 1 with step 1.
        boolean out_init = (this.step > 0) ? (first > last) : (first < last);
        this.hasRemaining = !out_init;
        this.next = out_init ? last : first;
    }

    @Override
    public boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Stops on reaching end exactly, never by stepping past it. So last must be first plus a
        // whole number of steps: 1, 7, step 2 yields 1, 3, 5, 7.
        if (value == this.end) {
            if (!this.hasRemaining) {
                // After the last value, next stays at end, so any further call lands here and
                // throws.
                throw new NoSuchElementException();
            }
            this.hasRemaining = false;
        } else {
            this.next += this.step;
        }
        return value;
    }
}
