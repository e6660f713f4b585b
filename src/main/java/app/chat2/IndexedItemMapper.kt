package app.chat2

/**
 * Передаёт в функцию индекс и элемент списка по этому индексу.
 */
class IndexedItemMapper<T>(
    private val mapMessage: (Int, T) -> Any?,
    private val messages: List<T>
) : (Int) -> Any? {
    
    override fun invoke(index: Int): Any? {
        // An index outside messages throws before mapMessage is called.
        return mapMessage(index, messages[index])
    }
    
}
