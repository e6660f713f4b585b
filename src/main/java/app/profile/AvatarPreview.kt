/*
 * Shows the chosen avatar in an 88 dp circle with a caption below, or a text placeholder when no
 * image is picked; its only action is a tap, passed straight to onClick.
 */
package app.profile

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import coil.compose.AsyncImage

/** 装扮中心的头像预览：已选图片或占位圆，点击重新选择。 */
@Composable
fun AvatarPreview(avatarUri: Uri?, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // clip comes before background and clickable, so both the fill and the tap ripple follow
        // the circle; only the circle, not the caption, is tappable.
        Box(
            modifier = Modifier
                .size(88.dp)
                .clip(CircleShape)
                .background(AppColors.avatarBackground)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            if (avatarUri != null) {
                // Crop fills the whole 88 dp square, which the parent clip then cuts to a circle,
                // so images of any aspect ratio leave no gaps.
                AsyncImage(model = avatarUri, contentDescription = "头像", contentScale = ContentScale.Crop, modifier = Modifier.size(88.dp))
            } else {
                Text("头像", color = AppColors.onAvatar, fontSize = 14.sp)
            }
        }
        Spacer(Modifier.height(8.dp))
        Text("点击更换头像", color = AppColors.textSecondary, fontSize = 12.sp)
    }
}
