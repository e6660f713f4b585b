/*
 * Declares EmptyMarker, a singleton whose string form is its class name.
 */
package app.state

object EmptyMarker : NamedObject()
