/*
 * Draws one selectable label whose look is chosen by kind: 0 is a tab label, 1 is a noise option
 * as an emoji, and any other value is a centred option label. payload is cast to the type that
 * matches kind, so passing the wrong type for a kind throws ClassCastException during composition.
 */
package app.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** 按 kind 绘制三种带选中态的标签内容 */
@Composable
fun RouteContentLambda2(
    kind: Int,
    selected: Boolean,
    payload: Any,
) {
    when (kind) {
        // AppNavHost 中的标签文字
        0 -> {
            // Only the label is used here, and both colour and weight switch together with
            // selected.
            val label = (payload as TabItem).label
            Text(
                text = label,
                color = if (selected) Color(0xFF3A7FA8) else Color(0xFF9FB7C2),
                fontSize = 10.sp,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            )
        }
        // 白噪音选项 — emoji + 名字
        1 -> {
            val noise = payload as Noise
            Column(
                modifier = Modifier.padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Only the ids rain and forest get their own icon; every other id, including an
                // unknown one, falls back to the fire emoji.
                val icon =
                    when (noise.id) {
                        "rain" -> "☔"
                        "forest" -> "🍃"
                        else -> "🔥"
                    }
                Text(
                    text = icon,
                    color = if (selected) Color(0xFF4A8DB7) else Color(0xFF9AA9B3),
                    fontSize = 16.sp,
                )
                // The spacer and name exist only while selected, so a selected noise option is
                // taller than the unselected ones and shows its name beneath the emoji.
                if (selected) {
                    Spacer(Modifier.height(2.dp))
                    Text(
                        text = noise.name,
                        color = Color(0xFF4A8DB7),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
        // 装扮页选项文字
        else -> {
            val label = (payload as GenderOption).label
            // fillMaxSize lets the label centre within whatever bounds the caller gives instead of
            // wrapping its text.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = label,
                    color = if (selected) AppColors.SelectedText else AppColors.UnselectedText,
                    fontSize = 14.sp,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                )
            }
        }
    }
}
