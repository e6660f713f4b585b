package app.profile

class ItemAccessor(
    private val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * An out-of-range index still throws IndexOutOfBoundsException before null is returned.
     */
    override fun invoke(index: Int): Any? {
        // Content type lookup: reads the item, but assigns no type.
        items[index]
        return null
    }
}
