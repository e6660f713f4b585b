package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.api.AiContentResponse

/**
 * Sends [text] to the meeting-summary tool; toolType is always the fixed meeting-summary value.
 */
class MeetingSummaryRequest(
    private val owner: AiAssistantViewModel,
    private val text: String,
) : suspend () -> ApiResponse<AiContentResponse> {
    override suspend fun invoke() = owner.aiApi.meetingSummary(mapOf("text" to text, "toolType" to "MEETING_SUMMARY"))
}
