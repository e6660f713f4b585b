/*
 * Wraps a list of Compose locale items as a read-only Collection. Membership, iteration, equality
 * and hashing all go to that list, and the size is copied once when the object is built.
 */
package app.locale

import androidx.compose.ui.text.intl.Locale as LocaleItem

class LocaleList : Collection<LocaleItem> {
    val locales: List<LocaleItem>

    override val size: Int

    companion object {
        val EMPTY: LocaleList = LocaleList(emptyList())
    }

    constructor(localeItems: List<LocaleItem>) {
        locales = localeItems
        size = localeItems.size
    }

    /**
     * Splits on commas and trims each piece, so "en-US, fr-FR" gives the two items en-US and
     * fr-FR.
     */
    constructor(localesString: String) : this(localesString.split(",").map { LocaleItem(it.trim()) })

    constructor(vararg localeItems: LocaleItem) : this(localeItems.toList())

    override fun contains(element: LocaleItem): Boolean = locales.contains(element)

    override fun containsAll(elements: Collection<LocaleItem>): Boolean = locales.containsAll(elements)

    override fun isEmpty(): Boolean = locales.isEmpty()

    override fun iterator(): Iterator<LocaleItem> = locales.iterator()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocaleList) return false
        // The comparison depends on order, so the same locales in a different order are not equal.
        return locales == other.locales
    }

    override fun hashCode(): Int = locales.hashCode()

    override fun toString(): String = "LocaleList(localeList=$locales)"
}
