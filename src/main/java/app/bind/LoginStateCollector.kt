package app.bind

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Copies each value of a login-screen stream into the login state; kind 0 is the SMS cooldown. */
internal class LoginStateCollector(private val viewModel: LoginViewModel, private val kind: Int) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        viewModel.mutableState.update { it.copy(smsCountdown = value) }
    }
}
