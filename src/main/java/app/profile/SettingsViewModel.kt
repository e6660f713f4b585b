/*
 * Holds the settings screen state and keeps three per-user switches (vibrate, notification detail
 * and font size) in private SharedPreferences, under keys that end in the user id. Each local
 * setter updates state first and then calls saveSettings, which writes all three values from the
 * current state at once. loadSettings reads the same keys back, with defaults true, true and
 * "medium". The audio tip switch instead goes to SoundSettingSaver, which gets this view model
 * plus the new and previous values.
 */
package app.profile

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import app.network.ApiCaller
import app.prefs.AuthStore
import com.obmevio.kxmysc.android.core.network.api.UserApi
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

@HiltViewModel
class SettingsViewModel2 @Inject constructor(
    @param:ApplicationContext val context: android.content.Context,
    val apiCaller: ApiCaller,
    val loginInfoStore: AuthStore,
    val userApi: UserApi,
) : ViewModel() {

    val _state = MutableStateFlow(ProfilePreferencesUiState())
    val state: StateFlow<ProfilePreferencesUiState> = _state.asStateFlow()

    /**
     * Lazy, so the preferences file is opened on the first read or write rather than at
     * construction.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }

    /** 读取指定用户的本地偏好设置 */
    internal fun loadSettings(userId: Long): LocalPrefs {
        val vibrate = prefs.getBoolean("prefs_vibrate_$userId", true)
        val notifyDetail = prefs.getBoolean("prefs_notify_detail_$userId", true)
        // getString can return null, hence the second fallback; for user 42 the key is
        // prefs_font_size_42.
        val fontSize = prefs.getString("prefs_font_size_$userId", "medium") ?: "medium"
        return LocalPrefs(vibrate, notifyDetail, fontSize)
    }

    fun saveSettings() {
        val s = _state.value
        prefs.edit()
            .putBoolean("prefs_vibrate_" + s.userId, s.vibrate)
            .putBoolean("prefs_notify_detail_" + s.userId, s.notifyShowDetail)
            .putString("prefs_font_size_" + s.userId, s.fontSize)
            .apply()
    }

    /** Sends the new-message sound switch to the server (SoundSettingSaver); one update at a time. */
    fun setAudioTip(enabled: Boolean) {
        val ui = _state.value
        // Requests are ignored while loading or while an earlier audio update runs. ui is read
        // before the update, so the ui.audioTipOn passed below is the value from before this
        // change.
        if (ui.loading || ui.updatingAudioTip) return
        _state.update { it.copy(audioTipOn = enabled, updatingAudioTip = true, actionNotice = null, error = null) }
        viewModelScope.launch { SoundSettingSaver(this@SettingsViewModel2, enabled, ui.audioTipOn).save() }
    }

    /** The vibrate, notification-detail and font-size switches are local: each is saved to prefs. */
    fun setVibrate(enabled: Boolean) {
        _state.update { it.copy(vibrate = enabled, actionNotice = "震动提醒已更新", error = null) }
        saveSettings()
    }

    fun setNotifyShowDetail(enabled: Boolean) {
        _state.update { it.copy(notifyShowDetail = enabled, actionNotice = "通知详情设置已更新", error = null) }
        saveSettings()
    }

    fun setFontSize(value: String) {
        _state.update { it.copy(fontSize = value, actionNotice = "字体大小已更新", error = null) }
        saveSettings()
    }

    fun clearActionNotice() {
        _state.update { it.copy(actionNotice = null) }
    }
}
