/*
 * A function object that casts its argument to Number and truncates it with toInt.
 */
package app.profile

/** Maps an index to `transform(items[index])`. */
private class IndexedItemMapper6(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // A non-Number argument throws ClassCastException. An out-of-range index throws
        // IndexOutOfBoundsException.
        val index = (p1 as Number).toInt()
        val item = items[index]
        return transform.invoke(item)
    }
}
