package app.profile

internal class FetchComplaintInfo(
    private val viewModel: ComplaintViewModel,
    private val complaintId: Long,
) : suspend () -> Any {
    /**
     * The result is typed Any. API errors propagate to the caller.
     */
    override suspend operator fun invoke(): Any = viewModel.complaintApi.info(complaintId)
}
