/*
 * Fetches the item at a numeric index, then returns transform applied to it.
 */
package app.profile

class IndexedItemMapper2(
    val transform: (Any?) -> Any?,
    val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        return transform(items[(index as Number).toInt()])
    }
}
