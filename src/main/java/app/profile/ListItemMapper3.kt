/*
 * Returns transform applied to the element of items at the given index.
 */
package app.profile

class ListItemMapper3(
    val transform: Function1<Any, Any>,
    val items: List<Any>,
) : Function1<Int, Any?> {
    override fun invoke(int: Int): Any? {
        return transform.invoke(items.get(int))
    }
}
