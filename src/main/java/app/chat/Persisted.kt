/*
 * A persist outcome with an ok flag and an optional failure cause that defaults to null.
 */
package app.chat

data class Persisted(
    val ok: Boolean,
    val failureCause: Throwable? = null
) : PersistState()
