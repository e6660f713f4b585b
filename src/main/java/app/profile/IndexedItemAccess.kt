package app.profile

// Content type for the item at the index; every item shares the default type.
internal class IndexedItemAccess(private val items: List<ListenerListItemUi>) : (Int) -> Any? {
    /**
     * items[index] throws if the index is outside the list.
     */
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
