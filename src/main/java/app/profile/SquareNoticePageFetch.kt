package app.profile

class SquareNoticePageFetch(private val viewModel: SquareNoticeViewModel, private val lastId: Long) {
    suspend operator fun invoke(): Any? {
        // lastId is fixed per instance, but pageSize is read from the view model on every call.
        return viewModel.squareNoticeApi.page(lastId, viewModel.pageSize)
    }
}
