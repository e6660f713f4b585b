package app.profile

// Maps a list index to the value the mapper derives from the item at that index.
internal class IndexedListMapper5(
    private val mapper: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    /**
     * The index must lie in 0 until items.size.
     */
    override fun invoke(index: Int): Any? = mapper(items[index])
}
