package app.profile

import androidx.lifecycle.ViewModel
import app.network.ApiCaller
import app.network.NetworkConfig
import com.obmevio.kxmysc.android.core.network.api.UploadApi
import com.obmevio.kxmysc.android.core.network.api.UserApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The personal-profile editor: nickname (2-12), sex, signature (at most 64) and avatar.
 * UserProfileLoader loads the user, ImageUploadTask uploads a new avatar, SaveProfileAction saves.
 */
class ProfileEditViewModel(
    val apiCaller: ApiCaller,
    val userApi: UserApi,
    val uploadApi: UploadApi,
    val networkConfig: NetworkConfig,
) : ViewModel() {
    val mutableUiState = MutableStateFlow(ProfilePersonalUiState())
    val uiState: StateFlow<ProfilePersonalUiState> = mutableUiState.asStateFlow()

    suspend fun load() = UserProfileLoader(this).load()
}
