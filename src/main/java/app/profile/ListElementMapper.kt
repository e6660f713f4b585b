package app.profile

/**
 * Applies transform to the list element at a given in-range index.
 */
private class ListElementMapper(
    private val transform: (Any?) -> Any?,
    private val list: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        val item = list[p1]
        return transform(item)
    }

}
