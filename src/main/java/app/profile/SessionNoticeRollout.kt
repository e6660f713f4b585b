package app.profile

import android.os.SystemClock
import kotlin.jvm.internal.Ref
import timber.log.Timber

internal class SessionNoticeRollout(
    private val enabledFlag: Ref.BooleanRef,
    private val lastSessionId: Ref.LongRef,
    private val rolloutManager: RtcCallViewModel
) {
    /**
     * Triple is (enabled, userId, hiddenByNotification). An enabled pass records state and
     * returns; a later non-enabled pass may emit.
     */
    suspend operator fun invoke(state: Triple<Boolean, Long, Boolean>) {
        val enabled = state.first
        val userId = state.second
        val hiddenByNotification = state.third
        if (enabled) {
            enabledFlag.element = true
            lastSessionId.element = userId
            val sampled = RtcCallViewModel.isRolloutEnabled(userId)
            // Bucket is only logged, e.g. userId 1234 gives 34; percent is fixed at 100.
            val bucket = userId.mod(100L)
            Timber.tag("Rollout").d(
                "feature=%s userId=%d bucket=%d percent=%d enabled=%s",
                "session_notice",
                userId,
                bucket,
                100,
                sampled
            )
            rolloutManager.appUiState = false
            return
        }
        if (enabledFlag.element && hiddenByNotification) {
            // With no positive recorded id, sessionListLoading is used instead.
            val eventUserId = lastSessionId.element.takeIf { it > 0L } ?: rolloutManager.sessionListLoading
            // A set appUiState skips this one notice and is consumed.
            if (rolloutManager.appUiState) {
                rolloutManager.appUiState = false
            } else if (RtcCallViewModel.isRolloutEnabled(eventUserId)) {
                // Emit at most once per 1200 ms
                val now = SystemClock.elapsedRealtime()
                if (now - rolloutManager.lastSessionNoticeAt >= 1200L) {
                    rolloutManager.lastSessionNoticeAt = now
                    rolloutManager.sessionNoticeEvents.tryEmit(SessionNoticeEvent)
                }
            }
        }
        // Reset on every non-enabled pass, so each notice needs a fresh enabled pass.
        enabledFlag.element = false
        lastSessionId.element = 0L
    }
}
