package app.ui.screens

import app.profile.ChatHistoryResultUi
import app.profile.GroupMemberUi
import app.profile.InviteFriendUi
import app.profile.ListenerListItemUi
import app.profile.MyPostUi

/** Lazy-list item keys, chosen by [kind]; each kind reads the id of one row type. */
class ItemKeys(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = when (kind) {
        0 -> (item as ChatHistoryResultUi).localId
        7 -> (item as InviteFriendUi).id
        12 -> (item as GroupMemberUi).userId
        15 -> (item as ListenerListItemUi).id
        else -> (item as MyPostUi).id
    }
}
