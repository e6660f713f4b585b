/*
 * Prefetches members of every given group in one sync call through the view model's repository;
 * any failure is logged as a warning and not rethrown.
 */
package app.profile

import com.obmevio.kxmysc.android.core.database.entity.GroupEntity
import timber.log.Timber

/**
 * 群成员预取。
 */
class PrefetchGroupsCoroutine(
  private val viewModel: RtcCallViewModel,
  private val groups: List<GroupEntity>
) {
  suspend fun run() {
      runCatching {
          viewModel.contactSyncRepository.syncGroupMembersAll(ArrayList(groups.map { it.id }))
          Unit
      }.onFailure { Timber.w(it, "AppRoot: prefetch group members failed") }
  }
}
