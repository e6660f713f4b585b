package app.profile

/** Maps a list index to the result of [block] for the item at that index. */
class IndexedItemLambda<T>(
    private val block: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    /**
     * The index must lie within items; otherwise List.get throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = block(items[index])
}
