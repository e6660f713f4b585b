package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.api.AiContentResponse

/**
 * Sends [text] to the leave-note tool; toolType is always the fixed leave-note value.
 */
class LeaveNoteCall(
    private val owner: AiAssistantViewModel,
    private val text: String,
) : suspend () -> ApiResponse<AiContentResponse> {
    override suspend fun invoke() = owner.aiApi.leaveNote(mapOf("text" to text, "toolType" to "LEAVE_NOTE"))
}
