package app.profile

class FriendRequestListFetch(private val viewModel: FriendRequestViewModel) {
    /**
     * Returns the raw API result as Any?, so callers cast it themselves.
     */
    suspend operator fun invoke(): Any? {
        return viewModel.friendApi.requestList()
    }
}
