/*
 * Turns an (index, item) function into an index-only lookup over a fixed list.
 */
package app.chat2

class ItemIndexMapper(
    private val content: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return content(index, items[index])
    }
}
