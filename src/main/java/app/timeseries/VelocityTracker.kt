package app.timeseries

import app.math.LazyProperties
import kotlin.math.abs
import kotlin.math.sign
import kotlin.math.sqrt

/**
 * Class which tracks changes on a single axis, and computes velocity
 */
class VelocityTracker {
    private val samples = arrayOfNulls<TimedDataPoint?>(HISTORY_SIZE)
    private val positions = FloatArray(HISTORY_SIZE)
    private val durations = FloatArray(HISTORY_SIZE)
    private val scratch = FloatArray(3)
    private var index: Int = 0
    private val axes: VelocityAxes

    /**
     * @param differential    true if the velocity tracker receives differential input data
     * (position delta data)
     * @param axes            Fitting algorithm
     */
    constructor(differential: Boolean = false, axes: VelocityAxes = VelocityAxes.Lsq2) {
        this.differential = differential
        this.axes = axes
        // Differential input with Lsq2 is rejected at construction, before any sample is added.
        if (differential && axes == VelocityAxes.Lsq2) {
            throw IllegalStateException("Lsq2 not (yet) supported for differential axes")
        }
        // Minimum sample count before a nonzero velocity is reported: three for Lsq2, two for
        // Impulse.
        maxSize = when (this.axes) {
            VelocityAxes.Lsq2 -> 3
            VelocityAxes.Impulse -> 2
        }
    }

    /**
     * @param differential    true if the velocity tracker receives differential input data
     * (position delta data); the velocity is computed with [VelocityAxes.Impulse]
     */
    constructor(differential: Boolean) : this(differential, VelocityAxes.Impulse)

    fun addSample(time: Long, dataPoint: Float) {
        // Add a fresh data point, overwriting older data points, if necessary.  The newest data
        // point will always be at samples[index], with older data points before that, wrapping
        // around when we hit the start of the samples array.
        index = (index + 1) % HISTORY_SIZE

        val currentSample = samples[index]
        if (currentSample == null) {
            samples[index] = TimedDataPoint(time, dataPoint)
        } else {
            currentSample.time = time
            currentSample.dataPoint = dataPoint
        }
    }

    fun computeVelocity(maximumVelocity: Float): Float {
        // maximumVelocity bounds the result in both directions, so it must be positive.
        require(maximumVelocity > 0) { ("maximumVelocity should be a positive value. You specified=$maximumVelocity") }

        var i = 0
        var acceleration: Float = 0f
        // The newest sample; the age of every older sample is measured from it.
        var prevSample: TimedDataPoint? = samples[index]
        var numSamples = 0
        if (prevSample != null) {
            var oldestSample: TimedDataPoint? = prevSample
            while (i < HISTORY_SIZE) {
                // Walks backwards from the newest sample with wraparound; adding HISTORY_SIZE
                // keeps the operand non-negative, e.g. index 2, i 5 gives 17.
                val sample = samples[(HISTORY_SIZE + index - i) % HISTORY_SIZE]
                    ?: break

                val age = (prevSample!!.time - sample.time).toFloat()
                // For Impulse with absolute input, oldestSample stays the newest sample, so delta
                // equals age.
                val delta = abs((sample.time - oldestSample!!.time)).toFloat()
                oldestSample = if (axes == VelocityAxes.Lsq2 || differential) {
                    sample
                } else {
                    prevSample
                }
                // The first sample that is too old or too far from the compared sample ends the
                // walk; nothing older is used.
                if ((age > MAX_DURATION) || (delta > MAX_DELTA)) {
                    break
                }

                positions[i] = sample.dataPoint
                // Ages are stored negated, so the newest sample sits at time 0 and older ones at
                // negative times.
                durations[i] = -age
                numSamples = i + 1
                i++
            }

            // With fewer than maxSize samples, acceleration stays 0.
            if (numSamples >= maxSize) {
                when (axes) {
                    VelocityAxes.Lsq2 -> {
                        try {
                            LazyProperties.fitPolynomial(
                                durations, positions, numSamples,
                                scratch
                            )
                            // Coefficient 1 of the fit is taken as the result, in units per
                            // millisecond.
                            acceleration = scratch[1]
                        } catch (ex: IllegalArgumentException) {
                            // No fit possible; the velocity stays 0.
                        }
                    }

                    VelocityAxes.Impulse  -> {
                        var work = 0.0f
                        // Iterates from the oldest kept sample toward the newest.
                        val pivotIndex = numSamples - 1
                        var pivotDuration = durations[pivotIndex]
                        for (i in pivotIndex downTo 1) {
                            val duration = durations[i - 1]
                            // Samples with equal timestamps are skipped, avoiding a division by
                            // zero.
                            if (pivotDuration != duration) {
                                val endVel = if (differential)
                                    -positions[i - 1] / (pivotDuration - duration)
                                else
                                    (positions[i] - positions[i - 1]) / (pivotDuration - duration)
                                // Work is accumulated as energy; sign(work) * sqrt(2 * |work|)
                                // turns it back into a velocity.
                                work += ((endVel - sign(work) * sqrt(2 * abs(work))) * abs(endVel))
                                if (i == pivotIndex) {
                                    // The oldest segment contributes only half its work.
                                    work *= 0.5f
                                }
                            }
                            pivotDuration = duration
                        }
                        // Work 8 gives 4, work -8 gives -4.
                        acceleration = sign(work) * sqrt(2 * abs(work))
                    }
                }
            }
        }

        // Report velocity of 0 when we don't have enough points to compute an accurate velocity.
        val velocity = if (numSamples < maxSize) 0F else (acceleration * 1000 /* per millisecond -> per second */)
        // NaN and zero both report 0; otherwise the value is clamped, e.g. 5000 with a maximum of
        // 4000 gives 4000.
        return if (velocity == 0F || velocity.isNaN()) {
            0F
        } else if (velocity > 0) {
            velocity.coerceAtMost(maximumVelocity)
        } else {
            velocity.coerceAtLeast(-maximumVelocity)
        }
    }

    companion object {
        /*
     * Circular buffer; current sample being reported is at "index", and the older samples decrease
     * from there.
     */
        private const val HISTORY_SIZE = 20

        /**
         * Oldest recent sample to use, in milliseconds.
         */
        private const val MAX_DURATION = 100

        /**
         * Maximum time between consecutive samples.
         */
        private const val MAX_DELTA = 40
    }

    private val differential: Boolean
    private val maxSize: Int
}
