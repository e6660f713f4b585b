/*
 * Reloads the friends who can be invited to a group. It cancels the owner's previous load job and
 * bumps the request counter. It then resets the search and error fields, marks the list as
 * loading, and runs ContactListLoader in a child coroutine scope. The result replaces the friends
 * list, and a failure stores the error message or a fixed fallback text.
 */
package app.profile

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

internal class InviteListLoader(
    private val owner: GroupViewModel3,
    private val groupId: Long,
) {
    suspend operator fun invoke() {
        owner.loadJob?.cancel()
        // owner.requestId is incremented on every call, so the results of an earlier search are
        // dropped.
        owner.requestId += 1L
        owner.mutableState.update {
            it.copy(
                loading = true,
                groupId = groupId,
                searchText = "",
                inviting = false,
                searchLoading = false,
                searchHitIds = emptySet(),
                searchError = null,
                error = null,
            )
        }
        runCatching {
            coroutineScope(
                ContactListLoader(owner, groupId)
            )
        }.onSuccess { friends ->
            owner.mutableState.update {
                it.copy(
                    loading = false,
                    searchLoading = false,
                    searchHitIds = emptySet(),
                    friends = friends,
                    searchError = null,
                    error = null,
                )
            }
        }.onFailure { error ->
            if (error is CancellationException) throw error
            owner.mutableState.update {
                it.copy(
                    loading = false,
                    error = error.message ?: "加载邀请列表失败",
                )
            }
        }
    }
}
