/*
 * Holds the state of a phone-number change form in a StateFlow and updates it through copy calls.
 * loadCurrentPhone must succeed first, because sending the old code needs currentPhone and both
 * the send and submit checks compare the new number against it. Each send or submit validates its
 * input and sets its busy flag before launching a helper job in viewModelScope. Each step shows
 * the first failing check as error, and editing any field clears it.
 */
package app.profile

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import app.network.ApiCaller
import com.obmevio.kxmysc.android.core.network.api.CaptchaApi
import com.obmevio.kxmysc.android.core.network.api.UserApi
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoginViewModel @Inject constructor(val apiCaller: ApiCaller, val userApi: UserApi, val captchaApi: CaptchaApi) : ViewModel()
{

    private var requestJob: Job? = null
    internal var countdownJob: Job? = null

    /**
     * The launched helper jobs receive this view model and can update this flow.
     */
    val _uiState = MutableStateFlow(ProfilePhoneEditUiState())
    val uiState: StateFlow<ProfilePhoneEditUiState> = _uiState.asStateFlow()

    /**
     * Eleven digits, starting with 1 and then 3–9: "13812345678" matches, "12812345678" and the
     * 10-digit "1381234567" do not; ${'$'} puts a literal end anchor in the pattern.
     */
    internal val phonePattern = "^1[3-9]\\d{9}${'$'}".toRegex()

    /** 读取当前绑定的手机号（GET /user/self）。 */
    fun loadCurrentPhone() {
        viewModelScope.launch {
            // Any exception from the call ends up in onFailure; both outcomes clear loading, and
            // the error falls back to a fixed text when the exception has no message.
            runCatching { apiCaller.requireData { userApi.self() } }
                .onSuccess { user -> _uiState.update { it.copy(loading = false, currentPhone = user.phone.orEmpty()) } }
                .onFailure { e -> _uiState.update { it.copy(loading = false, error = e.message ?: "加载失败") } }
        }
    }

    /**
     * Clearing error on every edit removes a stale validation message as soon as the user types.
     */
    fun onOldCodeChange(code: String) = _uiState.update { it.copy(oldCode = code, error = null) }

    fun onNewPhoneChange(phone: String) = _uiState.update { it.copy(newPhone = phone, error = null) }

    fun onNewCodeChange(code: String) = _uiState.update { it.copy(newCode = code, error = null) }

    /** 向原手机号发送验证码：发送中或倒计时中忽略；未取到原手机号时提示。 */
    fun sendOldCode() {
        val current = _uiState.value
        if (current.sendingOld || current.oldCountdown > 0) return
        if (current.currentPhone.isBlank()) {
            _uiState.update { it.copy(error = "未获取到原手机号") }
            return
        }
        _uiState.update { it.copy(sendingOld = true, error = null) }
        // The helper gets the state snapshot taken on entry, not the state after sendingOld was
        // set.
        viewModelScope.launch { SendCodeJob(this@LoginViewModel, current)() }
    }

    /** 向新手机号发送验证码：须填写、格式正确且不同于原手机号。 */
    fun sendNewCode() {
        val current = _uiState.value
        if (current.sendingNew || current.newCountdown > 0) return
        val newPhone = current.newPhone.trim()
        // Checks run in order and only the first failure is shown; the number is trimmed first, so
        // " 13812345678 " passes the pattern.
        val error = when {
            newPhone.isEmpty() -> "请输入新手机号"
            !phonePattern.matches(newPhone) -> "新手机号格式不正确"
            newPhone == current.currentPhone -> "新手机号不能与原手机号相同"
            else -> null
        }
        if (error != null) {
            _uiState.update { it.copy(error = error) }
            return
        }
        _uiState.update { it.copy(sendingNew = true, error = null) }
        // The trimmed number is passed on, not the raw field.
        viewModelScope.launch(block = SendCodeCoroutine(this, newPhone))
    }

    /** 提交更换：依次校验两个验证码与新手机号，第一项不通过即提示；成功后不再提交。 */
    fun submit() {
        val current = _uiState.value
        if (current.submitting || current.success) return
        val oldCode = current.oldCode.trim()
        val newPhone = current.newPhone.trim()
        val newCode = current.newCode.trim()
        // Example: an empty old code with a badly formatted new number reports only the missing
        // old code.
        val error = when {
            oldCode.isEmpty() -> "请输入原手机号验证码"
            newPhone.isEmpty() -> "请输入新手机号"
            !phonePattern.matches(newPhone) -> "新手机号格式不正确"
            newPhone == current.currentPhone -> "新手机号不能与原手机号相同"
            newCode.isEmpty() -> "请输入新手机号验证码"
            else -> null
        }
        if (error != null) {
            _uiState.update { it.copy(error = error) }
            return
        }
        _uiState.update { it.copy(submitting = true, error = null) }
        // Trimmed values go to changePhoneJob; submitting stays true until that job changes it.
        viewModelScope.launch { changePhoneJob(this@LoginViewModel, newPhone, oldCode, newCode) }
    }
}
