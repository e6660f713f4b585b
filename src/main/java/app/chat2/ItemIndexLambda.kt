/*
 * Reads items[idx], so a bad index throws, and always returns null.
 */
package app.chat2

/** 索引 */
class ItemIndexLambda(
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? {
        items[idx]
        return null
    }
}
