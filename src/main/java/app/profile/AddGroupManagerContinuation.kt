package app.profile

class AddGroupManagerContinuation(val repository: GroupMemberViewModel, val params: Map<String, Any>) {
    /**
     * Passes params to addManager unchanged and returns its result.
     */
    suspend fun invoke() = repository.groupApi.addManager(params)
}
