package app.profile

/**
 * Returns null for every input and ignores its argument.
 */
private object NullResultFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
