/*
 * Asks the owner's groupApi to dissolve the group given by request.groupId.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.api.GroupApi

internal class DissolveGroupCall(
    private val owner: GroupRulesViewModel,
    private val request: GroupDetailUiState,
) {
    suspend operator fun invoke() = owner.groupApi.dissolve(request.groupId)
}
