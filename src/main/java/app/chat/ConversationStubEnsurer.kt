/*
 * Creates missing conversation rows for live friends and groups, and refreshes or restores the
 * existing row of the one focused friend. ensure() walks all friends first and then all groups,
 * reads each row by key through the repository's conversationDao, and inserts either a new entity
 * or a copy of the existing one. The constructor fixes the lists, the timestamp written to
 * updatedAt and lastMessageTime, and the focused friend id. Group rows are only created here and
 * never updated.
 */
package app.chat

import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity
import com.obmevio.kxmysc.android.core.database.entity.FriendEntity
import com.obmevio.kxmysc.android.core.database.entity.GroupEntity
import com.obmevio.kxmysc.android.core.model.MessageType
import timber.log.Timber

/**
 * Ensure each friend that is not deleted and each group that is neither quit nor
 * dissolved has a [ConversationEntity] row in the local store.
 *
 * Conversation key prefixed: "p_<friendId>" for private, "g_<groupId>" for group.
 * A failed lookup is treated like a missing row.
 */
class ConversationStubEnsurer(
    private val store: ContactSyncRepository,
    private val friends: List<FriendEntity>,
    private val groups: List<GroupEntity>,
    private val now: Long,
    private val focusFriendId: Long?,
) {
    /**
     * Runs in order on the caller's coroutine. A failed insert of a new row is logged and that
     * entry is skipped. Because a failed lookup counts as a missing row, an insert is then
     * attempted for that key.
     */
    suspend fun ensure() {
        val dao = store.conversationDao
        friends.forEach { friend ->
            if (friend.deleted == true) return@forEach
            // For example, friend id 42 gives key p_42.
            val key = "p_${friend.id}"
            val existing = runCatching { dao.getById(key) }.getOrNull()
            // Computed before the branch because the new-row path and both refresh paths write the
            // same title.
            val showNick = pickNickName(friend)
            if (existing == null) {
                runCatching {
                    // Only the friend whose id equals focusFriendId gets now here; every other new
                    // private row gets 0.
                    val lastTime = if (focusFriendId != null && focusFriendId == friend.id) now else 0L
                    // Type 1 marks a private row, matching the p_ prefix; group rows use 2.
                    dao.insert(
                        ConversationEntity(
                            id = key,
                            type = 1,
                            targetId = friend.id,
                            title = showNick,
                            avatar = friend.headImage,
                            lastMessage = "",
                            lastMessageType = MessageType.TEXT.code,
                            lastMessageTime = lastTime,
                            unreadCount = 0,
                            top = friend.isTop == true,
                            dnd = friend.isDnd == true,
                            atMe = false,
                            atAll = false,
                            deleted = false,
                            updatedAt = now
                        )
                    )
                }.onFailure { Timber.w(it, "ensure private stub failed, friendId=%s", friend.id) }
            } else {
                // The branches below only apply to the focused friend's entry. A deleted row is
                // restored; an undeleted row with a blank lastMessage is refreshed. These inserts
                // are not wrapped, so a failure ends ensure().
                if (focusFriendId != null && focusFriendId == friend.id &&
                    existing.deleted
                ) {
                    // rollback delete
                    dao.insert(
                        existing.copy(
                            title = showNick,
                            avatar = friend.headImage,
                            lastMessageTime = now,
                            top = friend.isTop == true,
                            dnd = friend.isDnd == true,
                            deleted = false,
                            updatedAt = now
                        )
                    )
                } else if (focusFriendId != null && focusFriendId == friend.id &&
                    !existing.deleted &&
                    existing.lastMessage.isBlank()
                ) {
                    // Keeps the existing lastMessage and deleted flag. Only the display fields,
                    // lastMessageTime and updatedAt change.
                    dao.insert(
                        existing.copy(
                            title = showNick,
                            avatar = friend.headImage,
                            lastMessageTime = now,
                            top = friend.isTop == true,
                            dnd = friend.isDnd == true,
                            updatedAt = now
                        )
                    )
                }
            }
        }
        groups.forEach { group ->
            if (group.quit == true || group.dissolve == true) return@forEach
            val key = "g_${group.id}"
            // No focus check applies to groups; an existing group row is left untouched.
            val existing = runCatching { dao.getById(key) }.getOrNull()
            if (existing == null) {
                val showName = pickGroupName(group)
                // A null or blank thumbnail falls back to headImage.
                val head = group.headImageThumb?.takeIf { !it.isBlank() } ?: group.headImage
                runCatching {
                    // Group stubs always start with lastMessageTime 0 because no group is ever
                    // focused.
                    dao.insert(
                        ConversationEntity(
                            id = key,
                            type = 2,
                            targetId = group.id,
                            title = showName,
                            avatar = head,
                            lastMessage = "",
                            lastMessageType = MessageType.TEXT.code,
                            lastMessageTime = 0L,
                            unreadCount = 0,
                            top = group.isTop == true,
                            dnd = group.isDnd == true,
                            atMe = false,
                            atAll = false,
                            deleted = false,
                            updatedAt = now
                        )
                    )
                }.onFailure { Timber.w(it, "ensure group stub failed, groupId=%s", group.id) }
            }
        }
    }

    /**
     * Returns the first non-blank of showNickName, remarkNickName and nickName, else the fixed
     * fallback. For example, showNickName "" and remarkNickName "Al" give "Al".
     */
    private fun pickNickName(friend: FriendEntity): String =
        friend.showNickName?.takeIf { !it.isBlank() }
            ?: friend.remarkNickName?.takeIf { !it.isBlank() }
            ?: friend.nickName.takeIf { !it.isBlank() }
            ?: "会话"

    /**
     * Uses the same fallback order as pickNickName, applied to showGroupName, remarkGroupName and
     * name.
     */
    private fun pickGroupName(group: GroupEntity): String =
        group.showGroupName?.takeIf { !it.isBlank() }
            ?: group.remarkGroupName?.takeIf { !it.isBlank() }
            ?: group.name.takeIf { !it.isBlank() }
            ?: "会话"
}
