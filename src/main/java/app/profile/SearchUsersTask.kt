package app.profile

/**
 * keyword is captured as passed; each invocation repeats the same search.
 */
fun UserSearchRepository.SearchUsersTask(keyword: String) = suspend { userApi.search(keyword) }
