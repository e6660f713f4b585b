/*
 * Checks that the index is within items, then gives null for every index.
 */
package app.chat2

internal class NullKeyLambda internal constructor(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? { items[p1]; return null }
}
