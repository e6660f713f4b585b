/*
 * Single-argument function that ignores its input and always returns null.
 */
package app.profile

private val NullResultOne = { _: Any? -> null }
