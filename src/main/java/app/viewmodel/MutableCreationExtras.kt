package app.viewmodel

/**
 * Mutable [CreationExtras], a map-like object that carries extra information on how a
 * view model should be constructed.
 *
 * @param initialExtras The extras to initialize this [MutableCreationExtras] with.
 */
class MutableCreationExtras(
    initialExtras: CreationExtras = EmptyCreationExtras
) : CreationExtras() {

    init {
        // Entries are copied once at construction; later changes to initialExtras are not seen
        // here.
        map.putAll(initialExtras.map)
    }

    /**
     * Associates a given [extra] with a `key` so it can be used to retrieve the extra.
     *
     * @param key the [Key] instance used to identify the `extra`.
     * @param extra the `extra` value to be associated with `key`.
     */
    fun <T : Any?> put(key: Key<T>, extra: T) {
        map[key] = extra
    }

    /**
     * Retrieves an `extra` value associated with `key`, or `null` if none has been associated with `key`.
     *
     * @param key the [Key] by which to retrieve.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun <T : Any?> get(key: Key<T>): T? {
        // Unchecked cast: it relies on put having stored a T under a Key<T>, so a mismatched value
        // fails only where the caller uses it.
        return map[key] as T?
    }
}
