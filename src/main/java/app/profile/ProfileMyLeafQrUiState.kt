/*
 * Screen state for a user's QR card; the defaults describe the loading state before any data
 * arrives.
 */
package app.profile

data class ProfileMyLeafQrUiState(
    val loading: Boolean = true,
    val userId: Long = 0L,
    val nickName: String = "",
    val sex: Int = 0,
    val avatarUrl: String? = null,
    val scanUrl: String = "",
    val loadHint: String = "加载中...",
    val error: String? = null,
)
