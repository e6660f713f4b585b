/*
 * Pairs an ImageVector with integer flags as a value key. Two keys are equal exactly when both
 * fields are equal, and hashCode mixes the same two fields so that equal keys hash alike.
 */
package cachekeys

import androidx.compose.ui.graphics.vector.ImageVector

internal class ImageVectorKey(
    val imageVector: ImageVector,
    val configFlags: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageVectorKey) return false

        if (imageVector != other.imageVector) return false
        if (configFlags != other.configFlags) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageVector.hashCode()
        // For example, a vector hash of 1 with flags 2 gives 31 * 1 + 2 = 33.
        result = 31 * result + configFlags.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageVectorEntry(" +
            "imageVector=$imageVector, " +
            "configFlags=$configFlags" +
            ")"
    }
}
