package app.profile

class FindGroupById(
    val repository: GroupJoinViewModel,
    val groupId: Long
) {
    /**
     * The result of the lookup is returned unchanged.
     */
    suspend operator fun invoke() = repository.groupApi.findById(groupId)
}
