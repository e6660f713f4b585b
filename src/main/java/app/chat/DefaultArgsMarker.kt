/*
 * Empty class with no members or behavior of its own.
 */
package app.chat

class DefaultArgsMarker
