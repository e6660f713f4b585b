package app.profile

// Content type of a list item: the item is looked up, but no type is reported.
class ListItemGetter2(private val items: List<VideoCallDTO>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An invalid index still throws IndexOutOfBoundsException here.
        items[index]
        return null
    }
}
