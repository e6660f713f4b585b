package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * One entry of a chat message's menu row (ChatMenuContentLambda): the icon over a short label;
 * a destructive entry is drawn in the danger colour.
 */
@Composable
fun WeChatStyleMenuItem(icon: ImageVector, text: String, onClick: () -> Unit, destructive: Boolean = false) {
    val color = if (destructive) AppColors.danger else AppColors.titleText
    Column(
        modifier = Modifier.clip(RoundedCornerShape(8.dp)).clickable(onClick = onClick).padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(icon, contentDescription = text, tint = color, modifier = Modifier.size(20.dp))
        Text(text, color = color, fontSize = 12.sp)
    }
}
