/*
 * Turns an (index, item) callback into an index-only function; an out-of-range index throws.
 */
package app.profile

class IndexedItemCallback<T, R>(
    private val callback: (Int, T) -> R,
    private val items: List<T>,
) : (Int) -> R {
    override fun invoke(index: Int): R = callback(index, items[index])
}
