package app.profile

/**
 * The returned lambda fetches the user freshly on every invocation, nothing cached.
 */
fun UserRepository.FetchCurrentUserTask() = suspend { userApi.self() }
