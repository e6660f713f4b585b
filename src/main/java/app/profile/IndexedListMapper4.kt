/*
 * Turns a list position into a string by passing the Categories2 item at that index to mapper.
 */
package app.profile

class IndexedListMapper4(
    private val mapper: (Categories2) -> String,
    private val items: List<Categories2>
) : (Int) -> String {
    override fun invoke(index: Int): String {
        // An index below 0 or at least items.size throws IndexOutOfBoundsException.
        val item = items[index]
        return mapper(item)
    }
}
