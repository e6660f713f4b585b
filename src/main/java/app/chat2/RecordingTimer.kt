/*
 * Drives the recording counter from a coroutine and stops when the shared isRecording flag is
 * cleared. If the flag is cleared during the one-second delay, the count still goes up once before
 * the loop ends.
 */
package app.chat2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import app.recording.VoiceRecorder

/**
 * 录音计时：每秒加一，满 60 秒自动停止录音并回调文件地址与时长。
 */
internal class RecordingTimer(
    private val recorder: VoiceRecorder,
    private val onRecorded: (String, Int) -> Unit,
    private val isRecording: MutableState<Boolean>,
    private val elapsedSeconds: MutableState<Int>
) {
    suspend operator fun invoke() {
        // When not recording on entry, the counter is reset. Otherwise it continues from its
        // current value, because nothing here sets it to zero.
        if (!isRecording.value) {
            elapsedSeconds.value = 0
            return
        }
        while (isRecording.value) {
            delay(1000)
            elapsedSeconds.value++
            if (elapsedSeconds.value >= 60) {
                // A null stop result means no callback is made, but the flag is still cleared.
                val result = recorder.stop()
                isRecording.value = false
                result?.let {
                    val fileUri = "file://" + it.file.absolutePath
                    onRecorded(fileUri, it.seconds)
                }
                break
            }
        }
    }
}
