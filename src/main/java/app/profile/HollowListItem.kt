/*
 * Two list rows for the profile area, both drawn through ProfileRouteRow with a subtitle built
 * from the item's fields.
 */
package app.profile

import androidx.compose.runtime.Composable

/** 我的树洞列表的一行：头像、名称、树洞号与人数。 */
@Composable
fun HollowListItem(item: HollowListItemUi, onClick: () -> Unit) {
    ProfileRouteRow(
        title = item.name,
        subtitle = "树洞号 ${item.groupNumber} · ${item.memberCount} 人",
        avatarUrl = item.avatarUrl,
        onClick = onClick
    )
}

/** 我的倾听者列表的一行：头像、名称、在线状态与公司。 */
@Composable
fun ListenerListItem(item: ListenerListItemUi, onClick: () -> Unit) {
    // Blank parts are dropped before joining, so an empty company name leaves just 在线 or 离线 with
    // no separator.
    ProfileRouteRow(
        title = item.name,
        subtitle = listOf(if (item.online) "在线" else "离线", item.companyName).filter { it.isNotBlank() }.joinToString(" · "),
        avatarUrl = item.avatarUrl,
        onClick = onClick
    )
}
