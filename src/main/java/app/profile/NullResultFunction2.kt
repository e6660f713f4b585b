/*
 * One shared function object that ignores its argument and returns null.
 */
package app.profile

private object NullResultFunction2 : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
