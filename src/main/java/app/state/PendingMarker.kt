/*
 * Declares PendingMarker, a singleton printed and hashed by its class name.
 */
package app.state

object PendingMarker : NamedObject()
