package app.profile

private suspend fun FriendViewModel.runTask(onDone: () -> Unit) {
// A failed logout is swallowed, so onDone still runs.
runCatching { authRepository.logout() }
onDone()
}
