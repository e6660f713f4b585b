package app.ui.groupsearch

/**
 * Log form of a secret such as a push cid: the first and last four characters with the middle
 * starred; short or missing values are starred whole.
 */
fun String?.maskSecret(): String {
    if (this.isNullOrEmpty()) return "<empty>"
    if (length <= 8) return "*".repeat(length)
    return take(4) + "****" + takeLast(4)
}
