/*
 * Decides whether the signed-in user may send in a group, returning either a user-facing refusal
 * message or null, after reading the current user id once from the auth store.
 */
package app.chat

import com.obmevio.kxmysc.android.core.database.entity.GroupEntity
import com.obmevio.kxmysc.android.core.database.entity.GroupMemberEntity
import kotlinx.coroutines.flow.first

/**
 * 当前用户在 group 里"能否发言"的判断。
 *
 * 规则顺序：解散 / 退出 / 封禁 / 全员禁言 / 单独禁言。
 *
 * [members] 用于在全员禁言时判断当前用户是否是管理员。
 *
 * @return null 表示允许发言；非 null 表示禁止原因（直接给 UI 显示）。
 */
internal class GroupSendPermissionCheck(
    private val repository: ConversationRepository,
) {
    suspend fun check(group: GroupEntity?, members: List<GroupMemberEntity>): String? {
        val me = repository.authStore.store.first()?.userId
        return when {
            // A group that is not loaded counts as allowed, not blocked.
            group == null -> null
            group.dissolve == true -> "群聊已解散"
            group.quit == true -> "您已不在群聊中"
            group.isBanned == true -> "群聊已被封禁,原因:${group.reason ?: ""}"
            else -> {
                val isOwner = group.ownerId != null && me != null && group.ownerId == me
                val myMember = members.firstOrNull { it.userId == me }
                val amAdmin = myMember?.isManager == true
                when {
                    // 群主和管理员不受全员禁言限制
                    group.isAllMuted == true && !isOwner && !amAdmin -> "全员禁言中,只有群主和管理员可以发言"
                    group.isMuted == true -> "您已被群管理员禁言"
                    else -> null
                }
            }
        }
    }
}
