package app.profile

// Maps a list index to the mapper's result for the item at that index.
fun <T> ListItemMapperA(mapper: (T) -> Any?, items: List<T>): (Int) -> Any? {
    // An index outside items throws IndexOutOfBoundsException when the returned function runs.
    return { index -> mapper(items[index]) }
}
