/*
 * A stateless mapper that ignores its argument and always returns null, with a reusable companion
 * instance.
 */
package app.chat2

/**
 * Nullable mapping returning null.
 */
internal class NullLambda : (Any?) -> Any? {
    companion object {
        val instance = NullLambda()
    }

    override fun invoke(p1: Any?): Any? {
        return null
    }
}
