/*
 * Holds one help entry's title and secondary text, with data-class equality and copy.
 */
package app.profile

data class HelpStep(val title: String, val sub: String)
