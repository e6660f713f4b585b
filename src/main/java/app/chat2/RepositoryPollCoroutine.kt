/*
 * Wraps a single suspending poll(0) call on the given controller.
 */
package app.chat2

import app.ui.lambdas.PlayerController

internal class RepositoryPollCoroutine(private val repository: PlayerController) {
    suspend fun run() {
        repository.poll(0)
    }
}
