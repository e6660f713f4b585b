/*
 * Splits a class name into a function kind and an arity: the first kind whose package matches and
 * whose prefix starts the name wins, and the rest must be decimal digits.
 */
package functionkind

import W4.d_2

object FunctionClassParser {
    fun parse(
        className: String,
        packageFqName: d_2,
    ): KindWithArity? {
        var foundKind: FunctionKind? = null
        for (k in FunctionKind.values()) {
            if (k.packageFqName == packageFqName && className.startsWith(k.classNamePrefix)) {
                foundKind = k
                break
            }
        }
        val kind = foundKind ?: return null
        
        val firstNumberIndex = kind.classNamePrefix.length
        val numberString = className.substring(firstNumberIndex)
        // A name that is just the prefix has no arity and is rejected.
        if (numberString.isEmpty()) return null
        
        var arity = 0
        for (c in numberString) {
            // Characters outside '0'..'9' fall outside 0..9 here; a suffix "12" gives 1*10+2 = 12.
            val digit = c.code - '0'.code
            if (digit < 0 || digit >= 10) return null
            arity = arity * 10 + digit
        }
        return KindWithArity(kind, arity)
    }
}
