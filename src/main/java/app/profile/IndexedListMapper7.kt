/*
 * Maps an index to mapper applied to the list element at that index.
 */
package app.profile

class IndexedListMapper7(private val mapper: (Any?) -> Any?, private val list: List<Any?>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return mapper(list[p1])
    }
}
