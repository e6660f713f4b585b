package app.profile

/**
 * Behaves the same way: any argument, including null, yields null.
 */
private object NullResultFunctionAlt : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
