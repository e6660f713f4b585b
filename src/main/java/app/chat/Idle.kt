/*
 * The persist state with no result: one shared instance without fields.
 */
package app.chat

object Idle : PersistState()
