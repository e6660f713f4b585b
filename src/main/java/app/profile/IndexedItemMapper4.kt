/*
 * Maps an index to transform(index, items[index]); out-of-range indices throw.
 */
package app.profile

class IndexedItemMapper4(
    private val transform: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = transform(index, items[index])
}
