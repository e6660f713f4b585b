/*
 * Renders two profile-area Compose pieces: a copyable suggestion option and the profile header
 * card. Sibling options share one MutableIntState holding the index of the option last copied.
 * Tapping copy writes the text to the clipboard, records the option's index, and starts a
 * coroutine on the caller's scope that clears it after 1.6 seconds. The card reads name, account,
 * rank and counts from ProfileHomeUiState and forwards taps on its three stats to the given
 * callbacks.
 */
package app.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.AppColors
import app.ui.component.SoulAvatar

@Composable
fun GuideToolItem(index: Int, context: Context, selectedState: MutableIntState, content: String, scope: CoroutineScope) {
    // An option shows as copied only while the shared state holds its own index. The state is
    // reset to -1, so at most one option shows the check at a time.
    val selected = selectedState.intValue == index
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The label is one-based, so index 0 is shown as option 1.
        Text("方案 ${index + 1}", color = AppColors.Title, fontSize = 12.sp)
        Spacer(Modifier.height(2.dp))
        Text(content, fontSize = 14.sp, lineHeight = 25.sp)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            Text(
                if (selected) "✓ 已复制" else "⎘ 复制话术",
                color = if (selected) Color(0xFF369566) else AppColors.Accent,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickable {
                        // Copies this option's text and marks it as copied for a moment
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("text", content))
                        // Overwriting the index here also switches any previously copied option
                        // back to its normal label.
                        selectedState.intValue = index
                        scope.launch {
                            delay(1_600)
                            // The timer clears the state only if it still holds this index. If
                            // option 2 is tapped at 0s and option 3 at 1s, option 2's timer fires
                            // at 1.6s, sees 3 and leaves it. Only option 3's timer, at 2.6s,
                            // resets the state to -1.
                            if (selectedState.intValue == index) selectedState.intValue = -1
                        }
                    }
            )
        }
    }
}

object ProfileHome {

    @Composable
    fun ProfileCard(
        state: ProfileHomeUiState,
        onUserTrees: () -> Unit,
        onUserListens: () -> Unit,
        onUserLikes: () -> Unit,
        newLikeCount: Int
    ) {
        Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 22.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A 74dp circle with 3dp padding leaves 68dp, which matches the avatar size, so
                // the gradient shows as a thin ring around it.
                Box(
                    modifier = Modifier
                        .size(74.dp)
                        .clip(CircleShape)
                        .background(Brush.linearGradient(listOf(Color.White, Color(0xFFF2F8FF))))
                        .border(0.5.dp, Color(0x99FFFFFF), CircleShape)
                        .padding(3.dp),
                    contentAlignment = Alignment.Center
                ) {
                    SoulAvatar(state.displayName, state.avatarUrl, size = 68.dp)
                }
                Spacer(Modifier.width(16.dp))
                // The weight lets this column take the leftover width, so long names are
                // ellipsized instead of pushing the arrow out of the row.
                Column(Modifier.weight(1f)) {
                    Text(state.displayName, fontSize = 20.sp, fontWeight = FontWeight.Bold, color = AppColors.Name, letterSpacing = 0.6.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    Spacer(Modifier.height(4.dp))
                    Text("账号: ${state.account}", fontSize = 13.sp, fontWeight = FontWeight.Medium, color = AppColors.Title, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    Spacer(Modifier.height(6.dp))
                    ProfileBadge(state.rankTitle, null, state.rankStyle)
                }
                Text("›", fontSize = 22.sp, fontWeight = FontWeight.Light, color = AppColors.Muted)
            }
            HorizontalDivider(modifier = Modifier.padding(top = 20.dp), thickness = 0.5.dp, color = Color(0x33A6C0C5))
            Row(modifier = Modifier.fillMaxWidth().padding(top = 18.dp), horizontalArrangement = Arrangement.SpaceAround) {
                TextStat("我的树洞", state.groupCount, onUserTrees)
                // The listens and likes stats pass a fourth count, for friend requests and new
                // likes. The tree-hole stat passes none.
                TextStat("我的倾听", state.friendCount, onUserListens, state.friendRequestCount)
                TextStat("收到的赞", state.likesReceived, onUserLikes, newLikeCount)
            }
        }
    }
}
