package app.profile

class ComplaintPageLambda(
    private val repository: ComplaintViewModel2,
    private val state: ProfileReportHistoryUiState,
    private val category: Long,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // The page number is tab + 1, so tab 0 requests page 1.
        return repository.complaintApi.page(
            category,
            state.tab + 1,
        )
    }
}
