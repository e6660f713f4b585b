package app.profile

/** POST /group/invite `{groupId, friendIds}`: the checked friends join the group. */
internal class InviteFriendsToGroup(
    private val viewModel: GroupViewModel3,
    private val groupId: Long,
    private val friendIds: List<Long>,
) : suspend () -> com.obmevio.kxmysc.android.core.network.ApiResponse<Map<String, Any>> {
    override suspend fun invoke() =
        viewModel.groupApi.invite(mapOf("groupId" to groupId, "friendIds" to friendIds))
}
