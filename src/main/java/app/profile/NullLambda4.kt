/*
 * Singleton one-argument function that ignores its argument and returns null.
 */
package app.profile

private object NullLambda4 : Function1<Any?, Any?> { override fun invoke(p1: Any?): Any? = null }
