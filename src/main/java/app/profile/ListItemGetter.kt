package app.profile

// Reads the item at the index (fails when out of range) and yields no value.
class ListItemGetter(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Kept only for its bounds check: List.get throws IndexOutOfBoundsException outside 0
        // until size.
        items[index]
        return null
    }
}
