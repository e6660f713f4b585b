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
     * lazy opens the preferences file on first use, not when the ViewModel is built.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }

    /** 读取指定用户的本地偏好设置 */
    internal fun loadSettings(userId: Long): LocalPrefs {
        // Keys end with the user id, so each user's settings are kept apart. Missing values
        // default to true, true and "medium".
        val vibrate = prefs.getBoolean("prefs_vibrate_$userId", true)
        val notifyDetail = prefs.getBoolean("prefs_notify_detail_$userId", true)
        val fontSize = prefs.getString("prefs_font_size_$userId", "medium") ?: "medium"
        return LocalPrefs(vibrate, notifyDetail, fontSize)
    }

    fun saveSettings() {
        val s = _state.value
        // These keys must match the ones read in loadSettings. apply returns at once and writes to
        // disk in the background.
        prefs.edit()
            .putBoolean("prefs_vibrate_" + s.userId, s.vibrate)
            .putBoolean("prefs_notify_detail_" + s.userId, s.notifyShowDetail)
            .putString("prefs_font_size_" + s.userId, s.fontSize)
            .apply()
    }

}
