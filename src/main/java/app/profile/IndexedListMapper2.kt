/*
 * Same as IndexedItemMapper; an index outside items throws IndexOutOfBoundsException.
 */
package app.profile

/** 按下标取出列表元素，再交给 [block] 处理。 */
class IndexedListMapper2<T, R>(
    private val block: (T) -> R,
    private val items: List<T>
) : Function1<Int, R> {
    override fun invoke(index: Int): R {
        return block(items[index])
    }
}
