/*
 * Holds the API and repository dependencies in public properties and owns a group-create UI state
 * flow, then starts UserLimitsCoroutine with this view model once it is built.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ContactSyncRepository
import app.chat.ConversationRepository
import app.network.ApiCaller
import com.obmevio.kxmysc.android.core.network.api.GroupApi
import com.obmevio.kxmysc.android.core.network.api.UploadApi
import com.obmevio.kxmysc.android.core.network.api.UserApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GroupChatViewModel(
    apiCaller: ApiCaller,
    userApi: UserApi,
    groupApi: GroupApi,
    uploadApi: UploadApi,
    chatDetailRepository: ConversationRepository,
    contactSyncRepository: ContactSyncRepository
) : ViewModel() {
    val apiCaller = apiCaller
    val userApi = userApi
    val groupApi = groupApi
    val uploadApi = uploadApi
    val chatDetailRepository = chatDetailRepository
    val contactSyncRepository = contactSyncRepository

    /**
     * Public and mutable so that helper classes given this view model can update it; the UI reads
     * the read-only uiState view below.
     */
    val mutableUiState = MutableStateFlow(GroupCreateUiState())
    val uiState: StateFlow<GroupCreateUiState> = mutableUiState.asStateFlow()

    init {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared; the
        // properties above are already assigned because Kotlin runs initializers in declaration
        // order.
        viewModelScope.launch(block = UserLimitsCoroutine(this@GroupChatViewModel))
    }
}
