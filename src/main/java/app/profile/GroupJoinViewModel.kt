/*
 * Holds the group member screen state in a StateFlow and drives group loading, permission checks
 * and remote member search. Loading and each search are handed to helper classes launched in
 * viewModelScope, which receive this view model itself.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.AuthStore
import app.network.ApiCaller
import app.network.NetworkConfig
import com.obmevio.kxmysc.android.core.network.api.GroupApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GroupJoinViewModel(
    val apiCaller: ApiCaller,
    val groupApi: GroupApi,
    val networkConfig: NetworkConfig,
    val loginInfoStore: AuthStore,
) : ViewModel() {

    var searchJob: Job? = null
    /**
     * Each new query takes the next value, and clearing the input also bumps it, so any older seq
     * no longer equals requestId.
     */
    var requestId = 0L

    val mutableState = MutableStateFlow(GroupMembersUiState())
    val state: StateFlow<GroupMembersUiState> = mutableState.asStateFlow()

    // 群主可管理除自己外的所有人；管理员只能管理普通成员
    fun canManage(member: GroupMemberUi): Boolean {
        val current = mutableState.value
        // Without a known current user, nobody can be managed.
        val myId = current.myUserId ?: return false
        if (myId == member.userId) return false
        val ownerId = current.ownerId
        if (ownerId != null && member.userId == ownerId) return false
        // The owner check comes first, so an owner may manage anyone but themselves. Otherwise the
        // current user must be listed as a manager and the target must not be one.
        if (ownerId != null && myId == ownerId) return true
        val me = current.members.firstOrNull { it.userId == myId }
        return me != null && me.isManager && !member.isManager
    }

    fun loadGroup(groupId: Long) {
        // Non-positive IDs never reach the network and show an error instead.
        if (groupId <= 0L) {
            mutableState.update { current ->
                current.copy(
                    loading = false,
                    error = "无效群ID",
                )
            }
            return
        }

        viewModelScope.launch {
            LoadGroupMembers2(this@GroupJoinViewModel, groupId).run(this)
        }
    }

    fun onInputChanged(v: String) {
        mutableState.update { current ->
            current.copy(
                searchText = v,
            )
        }

        val keyword = v.trim()
        // Cancelling first, before either branch, keeps at most one search job alive.
        searchJob?.cancel()
        if (keyword.isEmpty()) {
            requestId += 1L
            mutableState.update { current ->
                current.copy(
                    remoteSearchLoading = false,
                    remoteSearchResults = emptyList(),
                    remoteSearchError = null,
                )
            }
            return
        }

        mutableState.update { current ->
            current.copy(
                remoteSearchLoading = true,
                remoteSearchError = null,
            )
        }
        val seq = ++requestId
        searchJob = viewModelScope.launch {
            GroupMembersLoader3(seq, this@GroupJoinViewModel, keyword).load()
        }
    }
}
