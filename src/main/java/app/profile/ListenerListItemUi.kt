/*
 * Holds the display fields for one listener row in a list.
 */
package app.profile

data class ListenerListItemUi(
    val id: Long,
    val name: String,
    val companyName: String,
    val avatarUrl: String?,
    val online: Boolean,
)
