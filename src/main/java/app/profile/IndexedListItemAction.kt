/*
 * Turns an (index, item) action into an index-only callback by reading list[p1]; an out-of-range
 * index throws.
 */
package app.profile

class IndexedListItemAction(private val action: (Int, Any?) -> Unit, private val list: List<Any?>) : (Int) -> Unit {
    override fun invoke(p1: Int): Unit {
        val item = list[p1]
        action(p1, item)
    }
}
