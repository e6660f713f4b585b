package app.chat

import app.profile.BlacklistRowUi

/** Lazy-list item keys, chosen by [kind]; kind 5 keys blacklist rows by the blocked user's id. */
class ListKeys(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = when (kind) {
        else -> (item as BlacklistRowUi).dto.userId
    }
}
