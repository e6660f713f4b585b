/*
 * Looks up one group by id through the owner's groupApi.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.api.GroupApi

/**
 * 通过 [GroupApi] 按 id 查询群信息。
 */
class GroupFetchCoroutine(
    private val owner: GroupMemberViewModel,
    private val groupId: Long,
) {

    suspend operator fun invoke() = owner.groupApi.findById(groupId)
}
