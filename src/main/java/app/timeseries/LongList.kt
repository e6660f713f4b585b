/*
 * Stores distinct longs in insertion order in a growable array. add scans linearly to skip
 * duplicates, so each call costs O(n). removeAt closes the gap by shifting later elements left,
 * which keeps their order.
 */
package app.timeseries

import java.util.Arrays
import kotlin.math.max

/**
 * Simple ordered set data structure similar to [MutableList], with less creation of [java.util.Iterator]
 */
class LongList {
    private var values = LongArray(2)
    private var size = 0

    fun add(value: Long) {
        if (!contains(value)) {
            val valuesSize = values.size
            if (size >= valuesSize) {
                // Capacity at least doubles: with length 2 and size 2, the array grows to length
                // 4.
                values = Arrays.copyOf(values, max(size + 1, valuesSize * 2))
            }
            values[size++] = value
        }
    }

    private fun contains(value: Long): Boolean {
        for (i in 0 until size) {
            if (values[i] == value) {
                return true
            }
        }
        return false
    }

    fun removeAt(index: Int) {
        var i = index
        // An index at or past size is ignored, so removing from an empty list does nothing.
        if (i >= size) {
            return
        }
        // Slots past size keep stale values, but nothing reads beyond size.
        while (i < size - 1) {
            values[i] = values[i + 1]
            i++
        }
        size--
    }
}
