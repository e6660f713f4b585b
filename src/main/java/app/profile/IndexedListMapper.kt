package app.profile

/**
 * Maps an index to transform(items[index]); an out-of-range index throws.
 */
private class IndexedListMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = transform(items[index])
}
