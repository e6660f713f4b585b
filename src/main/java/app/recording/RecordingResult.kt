/*
 * Pairs a recorded file with its length in milliseconds.
 */
package app.recording

import java.io.File

data class RecordingResult(
    val file: File,
    val durationMs: Long
) {
    val seconds: Int
        get() {
            val sec = ((durationMs + 500) / 1000).toInt()
            // Rounds half up and never goes below 1, so 1500 ms gives 2 and 300 ms gives 1.
            return if (sec < 1) 1 else sec
        }

    override fun toString(): String = "Result(file=$file, durationMs=$durationMs)"
}
