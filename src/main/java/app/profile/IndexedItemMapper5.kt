/*
 * Maps an index to transform(items[index]); an index outside the list throws
 * IndexOutOfBoundsException.
 */
package app.profile

class IndexedItemMapper5(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = transform(items[index])
}
