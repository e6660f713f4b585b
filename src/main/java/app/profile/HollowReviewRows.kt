/*
 * A loading header and a read-only row for the group join-application list, the row drawn through
 * ProfileRouteRow.
 */
package app.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.obmevio.kxmysc.android.core.network.dto.GroupApplyDto

/** 入洞申请列表的表头：加载中时提示。 */
@Composable
fun HollowReviewHeader(loading: Boolean) {
    // Emits nothing when not loading.
    if (loading) Text("加载中…", color = AppColors.textHint, fontSize = 12.sp, modifier = Modifier.fillMaxWidth().padding(16.dp))
}

/** 一条入洞申请（只读）。 */
@Composable
fun HollowReviewRow(record: GroupApplyDto) {
    // A null or blank nickname falls back to 用户 followed by the user id, and a null group name
    // leaves the brackets empty. onClick is passed as null.
    ProfileRouteRow(
        title = record.userNickName.orEmpty().ifBlank { "用户${record.userId}" },
        subtitle = "申请加入「${record.groupName.orEmpty()}」",
        avatarUrl = record.headImage,
        onClick = null
    )
}
