/*
 * Turns an index into transform applied to the item at that position; an out-of-range index
 * throws.
 */
package app.profile

class IndexedListMapper3(val transform: Function1<Any?, Any>, val items: List<Any?>) : Function1<Int, Any> {
    override fun invoke(it: Int): Any {
        return transform(items[it])
    }
}
