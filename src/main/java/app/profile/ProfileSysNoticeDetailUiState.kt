/*
 * Screen state for one system notice's detail; the defaults show a loading state with no content,
 * link or error.
 */
package app.profile

data class ProfileSysNoticeDetailUiState(
    val loading: Boolean = true,
    val title: String = "系统通知",
    val sendTime: Long = 0L,
    val contentType: Int = 0,
    val richHtml: String = "",
    val externLink: String = "",
    val externalOpened: Boolean = false,
    val error: String? = null,
)
