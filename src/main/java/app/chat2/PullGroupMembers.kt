/*
 * Syncs the members of the given groups through one repository call; any failure is only logged.
 */
package app.chat2

import com.obmevio.kxmysc.android.core.database.entity.GroupEntity
import timber.log.Timber

/**
 * 信箱模式下拉取给定群的成员列表，失败只记日志。
 */
internal class PullGroupMembers(
    private val owner: SessionListViewModel,
    private val groups: List<GroupEntity>,
) {
    suspend fun run() {
        // The ids are passed as a new ArrayList, and an empty group list still makes the call.
        runCatching { owner.contactSyncRepository.syncGroupMembersAll(ArrayList(groups.map { it.id })) }
            .onFailure { throwable ->
                Timber.w(throwable, "mailbox pull refresh group members failed")
            }
    }
}
