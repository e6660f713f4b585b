/*
 * Value holder that pairs an integer code with a label and emoji text.
 */
package app.profile

data class ReasonItem(val valCode: Int, val label: String, val emoji: String)
