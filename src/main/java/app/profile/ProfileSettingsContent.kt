/*
 * Draws a centered column of two tappable rows whose content depends on index. Index 0 shows the
 * user agreement and privacy policy link rows, separated by a divider. Any other value shows the
 * change-password and change-phone-number settings items. In both layouts the first row calls
 * onClickFirst and the second calls onClickSecond, so callers must pass the handlers in that
 * order.
 */
package app.profile

import app.navigation.settingsItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obmevio.kxmysc.android.R

class ProfileSettingsContent(
    private val onClickFirst: () -> Unit,
    private val onClickSecond: () -> Unit,
    private val index: Int,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only index 0 selects the link rows; every other value, negative ones included, falls
            // through to the settings items.
            if (index == 0) {
                LinkRow(
                    iconRes = R.drawable.ic_grove_doc,
                    tint = Color(0xFF4A8DB7),
                    iconBackground = Brush.linearGradient(listOf(Color(0x294A8DB7), Color(0x0F4A8DB7))),
                    title = "用户协议",
                    subtitle = "服务条款与使用规范",
                    onClick = onClickFirst,
                )
                // The divider is inset 80 dp from the start and uses the same blue as the first
                // row's icon, at a low alpha.
                HorizontalDivider(modifier = Modifier.padding(start = 80.dp), color = Color(0x124A8DB7))
                LinkRow(
                    iconRes = R.drawable.ic_grove_personal_info,
                    tint = Color(0xFF5FB8A8),
                    iconBackground = Brush.linearGradient(listOf(Color(0x335FB8A8), Color(0x125FB8A8))),
                    title = "隐私政策",
                    subtitle = "个人信息与权限说明",
                    onClick = onClickSecond,
                )
            } else {
                // isPhone is true only for the phone-number row.
                settingsItem(icon = "\uD83D\uDD11",tint = Color(0x1F4A8DB7),title = "修改密码",isPhone = false,onClick = onClickFirst)
                settingsItem( icon = "\uD83D\uDCF1", tint = Color(0x1F4A8DB7), title = "更改手机号", isPhone = true, onClick = onClickSecond)
            }
        }
    }
}
