/*
 * Turns a list index into a key by passing both the index and its item to key.
 */
package app.chat2

internal class IndexedItemLambda internal constructor(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = key(p1, items[p1])
}
