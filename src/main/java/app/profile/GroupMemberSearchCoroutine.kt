/*
 * Stores a group id and a keyword, and runs the group API's member search for them when invoked.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.api.GroupApi

class GroupMemberSearchCoroutine(
    private val groupApi: GroupApi,
    private val gid: Long,
    private val kw: String
) {
    suspend operator fun invoke() = groupApi.searchMembers(gid, kw)
}
