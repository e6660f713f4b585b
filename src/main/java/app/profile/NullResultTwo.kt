/*
 * Takes any one argument, discards it and always yields null.
 */
package app.profile

private val NullResultTwo = { _: Any? -> null }
