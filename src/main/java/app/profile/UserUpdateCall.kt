package app.profile

/**
 * Any exception from update reaches the caller; nothing is caught here.
 */
internal suspend fun userUpdateCall(repo: ProfileEditViewModel, body: Map<String, Any>) =
    repo.userApi.update(body)
