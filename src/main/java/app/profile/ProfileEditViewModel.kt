/*
 * Keeps the editor's state in one MutableStateFlow: the screen reads it through uiState and writes
 * field edits straight into mutableUiState. The loader, upload task and save action get this view
 * model and write into the same flow. save() starts a coroutine only after its own checks pass.
 */
package app.profile

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import android.net.Uri
import android.content.Context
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

    /** 保存资料：保存中或加载中时忽略；昵称去掉首尾空白后须为 2–12 位。 */
    fun save() {
        // One snapshot is read, so the busy check, the nickname and the state given to
        // SaveProfileAction all come from the same moment.
        val current = mutableUiState.value
        if (current.saving || current.loading) return
        val nickname = current.nickName.trim()
        // Length is measured after trimming: "  a  " becomes "a" (1) and is refused, while " Tom "
        // becomes "Tom" (3) and passes.
        if (nickname.length !in 2..12) {
            mutableUiState.update { it.copy(error = "昵称需 2-12 位") }
        } else {
            // The snapshot's nickName still holds the untrimmed text; the trimmed value is passed
            // beside it.
            viewModelScope.launch { SaveProfileAction(this@ProfileEditViewModel, current, nickname).invoke() }
        }
    }

    /** 上传选中的头像图片，成功后写入 headImage / headImageThumb（保存时一并提交）。 */
    fun uploadAvatar(context: Context, uri: Uri) {
        // Runs in viewModelScope, so the upload is cancelled when the view model is cleared.
        viewModelScope.launch { ImageUploadTask(this@ProfileEditViewModel, context, uri)() }
    }
}
