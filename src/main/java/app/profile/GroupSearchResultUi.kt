/*
 * Holds one group search result as shown in the UI.
 */
package app.profile

data class GroupSearchResultUi(
    val id: Long,
    val name: String,
    val notice: String,
    val avatarUrl: String?,
    val memberCount: Int,
    val memberLimit: Int,
)
