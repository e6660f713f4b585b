/*
 * Draws one join request as a profile row with no click of its own. The title falls back to "用户"
 * plus the user id when the nickname is null or blank. A pending row ends in agree and reject
 * buttons, which build GroupApplyAction with onAction, the dto and 0 or 1. Any other row shows a
 * status label.
 */
package app.ui.groupsearch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.GroupApplyAction
import app.profile.ProfileRouteRow
import app.theme.AppColors
import com.obmevio.kxmysc.android.core.network.dto.GroupApplyDto

/**
 * 一条入洞申请：申请人、树洞与留言。待处理时给出「同意」「拒绝」（GroupApplyAction 0 / 1，
 * 以申请 id 与是否同意回调 onAction），处理中禁用；已处理时显示结果。
 */
@Composable
fun joinTile(dto: GroupApplyDto, pending: Boolean, busy: Boolean, onAction: (Long, Boolean) -> Unit) {
    // listOfNotNull drops a null or blank message and a null createTime. For example, a request
    // with no message and a time shows two lines.
    ProfileRouteRow(
        title = dto.userNickName.orEmpty().ifBlank { "用户${dto.userId}" },
        subtitle = listOfNotNull("申请加入「${dto.groupName.orEmpty()}」", dto.applyMessage?.takeIf { it.isNotBlank() }, dto.createTime).joinToString("\n"),
        avatarUrl = dto.headImage,
        onClick = null
    ) {
        if (pending) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // busy disables both buttons together, so only one decision can be sent while the
                // row is busy.
                Button(onClick = { GroupApplyAction(onAction, dto, 0).invoke() }, enabled = !busy) { Text("同意") }
                OutlinedButton(onClick = { GroupApplyAction(onAction, dto, 1).invoke() }, enabled = !busy) { Text("拒绝") }
            }
        } else {
            // Status 1 and 2 have their own labels; any other value shows the general processed
            // label.
            Text(if (dto.status == 1) "已同意" else if (dto.status == 2) "已拒绝" else "已处理", color = AppColors.textHint, fontSize = 12.sp)
        }
    }
}
