/*
 * Holds the password-change screen state in a StateFlow and validates trimmed input before
 * launching the change on viewModelScope. The UI reads state, calls submit with the three fields,
 * and calls clearError to dismiss a shown error.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiCaller
import com.obmevio.kxmysc.android.core.network.api.UserApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UserViewModel2(
    val apiCaller: ApiCaller,
    val userApi: UserApi,
) : ViewModel() {
    val mutableState = MutableStateFlow(ProfilePasswordEditUiState())
    val state: StateFlow<ProfilePasswordEditUiState> = mutableState.asStateFlow()

    fun clearError() {
        mutableState.update { it.copy(error = null) }
    }

    /**
     * 修改密码：忽略提交中或已成功时的点击；按去掉首尾空白后的输入依次校验（原密码、新密码、确认密码
     * 非空，两次一致，新旧不同，6–20 位），第一项不通过即给出错误，全部通过才提交。
     */
    fun submit(oldPassword: String, newPassword: String, confirmPassword: String) {
        val current = mutableState.value
        // Blocks repeat taps so only one change request runs, and no new one starts after success.
        if (current.submitting || current.success) return
        val oldInput = oldPassword.trim()
        val newInput = newPassword.trim()
        val confirmInput = confirmPassword.trim()
        val error = when {
            oldInput.isEmpty() -> "请输入原密码"
            newInput.isEmpty() -> "请输入新密码"
            confirmInput.isEmpty() -> "请输入确认密码"
            newInput != confirmInput -> "两次输入的密码不一致"
            newInput == oldInput -> "新密码不能和原密码一致"
            // Checks stop at the first failure, so trimmed "abc" typed twice, differing from the
            // old password, yields only the minimum-length error.
            newInput.length > 20 -> "新密码最多 20 位"
            newInput.length < 6 -> "新密码至少 6 位"
            else -> null
        }
        if (error != null) {
            mutableState.update { it.copy(error = error, success = false) }
            return
        }
        // Assigns a fresh state, so any other fields fall back to their defaults.
        mutableState.value = ProfilePasswordEditUiState(submitting = true, error = null, success = false)
        // Receives the trimmed values, not the raw arguments.
        viewModelScope.launch { ChangePasswordFlow(this@UserViewModel2, oldInput, newInput)() }
    }
}
