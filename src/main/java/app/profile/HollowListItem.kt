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
