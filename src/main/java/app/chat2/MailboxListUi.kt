/*
 * Groups a list of ConversationItemUi with two strings, emptyTitle and emptySub, as one immutable
 * value.
 */
package app.chat2

import app.chat.ConversationItemUi

data class MailboxListUi(
    val items: List<ConversationItemUi>,
    val emptyTitle: String,
    val emptySub: String
)
