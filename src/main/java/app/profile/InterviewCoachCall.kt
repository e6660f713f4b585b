/*
 * Calls the owner's aiApi interviewCoach endpoint with the text and a fixed INTERVIEW_COACH
 * toolType, and returns its ApiResponse.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.api.AiContentResponse

/**
 * Sends [text] to the interview-coach tool.
 */
class InterviewCoachCall(
    private val owner: AiAssistantViewModel,
    private val text: String,
) : suspend () -> ApiResponse<AiContentResponse> {
    override suspend fun invoke() = owner.aiApi.interviewCoach(mapOf("text" to text, "toolType" to "INTERVIEW_COACH"))
}
