/*
 * A one-argument function that ignores its input and always returns null.
 */
package app.profile

class NullInvoker : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
