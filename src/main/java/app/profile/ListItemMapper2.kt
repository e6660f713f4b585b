/*
 * Turns a list and a transform into an index-to-value function; out-of-range indexes throw.
 */
package app.profile

private class ListItemMapper2(
    private val transform: (UserRelationshipResponse) -> Any?,
    private val items: List<UserRelationshipResponse>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = transform(items[index])
}
