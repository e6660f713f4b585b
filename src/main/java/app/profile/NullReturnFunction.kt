/*
 * Singleton one-argument function that ignores its input and always returns null.
 */
package app.profile

object NullReturnFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
