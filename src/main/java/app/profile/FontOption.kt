/*
 * Pairs an on-screen label with the value compared for a font-size choice.
 */
package app.profile

data class FontOption(val label: String, val value: String)
