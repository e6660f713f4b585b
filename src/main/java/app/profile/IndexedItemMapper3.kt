/*
 * Maps an index to the delegate's result for that list item; an index outside the list throws.
 */
package app.profile

class IndexedItemMapper3(
    private val delegate: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return delegate.invoke(items[index])
    }
}
