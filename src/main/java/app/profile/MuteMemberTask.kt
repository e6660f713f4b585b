/*
 * Sends the given mute settings map unchanged to groupApi.setMemberMuted and returns its result.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.api.GroupApi

class MuteMemberTask(
    private val groupApi: GroupApi,
    private val muteSettings: Map<String, Any>,
) {
    suspend operator fun invoke() = groupApi.setMemberMuted(muteSettings)
}
