/*
 * Handles a triple of enabled flag, id and hidden-by-notification flag, keeping memory between
 * calls in two shared refs. An enabled call records the id, logs the rollout sample and clears the
 * skip flag. A later non-enabled call after an enabled one, if hidden, may emit one default
 * notice, but only when the id is sampled and 1200 ms have passed since the last notice. Every
 * non-enabled call then resets both refs.
 */
package app.profile

import android.os.SystemClock
import kotlin.jvm.internal.Ref
import timber.log.Timber

internal class SessionNoticeRollout(
    private val enabledFlag: Ref.BooleanRef,
    private val lastSessionId: Ref.LongRef,
    private val rolloutManager: RtcCallViewModel
) {
    suspend operator fun invoke(state: Triple<Boolean, Long, Boolean>) {
        val enabled = state.first
        val userId = state.second
        val hiddenByNotification = state.third
        if (enabled) {
            enabledFlag.element = true
            lastSessionId.element = userId
            val sampled = RtcCallViewModel.isInRolloutBucket(userId)
            // The bucket is only logged, for example id 1234 gives 34; the sampling decision comes
            // from isInRolloutBucket.
            val bucket = userId.mod(100L)
            Timber.tag("Rollout").d(
                "feature=%s userId=%d bucket=%d percent=%d enabled=%s",
                "session_notice",
                userId,
                bucket,
                100,
                sampled
            )
            rolloutManager.skipNextSessionNotice = false
            return
        }
        if (enabledFlag.element && hiddenByNotification) {
            // With no positive recorded id, lastSyncTime is used instead.
            val eventUserId = lastSessionId.element.takeIf { it > 0L } ?: rolloutManager.lastSyncTime
            // A set skipNextSessionNotice skips this one notice and is consumed.
            if (rolloutManager.skipNextSessionNotice) {
                rolloutManager.skipNextSessionNotice = false
            } else if (RtcCallViewModel.isInRolloutBucket(eventUserId)) {
                // Emit at most once per 1200 ms
                val now = SystemClock.elapsedRealtime()
                if (now - rolloutManager.lastEventTime >= 1200L) {
                    rolloutManager.lastEventTime = now
                    rolloutManager.mutableEvents.tryEmit(RtcNotice.Default)
                }
            }
        }
        enabledFlag.element = false
        lastSessionId.element = 0L
    }
}
