package app.chat

import com.obmevio.kxmysc.android.core.database.entity.GroupMemberEntity

/**
 * Modes 0 and 1 return a Boolean match on ownerId; any other mode returns a MentionCandidateUi,
 * so callers must cast by mode.
 */
class GroupMemberMapper(
    private val ownerId: Long?,
    private val mode: Int
) : (GroupMemberEntity) -> Any {
    override fun invoke(t: GroupMemberEntity): Any {
        val entity = t
        when (mode) {
            0 -> return ownerId != null && entity.userId == ownerId
            1 -> return ownerId != null && entity.userId == ownerId
        }
        // Blank nicknames fall through, but userName is used even if blank.
        val displayName = entity.remarkNickName
            ?.takeIf { it.isNotBlank() }
            ?: entity.showNickName?.takeIf { it.isNotBlank() }
            ?: entity.userName
            ?: ("用户" + entity.userId)
        val role = when {
            // Checked first, so a manager who is the owner ranks 2.
            ownerId != null && entity.userId == ownerId -> 2
            entity.isManager == true -> 1
            else -> 0
        }
        return MentionCandidateUi(
            userId = entity.userId,
            name = displayName,
            avatarUrl = entity.headImage,
            role = role
        )
    }
}
