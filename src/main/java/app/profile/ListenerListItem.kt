package app.profile

import androidx.compose.runtime.Composable
import app.ui.screens.ResultLine

/** One listener (friend) in the listener list: avatar, name, company and whether online. */
@Composable
fun ListenerListItem(item: ListenerListItemUi, onClick: () -> Unit) {
    val status = if (item.online) "在线" else "离线"
    ResultLine(item.name, item.avatarUrl, if (item.companyName.isBlank()) status else "${item.companyName} · $status", onClick)
}
