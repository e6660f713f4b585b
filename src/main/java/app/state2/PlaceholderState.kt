/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package app.state2

class PlaceholderState
