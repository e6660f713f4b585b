/*
 * Zero-argument function that returns false when resultKind is 0 and Unit otherwise; two shared
 * instances cover both cases.
 */
package app.focus

class ConstantResultLambda(@JvmField val resultKind: Int) : () -> Any {
    override fun invoke(): Any =
        when (resultKind) {
            0 -> false
            else -> Unit
        }

    companion object {
        @JvmField
        val returnFalse = ConstantResultLambda(0)

        @JvmField
        val returnUnit = ConstantResultLambda(1)
    }
}
