/*
 * Logs out, swallowing any thrown error, then calls onDone whatever the outcome.
 */
package app.profile

internal suspend fun ProfileHomeViewModel.runTask(onDone: () -> Unit) {
runCatching { authRepository.logout() }
onDone()
}
