/*
 * Turns a list plus transform into an index lookup; bad indexes throw.
 */
package app.profile

private class ListItemInvoker<T, R>(
    private val transform: (T) -> R,
    private val items: List<T>,
) : (Int) -> R {
    override fun invoke(index: Int): R {
        return transform(items[index])
    }
}
