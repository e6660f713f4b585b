package app.chat2

/**
 * Lambda that returns a mapped model for a list position.
 */
internal class ListItemMapper2(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException.
        return mapper(items[index])
    }
}
