package app.profile

class LoadGroupMembers(
    val repository: GroupViewModel3,
    val groupId: Long
) {
    /**
     * The second argument is always 0L.
     */
    suspend operator fun invoke() = repository.groupApi.members(groupId, 0L)
}
