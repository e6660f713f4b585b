/*
 * Sealed root of chat runtime errors; subclasses must share its package and module.
 */
package app.chat

sealed class ChatException(message: String) : RuntimeException(message)
