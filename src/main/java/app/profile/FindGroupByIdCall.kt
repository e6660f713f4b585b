package app.profile

/**
 * Deferred group lookup passed to an API caller; returns the raw response.
 */
class FindGroupByIdCall(
    private val repository: GroupRulesViewModel,
    private val groupId: Long,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return repository.groupApi.findById(groupId)
    }
}
