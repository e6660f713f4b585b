/*
 * Shows a centered header with a circular avatar, the display name and the numeric user ID. The
 * avatar slot shows the remote image through Coil when a URL is present, and otherwise the first
 * character of the name.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.theme.AppColors

@Composable
fun UserHeaderCard(
    name: String,
    userId: Long,
    avatarUrl: String?,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 60 dp circle with a 15%-alpha primary tint behind either the initial or the image.
        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape)
                .background(AppColors.Primary.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center,
        ) {
            // A blank URL counts as missing, so an empty or whitespace-only string shows the
            // initial and loads nothing.
            if (avatarUrl.isNullOrBlank()) {
                Text(
                    text = name.firstOrNull()?.toString() ?: "?",
                    color = AppColors.Primary,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                )
            } else {
                AsyncImage(model = avatarUrl, contentDescription = null, modifier = Modifier.fillMaxSize())
            }
        }
        Text(
            text = if (name.isBlank()) "Ta" else name,
            color = AppColors.TextPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Prints the ID in decimal, so 1024 shows as "ID: 1024".
        Text(text = "ID: $userId", color = AppColors.TextSecondary, fontSize = 12.sp)
    }
}
