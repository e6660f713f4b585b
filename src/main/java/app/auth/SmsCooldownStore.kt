package app.auth

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * The 60 s wait between two SMS codes, shared by the login, register and reset-password screens.
 */
class SmsCooldownStore {
    /** End of the current cooldown (epoch ms); 0 when none was started. */
    private val deadlineAtMillis = MutableStateFlow(0L)

    /** Seconds left, once a second, ending at 0. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val remainingSeconds: Flow<Int> = deadlineAtMillis.flatMapLatest { deadline ->
        flow { CountdownFlowBuilder().collectCountdown(this, deadline) }
    }

    fun startCooldown() {
        deadlineAtMillis.value = System.currentTimeMillis() + 60_000L
    }
}
