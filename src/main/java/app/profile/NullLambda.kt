/*
 * A single-argument function object that ignores its input and returns null.
 */
package app.profile

object NullLambda : Function1<Any?, Any?> {
    override fun invoke(ignored: Any?): Any? {
        return null
    }
}
