/*
 * Wraps member removal as a suspend call that forwards the captured map to
 * owner.groupApi.removeMembers.
 */
package app.profile

/**
 * 移除群成员调用：捕获 [GroupJoinViewModel] 与成员参数，调用时通过其群组接口移除成员。
 */
class RemoveMembersCall(
    private val owner: GroupJoinViewModel,
    private val members: Map<String, List<String>>,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        owner.groupApi.removeMembers(members)
}
