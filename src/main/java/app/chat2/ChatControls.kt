package app.chat2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.ChatColors
import coil.compose.AsyncImage
import kotlin.math.abs

/*
 * The small controls the chat screen's send bar, tool panel, mention picker and mailbox share,
 * written from their calls in ChatSendBarContent, ChatToolPanelContent, MemberRowContent and
 * ComposableLambdas.
 */

/** A round text button of the send bar ("+", "@", the emoji face, the voice/keyboard switch). */
@Composable
fun ChatRoundButton(text: String, highlighted: Boolean = false, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(34.dp)
            .clip(CircleShape)
            .background(if (highlighted) ChatColors.Accent.copy(alpha = 0.15f) else ChatColors.InputBackground)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = if (highlighted) ChatColors.Accent else ChatColors.TextPrimary, fontSize = 16.sp)
    }
}

/** The send button; disabled while a send or upload runs. */
@Composable
fun ChatSendButton(text: String, enabled: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(17.dp))
            .background(if (enabled) ChatColors.Accent else ChatColors.Accent.copy(alpha = 0.4f))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = Color.White, fontSize = 14.sp)
    }
}

/** The hold-to-talk area shown in voice mode; [content] carries the press handling and label. */
@Composable
fun VoiceHoldButton(modifier: Modifier, enabled: Boolean, content: @Composable () -> Unit) {
    Box(
        modifier = modifier
            .heightIn(min = 38.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(if (enabled) ChatColors.InputBackground else ChatColors.Divider),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/** One item of the tool panel below the send bar: an icon over its label. */
@Composable
fun ChatToolItem(icon: String, label: String, enabled: Boolean, onClick: () -> Unit, selected: Boolean = false) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(if (selected) ChatColors.Accent.copy(alpha = 0.15f) else Color.Transparent)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(text = icon, fontSize = 24.sp)
        Text(text = label, color = if (enabled) ChatColors.TextSecondary else ChatColors.TextHint, fontSize = 12.sp)
    }
}

/** A member's avatar: the picture, or the first character of the name on a colour of the id. */
@Composable
fun MemberAvatar(userId: Long, name: String, avatarUrl: String?, onClick: () -> Unit) {
    val colors = avatarGradients[(abs(userId) % avatarGradients.size).toInt()]
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(Brush.linearGradient(listOf(colors.first, colors.second)))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        if (avatarUrl.isNullOrBlank()) {
            Text(text = name.take(1), color = Color.White, fontSize = 16.sp)
        } else {
            AsyncImage(model = avatarUrl, contentDescription = name, modifier = Modifier.size(40.dp))
        }
    }
}

/** A small coloured tag after a member's name ("群主", "管理员"). */
@Composable
fun RoleBadge(text: String, color: Color) {
    Text(
        text = text,
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .background(color.copy(alpha = 0.12f))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = color,
        fontSize = 11.sp,
    )
}

/** The mailbox's banner while messages are being synced. */
@Composable
fun ConversationListBanner() {
    Text(
        text = "正在收取消息…",
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.headerBackground)
            .padding(vertical = 6.dp),
        color = AppColors.textSecondary,
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
    )
}
