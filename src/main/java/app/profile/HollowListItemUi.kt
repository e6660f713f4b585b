/*
 * A plain data holder for one list row, with no logic of its own.
 */
package app.profile

data class HollowListItemUi(
    val id: Long,
    val name: String,
    val groupNumber: String,
    val memberCount: Int,
    val avatarUrl: String?,
)
