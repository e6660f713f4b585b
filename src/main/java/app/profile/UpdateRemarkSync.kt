/*
 * Writes a friend's updated names into the local database after a remark change. It merges the
 * server FriendDto into the stored friend row, then retitles the matching one-to-one conversation.
 * Each step is skipped when its row is absent. Any exception is logged and returned as a failed
 * Result rather than thrown.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.FriendDto
import timber.log.Timber

internal class UpdateRemarkSync(
    private val owner: FriendViewModel2,
    private val request: FriendRemarkUiState,
    private val friendDto: FriendDto,
) {
    /**
     * Both writes share one runCatching, so if the friend update throws, the conversation step
     * does not run.
     */
    suspend operator fun invoke(): Result<Unit> = runCatching {
        val existing = owner.database.friendDao().findById(request.friendId)
        if (existing != null) {
            // Server values win when present. A null value falls back to the stored one, and a
            // blank nickName also falls back.
            val nickName = friendDto.nickName.takeIf { !it.isBlank() } ?: existing.nickName
            val showNickName = friendDto.showNickName ?: existing.showNickName
            // Unlike the other fields, this one never falls back to the stored value. With a null
            // server value it uses the trimmed request remark, or null when that is blank.
            val remarkNickName = friendDto.remarkNickName ?: request.remark.trim().takeIf { !it.isBlank() }
            val headImage = friendDto.headImage ?: existing.headImage
            val companyName = friendDto.companyName ?: existing.companyName
            val updated = existing.copy(
                nickName = nickName,
                showNickName = showNickName,
                remarkNickName = remarkNickName,
                headImage = headImage,
                companyName = companyName,
                updatedAt = System.currentTimeMillis(),
            )
            owner.database.friendDao().insertAll(listOf(updated))
        }

        // The conversation is looked up by "p_" plus the friend id, for example 42 gives "p_42".
        val p2pId = "p_${request.friendId}"
        val conv = owner.database.conversationDao().getById(p2pId)
        if (conv != null) {
            // The title priority is showNickName, then remarkNickName, then a non-blank nickName,
            // and otherwise the current title.
            val localName = friendDto.showNickName
                ?: friendDto.remarkNickName
                ?: friendDto.nickName.takeIf { !it.isBlank() }
                ?: conv.title
            // Writes only when the new title is non-blank and differs from the current one, so an
            // unchanged name leaves updatedAt as it was.
            if (!localName.isBlank() && localName != conv.title) conv.copy(
                title = localName,
                updatedAt = System.currentTimeMillis(),
            ).let { owner.database.conversationDao().insert(it) }
        }
    }.onFailure { Timber.w(it, "updateRemark local sync failed") }
}
