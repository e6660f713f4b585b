/*
 * Draws the teen-mode card's text as a bold 18.sp title, an 8.dp gap and a smaller explanation in
 * the secondary colour.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.TextPrimary
import app.theme.TextSecondary

/** 青少年模式说明卡片的内容。 */
@Composable
fun YoungTreeIntro() {
    Column {
        Text("🌱 青少年模式", color = TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        // A lineHeight of 19.sp on 13.sp text spaces out the explanation's wrapped lines.
        Text(
            "开启后将限制每日使用时长，开启与关闭都需要独立密码。",
            color = TextSecondary,
            fontSize = 13.sp,
            lineHeight = 19.sp
        )
    }
}
