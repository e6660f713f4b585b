/*
 * Wraps a fixed Boolean as a no-argument function; invoke returns false for both the TRUE and
 * FALSE shared instances.
 */
package app.cache2

class ConstantFalse private constructor(private val kind: Int) : () -> Boolean {

    override fun invoke(): Boolean =
        when (kind) {
            KIND_TRUE -> false
            else -> false
        }

    companion object {
        private const val KIND_FALSE = 0
        private const val KIND_TRUE = 1

        val TRUE = ConstantFalse(KIND_TRUE)
        val FALSE = ConstantFalse(KIND_FALSE)
    }
}
