/*
 * Immutable reason entry that pairs a numeric code with a display label and an emoji.
 */
package app.profile

internal data class ReasonItem(val code: Int, val label: String, val emoji: String)
