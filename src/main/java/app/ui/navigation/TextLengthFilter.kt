/*
 * A single untyped value goes through a check chosen by kind before it is forwarded to callback.
 * Kinds 4 and 7, and any unlisted kind, cast the value to a nullable Uri. Kinds 0 to 3, 5, 6 and 8
 * cast it to String, so a value of any other type makes the cast throw.
 */
package app.ui.navigation

import android.net.Uri

// Passes the value on to the callback only when it fits the limit for its kind; null URIs are dropped.
class TextLengthFilter(private val kind: Int, private val callback: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> { val s = value as String
            // Kind 0 forwards only the digits of a string of at most 6 characters, so "12a4"
            // reaches callback as "124", while a 7-character input is dropped whole.
            if (s.length <= 6) {
                callback(s.filter { it.isDigit() })
            } }
            1 -> { val s = value as String
            // Limits are inclusive: an 18-character string passes and a 19-character one is
            // dropped.
            if (s.length <= 18) callback(s) }
            2 -> { val s = value as String
            if (s.length <= 11) callback(s) }
            3 -> { val s = value as String
            if (s.length <= 11) callback(s) }
            4 -> { val u = value as Uri?
            u?.let { callback(it) } }
            5 -> { val s = value as String
            if (s.length <= 50) callback(s) }
            6 -> { val s = value as String
            if (s.length <= 32) callback(s) }
            7 -> { val u = value as Uri?
            u?.let { callback(it) } }
            8 -> { val s = value as String
            if (s.length <= 20) callback(s) }
            else -> { val u = value as Uri?
            u?.let { callback(it) } }
        }
    }
}
