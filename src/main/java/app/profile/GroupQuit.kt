package app.profile

class GroupQuit(
    private val repository: GroupRulesViewModel,
    private val request: GroupDetailUiState,
) {
    /**
     * Quits the group by its id and returns whatever the API call returns.
     */
    suspend fun run() = repository.groupApi.quit(request.groupId)
}
