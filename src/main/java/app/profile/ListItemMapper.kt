/*
 * Maps an index to a string by handing the Locale at that position in items to mapper.
 */
package app.profile

import java.util.Locale

class ListItemMapper(
    private val mapper: (Locale) -> String,
    private val items: List<Locale>
) : (Int) -> String {
    override fun invoke(index: Int): String {
        // An index outside 0 until items.size throws IndexOutOfBoundsException.
        val item = items[index]
        return mapper(item)
    }
}
