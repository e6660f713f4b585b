/*
 * Draws one of several small composable pieces, chosen by the constructor's kind, and reads the
 * shared state to pick text or visibility. The type that state.value is cast to depends on kind,
 * so each kind must be paired with state of the matching type. Kinds 0, 3, 4, 5 and 7 expect a
 * Boolean; kinds 2 and 6, and the default, expect a String. Kinds 1 and 8 only hand the state on
 * to their click handlers.
 */
package app.call.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat2.FlagSetter
import app.profile.ComposableLambdaHolder
import app.profile.StateAction
import app.theme.AppColors
import app.ui.groupsearch.hollowToolsBar

// 按 kind 区分的若干 Compose 内容槽：按钮文字、输入框占位提示、下拉菜单项与提示条。
// 输入框装饰类的 kind（2、6）传入的是内部输入框内容，其余传入的是接收者作用域。
internal class ComposeSlotContent(
    private val state: MutableState<*>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(arg: Any?) {
        // kind is fixed for each instance, so every call composes the same branch; any value
        // outside 0–8, negatives included, falls through to the floating message box.
        when (kind) {
            0 -> Text(if (state.value as Boolean) "隐藏调试操作" else "显示调试操作")
            1 -> {
                // remember keeps a single StateAction across recompositions so the click handler
                // stays stable; it has no key, unlike kind 8, which is keyed on state.
                val onClick = remember { StateAction(state, 6) }
                hollowToolsBar(onClick)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val inner = arg as (@Composable () -> Unit)
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                    // The placeholder is emitted before inner() so the field draws over it; it
                    // shows only for an empty string, so a single space hides it, whereas kind 6
                    // uses isBlank.
                    if ((state.value as String).isEmpty()) {
                        Text("昵称/用户名/群内备注", color = AppColors.placeholder, fontSize = 14.sp)
                    }
                    inner()
                }
            }
            // Kinds 3 to 5 and 7 switch to a confirmation label while the Boolean is true and go
            // back when it turns false.
            3 -> Text(if (state.value as Boolean) "✅ 已复制到剪贴板" else "📋 复制全部内容", fontWeight = FontWeight.Bold)
            4 -> Text(if (state.value as Boolean) "✅ 已复制到剪贴板" else "📋 一键复制", fontWeight = FontWeight.Bold)
            5 -> Text(if (state.value as Boolean) "✅ 已复制到剪贴板" else "📋 复制全部内容", fontWeight = FontWeight.Bold)
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val inner = arg as (@Composable () -> Unit)
                // isBlank keeps the hint visible for whitespace-only input; there is no wrapping
                // Box here, so the caller's scope lays out the hint and the field.
                if ((state.value as String).isBlank()) {
                    Text("说说心里话…", color = Color(0xAA9B7555), style = MaterialTheme.typography.bodyLarge)
                }
                inner()
            }
            7 -> Text(if (state.value as Boolean) "✅ 已复制" else "📋 一键复制")
            8 -> {
                val onClick = remember(state) { FlagSetter(state, 3) }
                DropdownMenuItem(text = ComposableLambdaHolder.listItemLambda, onClick = onClick)
            }
            else -> {
                Box(
                    Modifier
                        .widthIn(96.dp, 320.dp)
                        .background(Color(0xCC1F2A33), RoundedCornerShape(10.dp))
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null state shows an empty string, and widthIn holds the box between 96 and
                    // 320 dp, so longer messages wrap onto more lines.
                    Text(state.value as String? ?: "", color = Color.White, fontSize = 14.sp)
                }
            }
        }
    }
}
