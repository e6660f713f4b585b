/*
 * A callable that turns a numeric argument into an Int index.
 */
package app.profile

/** Maps an index to `transform(items[index])`. */
private class IndexedItemMapperAlt(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // For example, 2.9 becomes index 2. A non-Number argument fails the cast.
        val index = (p1 as Number).toInt()
        val item = items[index]
        return transform.invoke(item)
    }
}
