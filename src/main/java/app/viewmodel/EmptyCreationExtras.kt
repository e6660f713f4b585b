package app.viewmodel

/**
 * An empty [CreationExtras] that doesn't contain any extras.
 *
 * @see CreationExtras
 */
object EmptyCreationExtras : CreationExtras() {
    /**
     * Every lookup returns null, so this works as the default with no extras.
     */
    override fun <T : Any?> get(key: Key<T>): T? = null
}
