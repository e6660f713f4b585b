/*
 * Immutable holder for three local preferences: vibration, notification detail and font size.
 */
package app.profile

data class LocalPrefs(
    val vibrate: Boolean,
    val notifyShowDetail: Boolean,
    val fontSize: String,
)
