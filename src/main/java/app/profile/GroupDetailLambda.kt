/*
 * Renders one of four composable text blocks for a group, chosen by kind. Kind 0 gives an
 * activation-code upgrade heading, plus the raised member limit and its expiry date when an expiry
 * exists. Kind 1 gives a prompt to delete the group's chat history, and kind 2 a short confirm
 * label. Any other kind gives a longer confirmation question. For kind 2 and above, isOwner picks
 * the dissolve wording over the leave wording.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class GroupDetailLambda(
    private val group: GroupDetailUiState,
    private val kind: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                Column {
                    Text(
                        text = "兑换激活码提升",
                        color = AppColors.primary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The detail line appears only when limitExpireTime is non-null. The value is
                    // read as epoch milliseconds and formatted as year-month-day in the device's
                    // default time zone, so the day shown can differ between zones. A new
                    // formatter is built each time this branch composes.
                    group.limitExpireTime?.let { limitExpireTime ->
                        val time = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                            .format(Date(limitExpireTime))
                        Text(
                            text = "已提升至 " + group.memberLimit + " 人，到期：" + time,
                            modifier = Modifier.padding(top = 2.dp),
                            color = AppColors.textHint,
                            fontSize = 11.sp
                        )
                    }
                }
            }

            1 -> {
                Text(
                    text = "确认删除树洞'" + group.name + "'的聊天记录吗?",
                    color = AppColors.textSecondary
                )
            }

            2 -> {
                Text(
                    text = if (group.isOwner) {
                        "确认解散"
                    } else {
                        "确认退出"
                    },
                    color = AppColors.textPrimary
                )
            }

            else -> {
                // Any kind other than 0, 1 or 2, including negative values, lands here. Only
                // owners see the group name in the text.
                Text(
                    text = if (group.isOwner) {
                        "确认要解散'" + group.name + "'吗?"
                    } else {
                        "退出树洞后将不再接受消息，确认退出吗?"
                    },
                    color = AppColors.textSecondary
                )
            }
        }
    }
}
