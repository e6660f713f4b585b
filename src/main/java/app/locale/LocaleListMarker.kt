/*
 * Declares an empty class with no members and no state.
 */
package app.locale

class LocaleListMarker
