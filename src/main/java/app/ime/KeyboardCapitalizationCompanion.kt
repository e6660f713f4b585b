/*
 * Declares KeyboardCapitalizationCompanion as an empty singleton object with no members.
 */
package app.ime

object KeyboardCapitalizationCompanion {
}
