/*
 * Requests a login SMS code for one account through the repository, then clears the sending flag
 * and either starts the cooldown or records an error message in the shared login state.
 */
package app.bind

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class SendSmsCodeJob(
    private val viewModel: LoginViewModel,
    private val account: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A failed request lands in onFailure instead of propagating out of the job.
        scope.runCatching {
            viewModel.repository.sendSmsCode(account, "login")
        }.onSuccess {
            viewModel.mutableState.update { it.copy(sendingCode = false) }
            // The cooldown starts only after a successful send.
            viewModel.smsCooldownStore.startCooldown()
        }.onFailure { e ->
            Timber.w(e, "send sms code failed")
            // A fixed message is used when the exception carries none.
            viewModel.mutableState.update {
                it.copy(
                    sendingCode = false,
                    error = e.message ?: "\u9a8c\u8bc1\u7801\u53d1\u9001\u5931\u8d25"
                )
            }
        }
    }
}
