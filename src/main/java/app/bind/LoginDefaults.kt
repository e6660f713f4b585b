/*
 * Declares an empty internal object with no members, state or behavior.
 */
package app.bind

internal object LoginDefaults
