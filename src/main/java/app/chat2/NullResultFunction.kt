/*
 * A one-argument function that ignores its input and always returns null.
 */
package app.chat2

val NullResultFunction: Function1<Any?, Any?> =
    { _ ->
        null
    }
