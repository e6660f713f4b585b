package app.profile

/**
 * Function that ignores its argument and always returns null; INSTANCE provides one shared object.
 */
class NullResultLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null

    companion object {
        val INSTANCE: NullResultLambda = NullResultLambda()
    }
}
