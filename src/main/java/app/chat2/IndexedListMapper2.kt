package app.chat2

/**
 * Lambda that returns a mapped model for a list position.
 */
internal class IndexedListMapper2(private val mapper: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException when index is outside items.
        return mapper(items[index])
    }
}
