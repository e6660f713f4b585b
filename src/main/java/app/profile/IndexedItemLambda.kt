package app.profile

/**
 * Maps an index to [transform] applied to the element of [list] at that index.
 */
class IndexedItemLambda<T, R>(
    private val transform: (T) -> R,
    private val list: List<T>,
) : (Int) -> R {
    /**
     * An index outside the list's range throws IndexOutOfBoundsException.
     */
    override fun invoke(p1: Int) = transform(list[p1])
}
