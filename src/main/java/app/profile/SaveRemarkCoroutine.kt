package app.profile

class SaveRemarkCoroutine(private val viewModel: FriendViewModel, private val target: FriendApplyUiState) {
    suspend fun run() = run {
        val friendId = target.targetUserId
        // The remark sent with the request holds the apply message and, on its own line, the remark name.
        val message = viewModel.state.value.message.trim()
        val remarkName = viewModel.state.value.remark.trim()
        // Example: message "hi" and remark name "Bob" give "hi\n备注名：Bob". When both are empty, an
        // empty remark is still sent.
        val remark = if (message.isNotEmpty() && remarkName.isNotEmpty()) {
            "$message\n备注名：$remarkName"
        } else if (message.isEmpty()) {
            if (remarkName.isNotEmpty()) "备注名：$remarkName" else ""
        } else {
            message
        }
        viewModel.friendApi.requestApply(mapOf("friendId" to friendId, "remark" to remark))
    }
}
