package app.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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

/**
 * One button of a dialog's action row (MistDialogContent): filled with containerColor, or outlined
 * when outlined is true; isCompact makes it lower with smaller text.
 */
@Composable
fun DialogActionButton(
    text: String,
    onClick: () -> Unit,
    containerColor: Color,
    contentColor: Color,
    outlined: Boolean,
    modifier: Modifier,
    isCompact: Boolean,
) {
    val shape = RoundedCornerShape(if (isCompact) 12.dp else 14.dp)
    Box(
        modifier = modifier
            .clip(shape)
            .background(containerColor)
            .then(if (outlined) Modifier.border(1.dp, AppColors.border, shape) else Modifier)
            .clickable(onClick = onClick)
            .padding(vertical = if (isCompact) 9.dp else 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = contentColor,
            fontSize = if (isCompact) 14.sp else 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
