/*
 * A shared one-argument function that ignores its input and returns null.
 */
package app.profile

object NullLambda2 : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
