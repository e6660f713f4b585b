package app.profile

/** 「我的广场」Tab 状态 */
data class MySquareUiState(
    val initialized: Boolean = false,
    val tab: Int = -1,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val posts: List<MyPostUi> = emptyList(),
    val hasMore: Boolean = true,
    val lastId: Long = -1L,
    val error: String? = null,
)
