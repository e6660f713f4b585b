/*
 * Suspending call that sends the given text and style to the AI api's weekly report endpoint,
 * tagged with toolType WEEKLY_REPORT. It returns the raw ApiResponse without unwrapping it.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.api.AiContentResponse

class WeeklyReportCall(
    private val service: AiAssistantViewModel,
    private val text: String,
    private val style: String,
) : suspend () -> ApiResponse<AiContentResponse> {
    override suspend fun invoke(): ApiResponse<AiContentResponse> {
        return service.aiApi.weeklyReport(
            mapOf(
                "text" to text,
                "style" to style,
                "toolType" to "WEEKLY_REPORT",
            )
        )
    }
}
