/*
 * Combines a Resources.Theme and an integer id into a key whose equality and hash both depend on
 * the two fields.
 */
package cachekeys

import android.content.res.Resources

class ThemeKey(
    val theme: Resources.Theme,
    val id: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeKey) return false

        if (theme != other.theme) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = theme.hashCode()
        // For example, a theme hash of 10 with id 3 gives 313.
        result = 31 * result + id
        return result
    }

    override fun toString(): String {
        return "Key(theme=$theme, id=$id)"
    }
}
