/*
 * Removes one user from the blacklist through the owner's shared mutable state. The row is flagged
 * busy with its switch off, then removeBlacklist runs through apiCaller. Afterwards the row is
 * either dropped or restored, with the error recorded.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Removes a user from the blacklist: the row is marked busy during the request,
 * dropped on success, and restored with an error message on failure.
 */
class BlacklistRowRemover(
    private val owner: BlacklistViewModel,
    private val userId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val s = owner.mutableState.value
        // A busy row means a removal is already in flight, so a repeat invocation returns before
        // it touches the state or the API.
        if (s.rows.any { it.dto.userId == userId && it.busy }) return

        owner.mutableState.update { cur ->
            cur.copy(rows = cur.rows.map { r ->
                if (r.dto.userId == userId) r.copy(busy = true, switchOn = false) else r
            })
        }
        runCatching {
            owner.apiCaller.callUnit {
                owner.removeBlacklist(userId)
            }
        }.onSuccess {
            // On success, every row with this userId is filtered out.
            owner.mutableState.update { cur -> cur.copy(rows = cur.rows.filterNot { it.dto.userId == userId }) }
        }.onFailure { err ->
            owner.mutableState.update { cur ->
                cur.copy(
                    error = err.message ?: "移除失败",
                    rows = cur.rows.map { r ->
                        if (r.dto.userId == userId) r.copy(busy = false, switchOn = true) else r
                    }
                )
            }
        }
    }
}
