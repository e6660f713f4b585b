/*
 * Replays buffered frames in list order through the repository as online frames, all stamped with
 * one receive time.
 */
package app.chat

import app.websocket.Frame
import timber.log.Timber

class FrameFlushJob(
    private val frames: List<Frame>,
    private val repository: ChatSyncRepository,
    private val receivedAt: Long?
) {
    suspend operator fun invoke() {
        for (bufferedFrame in frames) {
            try {
                repository.handleFrame(
                    frame = bufferedFrame,
                    offline = false,
                    receivedAt = receivedAt
                )
            } catch (error: Throwable) {
                // Log the failure and move on, so one bad frame does not stop the rest from
                // flushing.
                Timber.w(error, "flush buffered frame failed cmd=%s", bufferedFrame.cmd)
            }
        }
    }
}
