/*
 * Two stateless Compose pieces for the profile home: a tappable count over a label, and a coloured
 * rank pill. Every value, including the click handler, comes from the caller.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** A count over its label; a positive [newCount] shows as "+n" beside the count. */
@Composable
fun TextStat(label: String, count: Int, onClick: () -> Unit, newCount: Int = 0) {
    // The whole column, count and label together, is the click target, and the 8dp horizontal
    // padding widens it.
    Column(Modifier.clickable(onClick = onClick).padding(horizontal = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(verticalAlignment = Alignment.Top) {
            Text(count.toString(), fontSize = 18.sp, fontWeight = FontWeight.Bold, color = AppColors.Name)
            // Zero or a negative newCount shows nothing; count 12 with newCount 3 reads "12" and
            // then a red "+3".
            if (newCount > 0) Text("+$newCount", fontSize = 10.sp, color = Color(0xFFD6453D))
        }
        Text(label, fontSize = 12.sp, color = AppColors.Title)
    }
}

/** The rank title in a small pill, green or gold by [color]; [icon] goes before the text when given. */
@Composable
fun ProfileBadge(text: String, icon: String?, color: ProfileBadgeColor) {
    // The when is used as a value, so it must cover every ProfileBadgeColor; each branch gives a
    // light fill and a darker text colour.
    val (background, foreground) = when (color) {
        ProfileBadgeColor.Green -> Color(0xFFE7F5EA) to Color(0xFF369566)
        ProfileBadgeColor.Gold -> Color(0xFFFFF3D6) to Color(0xFFB7791F)
    }
    // A null icon adds nothing, otherwise a space follows it, so icon "★" and text "Lv3" give "★
    // Lv3". clip comes before background, so the fill takes the rounded shape.
    Text(
        (icon?.let { "$it " } ?: "") + text,
        modifier = Modifier.clip(RoundedCornerShape(10.dp)).background(background).padding(horizontal = 8.dp, vertical = 2.dp),
        fontSize = 11.sp,
        color = foreground,
    )
}
