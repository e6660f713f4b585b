package app.profile

/**
 * Sends [text] to the interview-coach tool.
 */
class InterviewCoachCall(
    private val owner: AiToolsViewModel,
    private val text: String,
) : suspend () -> Any? {
    /**
     * The response comes back untyped; toolType is always the fixed coach value.
     */
    override suspend fun invoke() = owner.aiApi.interviewCoach(mapOf("text" to text, "toolType" to "INTERVIEW_COACH"))
}
