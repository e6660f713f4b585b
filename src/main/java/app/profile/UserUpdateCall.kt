package app.profile

/**
 * Any exception from update reaches the caller; nothing is caught here.
 */
private suspend fun userUpdateCall(repo: NicknameViewModel, body: Map<String, Any>) =
    repo.userApi.update(body)
