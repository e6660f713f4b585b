/*
 * Sends the chosen sound-tip setting to the backend and settles SettingsViewModel2's state.
 * Success clears updatingAudioTip and posts a notice. Failure restores audioTipOn to
 * previousSoundEnabled and sets an error.
 */
package app.profile

import kotlinx.coroutines.flow.update

class SoundSettingSaver( private val store: SettingsViewModel2,
                                 private val soundEnabled: Boolean,
                                 private val previousSoundEnabled: Boolean) {


    /** 切换提示音后直接写入后端 */
    suspend fun save() {
        runCatching {
            val enabled = soundEnabled
            store.apiCaller.callUnit {
                setAudioTip(store, enabled)
            }
        }.onSuccess {
            // Success leaves audioTipOn unchanged and only ends the updating flag.
            store._state.update {
                it.copy(updatingAudioTip =  false, actionNotice =  "提示音设置已更新")
            }
        }.onFailure {
            // 回滚 UI 状态
            store._state.update { it.copy(audioTipOn =  previousSoundEnabled, updatingAudioTip =  false, error= "提示音设置失败，请重试") }
        }
    }
}
