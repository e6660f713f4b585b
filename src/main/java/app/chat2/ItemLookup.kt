package app.chat2

/**
 * Обращается к элементу списка по индексу и всегда возвращает null.
 */
class ItemLookup(
    private val items: List<*>
) : (Int) -> Any? {
    
    override fun invoke(index: Int): Any? {
        // Only the bounds check matters here: an index outside items throws.
        items[index]
        return null
    }
    
}
