/*
 * Maps a list index to its item passed through transform; an out-of-range index throws.
 */
package app.profile

class ListItemMapper4(val transform: (Any?) -> Any?, val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return transform.invoke(item)
    }
}
