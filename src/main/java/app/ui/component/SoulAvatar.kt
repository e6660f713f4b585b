/*
 * Draws an avatar box of the given size: when avatarUrl is non-blank and no load error has been
 * recorded, the image is loaded through Coil; otherwise a tile is shown, colored from the name and
 * carrying its first letter. A remembered failure flag links the two branches, because the image's
 * error callback sets it and recomposition then shows the tile. An optional green badge is drawn
 * over the bottom-end corner of either branch.
 */
package app.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.request.ImageRequest

/**
 * 头像：avatarUrl 非空且图片未加载失败时显示图片，
 * 否则按名字选底色并显示首字母。
 */
private val avatarColors = listOf(
    Color(0xFF5DAA31), Color(0xFFC7515A), Color(0xFFE03697),
    Color(0xFF85029B), Color(0xFFC9B455), Color(0xFF326EB6),
)

@Composable
fun SoulAvatar(
    name: String?, avatarUrl: String?,
    modifier: Modifier = Modifier,
    size: Dp,
    shape: Shape = CircleShape,
    showBadge: Boolean = false,
) {
    // Keyed on avatarUrl, so a new URL starts with a fresh flag and is tried again, while the same
    // URL stays on the fallback after one error.
    val failed = remember(avatarUrl) { mutableStateOf(false) }

    Box(modifier = modifier.size(size), contentAlignment = Alignment.Center) {
        if (!avatarUrl.isNullOrBlank() && !failed.value) {
            val ctx = LocalContext.current
            val req = ImageRequest.Builder(ctx).data(avatarUrl).crossfade(true).build()
            // Clipped to the same shape as the fallback tile, so the image and the tile have the
            // same outline.
            coil.compose.AsyncImage(
                model = req, contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize().clip(shape),
                onError = { _ -> failed.value = true },
            )
        } else {
            // 按名字字符和取底色，名字为空时用第一个颜色
            val idx = (name?.sumOf { it.code } ?: 0) % avatarColors.size
            // The character-code sum can pass the Int range for very long names and give a
            // negative remainder, which is shifted back into range. For example, "Ab" sums to
            // 65+98=163, and 163 % 6 = 1 picks the second color.
            val color = avatarColors[(if (idx < 0) idx + avatarColors.size else idx) % avatarColors.size]
            // The two backgrounds stack: the solid color is drawn first, then a translucent
            // light-to-dark gradient over it.
            Box(
                modifier = Modifier.fillMaxSize().clip(shape)
                    .background(color)
                    .background(Brush.linearGradient(listOf(Color(0x20FFFFFF), Color(0x60000000)))),
                contentAlignment = Alignment.Center,
            ) {
                // 首字母大写，字号为头像尺寸的 45%
                val initial = name?.firstOrNull()?.uppercaseChar() ?: '?'
                // For example, a 40.dp avatar gives an 18sp letter.
                Text(
                    text = "$initial",
                    fontSize = (size.value * 0.45f).sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color.White,
                )
            }
        }

        // 右下角圆形标记，尺寸为头像的 20%，最小 8dp
        if (showBadge) {
            // For example, 48.dp gives a 9.6dp badge, and any avatar under 40.dp gets the 8dp
            // floor.
            val badgeSize = (size.value * 0.2f).coerceAtLeast(8f).dp
            Box(
                modifier = Modifier.align(Alignment.BottomEnd)
                    .size(badgeSize)
                    .clip(CircleShape)
                    .background(Color(0xFF32CD32))
                    .border(1.5f.dp, Color.White, CircleShape),
            )
        }
    }
}
