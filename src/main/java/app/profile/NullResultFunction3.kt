package app.profile

/**
 * Ignores its argument and always returns null.
 */
val NullResultFunction3: (@ParameterName(name = "it") Any?) -> Any? = { null }
