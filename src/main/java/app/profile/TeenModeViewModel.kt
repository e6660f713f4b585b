/*
 * Keeps a per-user teen mode flag, a four-digit guardian PIN and a daily minute limit in
 * SharedPreferences, and drives the PIN screens through one MutableStateFlow. onToggleTeenMode
 * opens step 2 to enable or step 4 to disable. onPinSubmitted moves from step 2 to step 3, saves
 * at step 3 when both entries match, and clears at step 4 when the PIN matches. onPinRetry steps
 * back. Preferences are written only for a userId above zero.
 */
package app.profile

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.AuthStore
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TeenModeViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val loginInfoStore: AuthStore
) : ViewModel() {

    /**
     * Opened on first use rather than at construction; one private file holds the keys of every
     * user.
     */
    internal val prefs by lazy { context.getSharedPreferences("app_teen_mode", Context.MODE_PRIVATE) }

    /**
     * Internal, so other code in the module can write it; uiState exposes it read-only.
     */
    internal val _uiState = MutableStateFlow(ProfileYoungTreeUiState())
    val uiState: StateFlow<ProfileYoungTreeUiState> = _uiState.asStateFlow()

    // Loads the stored mode, PIN and limit of the signed-in user.
    init {
        viewModelScope.launch { LaunchRefreshContinuation(this@TeenModeViewModel)() }
    }

    /** 每日时限（分钟）；模式开启时与 PIN 一起保存。 */
    fun applyDailyLimit(minutes: Int) {
        // The snapshot is taken before the update, so the save test uses the earlier mode and
        // user. For example, with the mode off, userId 42 and a limit of 60, prefs stay untouched,
        // and step 3 later saves 60 under teen_42_limit.
        val s = _uiState.value
        _uiState.update { it.copy(dailyLimitMinutes = minutes) }
        if (s.modeEnabled && s.userId > 0L) prefs.edit().putInt(limitKey(s.userId), minutes).apply()
    }

    fun onToggleTeenMode(enable: Boolean) {
        val cur = _uiState.value
        if (enable) {
            // Enabling needs a known account because the PIN is stored per user id; without one,
            // only a toast is set.
            if (cur.userId <= 0L) {
                _uiState.update { it.copy(toast = "账号未就绪，请稍后重试") }
                return
            }
            _uiState.update {
                it.copy(mainStep = 2, pinInput = "", draftPin = "")
            }
        } else {
            if (!cur.modeEnabled) return
            _uiState.update {
                it.copy(mainStep = 4, pinInput = "")
            }
        }
    }

    fun onPinSubmitted(step: Int, raw: String) {
        // Only digits are kept, capped at four: "12a3 45" becomes "1234".
        val digits = raw.filter { it.isDigit() }.take(4)
        _uiState.update { it.copy(pinInput = digits) }
        // Partial input is only mirrored to state until four digits arrive. A step other than 2, 3
        // or 4 only records the digits.
        if (digits.length < 4) return

        when (step) {
            2 -> _uiState.update { it.copy(mainStep = 3, draftPin = digits, pinInput = "") }
            3 -> {
                val s = _uiState.value
                // A mismatch keeps step 3 and the draft, so only the confirmation entry is
                // repeated.
                if (digits != s.draftPin) {
                    _uiState.update { it.copy(toast = "密码不一致，请重新设置", pinInput = "") }
                    return
                }
                val limitNow = s.dailyLimitMinutes
                // With a userId of 0 or less, nothing is written, yet the state below still shows
                // the mode as on.
                savePinPrefs(s.userId, digits, limitNow)
                _uiState.update {
                    it.copy(
                        modeEnabled = true,
                        mainStep = 1,
                        guardianPin = digits,
                        draftPin = "",
                        pinInput = "",
                        toast = "青少年模式已开启"
                    )
                }
            }
            4 -> {
                val s = _uiState.value
                if (digits != s.guardianPin) {
                    _uiState.update { it.copy(toast = "密码错误，请重新输入", pinInput = "") }
                    return
                }
                if (s.userId > 0L) {
                    prefs.edit()
                        .remove(enabledKey(s.userId))
                        .remove(pinKey(s.userId))
                        .remove(limitKey(s.userId))
                        .apply()
                }
                _uiState.update {
                    it.copy(
                        modeEnabled = false,
                        mainStep = 1,
                        guardianPin = "",
                        pinInput = "",
                        toast = "青少年模式已关闭"
                    )
                }
            }
        }
    }

    fun onPinRetry() {
        when (_uiState.value.mainStep) {
            // From step 3, retry goes back to step 2 and drops the draft; from any other step it
            // returns to step 1.
            3 -> _uiState.update { it.copy(mainStep = 2, draftPin = "", pinInput = "") }
            else -> _uiState.update { it.copy(mainStep = 1, draftPin = "", pinInput = "") }
        }
    }

    private fun savePinPrefs(userId: Long, pin: String, dailyMinutes: Int) {
        if (userId <= 0L) return
        prefs.edit()
            .putBoolean(enabledKey(userId), true)
            .putString(pinKey(userId), pin)
            .putInt(limitKey(userId), dailyMinutes)
            .apply()
    }

    companion object {
        /**
         * The keys embed the user id, so userId 42 yields teen_42_enabled, teen_42_pin and
         * teen_42_limit.
         */
        internal fun enabledKey(userId: Long) = "teen_${userId}_enabled"
        internal fun pinKey(userId: Long) = "teen_${userId}_pin"
        internal fun limitKey(userId: Long) = "teen_${userId}_limit"
    }
}
