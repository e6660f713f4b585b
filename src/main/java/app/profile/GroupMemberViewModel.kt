package app.profile

import androidx.lifecycle.ViewModel
import com.obmevio.kxmysc.android.core.network.api.GroupApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class GroupMemberViewModel(
    private val apiCaller: ApiCaller,
    val groupApi: GroupApi,
    private val loginInfoStore: AuthStore,
    private val networkConfig: NetworkConfig,
) : ViewModel() {
    private val mutableState = MutableStateFlow(GroupManageState())

    val state: StateFlow<GroupManageState> = mutableState.asStateFlow()

    /**
     * Returns the user ids of members matching the trimmed query. It returns an empty set when no
     * group id is set yet (zero or less) or the query is blank.
     */
    suspend fun loadMemberIds(query: String): Set<Long> {
        val currentGroupId = mutableState.value.groupId
        val keyword = query.trim()
        if (currentGroupId <= 0 || keyword.isBlank()) return emptySet()
        // Any failure also yields an empty set, so callers cannot tell no match from an error.
        return runCatching {
            apiCaller.requireData {
                groupApi.searchMembers(currentGroupId, MemberSearchBody(keyword))
            }.map { it.userId }.toSet()
        }.getOrElse { emptySet() }
    }
}
