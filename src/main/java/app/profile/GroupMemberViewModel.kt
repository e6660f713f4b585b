/*
 * Holds member-management state for one group and offers a member search by keyword. load starts
 * the loader in viewModelScope, so it is cancelled along with the view model. loadMemberIds reads
 * groupId from the current state, so it returns nothing until a positive id has been set there.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiCaller
import app.network.NetworkConfig
import app.prefs.AuthStore
import com.obmevio.kxmysc.android.core.network.api.GroupApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GroupMemberViewModel(
    val apiCaller: ApiCaller,
    val groupApi: GroupApi,
    val loginInfoStore: AuthStore,
    val networkConfig: NetworkConfig,
) : ViewModel() {
    val mutableState = MutableStateFlow(GroupManageUiState())

    val state: StateFlow<GroupManageUiState> = mutableState.asStateFlow()

    /** Loads the group's owner, my id and its members (GroupMembersLoader2). */
    fun load(groupId: Long) {
        // Returns at once, before the loader finishes.
        viewModelScope.launch { GroupMembersLoader2(this@GroupMemberViewModel, groupId) }
    }

    suspend fun loadMemberIds(query: String): Set<Long> {
        val currentGroupId = mutableState.value.groupId
        val keyword = query.trim()
        // A non-positive id is treated as unset, and a query like "  " trims to blank; both skip
        // the network and return an empty set.
        if (currentGroupId <= 0 || keyword.isBlank()) return emptySet()
        // Any failure, including one thrown by requireData, becomes an empty set, so callers can't
        // tell an error from no matches; toSet merges duplicate user ids.
        return runCatching {
            apiCaller.requireData {
                groupApi.searchMembers(currentGroupId, keyword)
            }.map { it.userId }.toSet()
        }.getOrElse { emptySet() }
    }
}
