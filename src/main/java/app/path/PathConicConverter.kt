/*
 * Abstract base taking a Path, a conic mode that defaults to quadratic approximation, and a 0.25
 * tolerance.
 */
package app.path

import android.graphics.Path
import androidx.graphics.path.PathIterator.ConicEvaluation

abstract class PathConicConverter(
    path: Path,
    conicEvaluation: ConicEvaluation = ConicEvaluation.AsQuadratics,
    tolerance: Float = 0.25f,
) {
    /**
     * Initialising the class loads the native path library first.
     */
    private companion object {
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
