/*
 * Asks the group API to remove one group's top message and returns its response unchanged.
 */
package app.chat

import com.obmevio.kxmysc.android.core.network.ApiResponse

class RemoveTopMessage(
    private val repository: ConversationRepository,
    private val groupId: Long
) {
    suspend operator fun invoke(): ApiResponse<Map<String, Any>> {
        return repository.groupApi.removeTopMessage(groupId)
    }
}
