/*
 * Replaces the stored groups with the given list, then marks conversations of dissolved, quit or
 * unlisted groups as deleted at time now.
 */
package app.chat

import com.obmevio.kxmysc.android.core.database.entity.GroupEntity
import timber.log.Timber

internal class DissolvedGroupCleaner(
    private val repository: ContactSyncRepository,
    private val groups: List<GroupEntity>,
    private val now: Long,
) {
    suspend fun clean(): Result<Unit> {
        // Clearing first leaves only the given groups stored, and an empty list leaves none.
        repository.groupDao.deleteAll()
        if (groups.isNotEmpty()) repository.groupDao.insertAll(groups)
        // Conversations of dissolved or quit groups are marked one by one; a failure only gets logged.
        groups.forEach { group ->
            if (group.dissolve == true || group.quit == true) {
                runCatching { repository.conversationDao.markDeleted(now, "g_${group.id}") }
                    .onFailure { err -> Timber.w(err, "markDeleted dissolved group failed gid=%s", group.id) }
            }
        }
        val gids = groups.map { it.id }
        return runCatching {
            // An empty list marks all group conversations deleted; otherwise groups in gids are
            // spared. Only this step's failure reaches the Result.
            if (gids.isEmpty()) repository.conversationDao.markGroupConversationsDeleted(now)
            else repository.conversationDao.markGroupConversationsDeletedNotInIds(ids = gids, updatedAt = now)
            Unit
        }.onFailure { err ->
            Timber.w(err, "markGroupConversationsDeletedNotInIds failed, keep=%d", gids.size)
        }
    }
}
