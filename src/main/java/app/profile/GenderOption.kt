/*
 * Immutable pair of a label string and a value string, with data-class equality.
 */
package app.profile

data class GenderOption(
    val label: String,
    val value: String
)
