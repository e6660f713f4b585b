package app.profile

/**
 * Maps an index to the result of [itemContent] for the item at that index.
 *
 * @param itemContent A function of the index and the item at that index.
 */
class IndexedItemContent(
    private val itemContent: (Int, String?) -> Any?,
    private val items: List<String?>
) : (Int) -> Any? {

    /**
     * Returns the result of [itemContent] for the given index and its item.
     *
     * @param index The position of the item in the list.
     */
    override fun invoke(index: Int): Any? {
        // Throws for an index outside items. A null item is passed on to itemContent unchanged.
        val item = items[index]
        return itemContent(index, item)
    }
}
