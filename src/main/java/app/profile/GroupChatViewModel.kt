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
    private val apiCaller = apiCaller
    private val userApi = userApi
    private val groupApi = groupApi
    private val uploadApi = uploadApi
    private val chatDetailRepository = chatDetailRepository
    private val contactSyncRepository = contactSyncRepository

    /**
     * Only this class writes the state; observers get the read-only uiState view.
     */
    private val mutableUiState = MutableStateFlow(GroupCreateUiState())
    val uiState: StateFlow<GroupCreateUiState> = mutableUiState.asStateFlow()

    init {
        // The limits job starts once per view model instance and is cancelled when the view model
        // is cleared.
        viewModelScope.launch { UserLimitsCoroutine(this@GroupChatViewModel).run() }
    }
}
