package app.profile

class WeeklyReportCall(
    private val service: AiAssistantViewModel,
    private val text: String,
    private val style: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // toolType is fixed, so this call always requests a weekly report.
        return service.aiApi.weeklyReport(
            mapOf(
                "text" to text,
                "style" to style,
                "toolType" to "WEEKLY_REPORT",
            )
        )
    }
}
