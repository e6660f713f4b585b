/*
 * Declares an empty sealed class with no state or behaviour.
 */
package app.profile

sealed class DefaultsBase
