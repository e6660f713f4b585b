/*
 * Turns a list plus a transform into an index-based function.
 */
package app.profile

/**
 * 按索引映射：取出列表中该索引的项并交给映射块处理。
 */
class IndexedMapper : (Int) -> Any? {
    private val transform: (Any?) -> Any?
    private val items: List<Any?>

    constructor(transform: (Any?) -> Any?, items: List<Any?>) {
        this.transform = transform
        this.items = items
    }

    /**
     * An index outside the list throws from the lookup before the transform runs.
     */
    override fun invoke(index: Int): Any? = transform(items[index])
}
