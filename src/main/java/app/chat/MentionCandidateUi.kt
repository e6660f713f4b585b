/*
 * Data for one mention candidate, with ALL_MEMBERS as a shared entry carrying userId -1 and no
 * avatar.
 */
package app.chat

data class MentionCandidateUi(
    val userId: Long,
    val name: String,
    val avatarUrl: String?,
    val role: Int
) {
    companion object {
        // 全体成员 虚拟候选
        val ALL_MEMBERS: MentionCandidateUi =
            MentionCandidateUi(userId = -1L, name = "全体成员", avatarUrl = null, role = 0)
    }
}
