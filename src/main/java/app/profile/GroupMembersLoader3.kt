/*
 * Runs one debounced member search for the owner's group and writes its results or an error into
 * the owner's state. A search counts as current only while the seq given at construction equals
 * owner.requestId, and that is checked after the 400 ms wait and again once the fetch ends. A
 * newer search started in the meantime therefore takes over the state.
 */
package app.profile

import app.util.resolveImageUrl
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class GroupMembersLoader3(
    private val seq: Long,
    private val owner: GroupJoinViewModel,
    private val keyword: String,
) {
    // Debounced remote member search; results of outdated requests are dropped.
    suspend fun load() {
        delay(400L)
        // Returns without touching state if owner.requestId no longer equals seq after the wait.
        if (seq != owner.requestId) return
        runCatching {
            owner.apiCaller.requireData { owner.groupApi.searchMembers(owner.mutableState.value.groupId, keyword) }
        }.onSuccess { rows ->
            if (seq != owner.requestId) return@onSuccess
            // Members with quit == true are dropped; the name is the first non-blank of
            // showNickName and remarkNickName, else userName, so a blank showNickName with
            // remarkNickName "Li" gives "Li".
            val results = rows
                .filter { it.quit != true }
                .map { dto ->
                    GroupMemberUi(
                        userId = dto.userId,
                        name = normalizeText((dto.showNickName?.takeUnless { it.isBlank() }
                            ?: dto.remarkNickName?.takeUnless { it.isBlank() }
                            ?: dto.userName)),
                        userName = dto.userName.orEmpty(),
                        companyName = normalizeText(dto.companyName),
                        avatar = resolveImageUrl(null, dto.headImage, owner.networkConfig),
                        online = dto.online == true,
                        isManager = dto.isManager == true,
                        isMuted = dto.isMuted == true,
                    )
                }
            // Clearing loading and error in the same update as storing the rows means the UI sees
            // all three change at once.
            owner.mutableState.update { it.copy(remoteSearchLoading = false, remoteSearchResults = results, remoteSearchError = null) }
        }.onFailure {
            if (seq != owner.requestId) return@onFailure
            // On a failed current search the results are emptied as well, so rows from an earlier
            // search don't stay next to the error text.
            owner.mutableState.update { it.copy(remoteSearchLoading = false, remoteSearchResults = emptyList(), remoteSearchError = "搜索失败，请稍后重试") }
        }
    }
}
