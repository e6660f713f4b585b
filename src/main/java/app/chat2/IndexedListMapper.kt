/*
 * Maps a numeric index to mapper's result on that element of items.
 */
package app.chat2

class IndexedListMapper(val mapper: (Any?) -> Any?, val items: List<Any?>) :
    Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return mapper.invoke(items.get((p1 as Number).toInt()))
    }
}
