package app.profile

// Maps a list index to the mapper's result for the item at that index.
fun <T> ListItemMapperB(mapper: (T) -> Any?, items: List<T>): (Int) -> Any? {
    // items is captured by reference, so its contents are read at call time.
    return { index -> mapper(items[index]) }
}
