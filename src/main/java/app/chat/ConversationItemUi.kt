/*
 * Display fields for one conversation entry; unreadCount defaults to zero, but the unread string
 * has no default.
 */
package app.chat

data class ConversationItemUi(
    val id: String,
    val title: String,
    val avatarUrl: String?,
    val preview: String,
    val time: Long,
    val unreadCount: Int = 0,
    val unread: String,
    val isTop: Boolean = false,
    val isDnd: Boolean = false,
    val isSystem: Boolean = false,
)
