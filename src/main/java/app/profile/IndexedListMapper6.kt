/*
 * Maps a list position to a string by applying transform to the GroupMember at that index.
 */
package app.profile

class IndexedListMapper6(
    private val transform: (GroupMember) -> String,
    private val items: List<GroupMember>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val element = items[index]
        return transform(element)
    }
}
