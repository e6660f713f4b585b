/*
 * Two slots of the square post editor. Both read SquarePostCreateUiState and report user actions
 * through callbacks. PostContentDecoration wraps the text field's inner field with a hint, and
 * PostImageGrid emits image tiles and an add tile straight into the caller's layout.
 */
package app.profile

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import coil.compose.AsyncImage

/** The post text field's decoration: a hint while the text is empty. */
@Composable
internal fun PostContentDecoration(state: SquarePostCreateUiState, innerTextField: @Composable () -> Unit) {
    Box {
        // The hint is drawn under the inner field in the same Box and only while the content is
        // empty, so a single space hides it.
        if (state.content.isEmpty()) Text("此刻想说点什么…", color = AppColors.TextTertiary, fontSize = 15.sp)
        innerTextField()
    }
}

/**
 * The picked images (a spinner while one uploads, tap to remove it) and, below four images, the add
 * tile. Emitted into the caller's FlowRow.
 */
@Composable
internal fun PostImageGrid(state: SquarePostCreateUiState, onAddImage: () -> Unit, onImageRemove: (Uri) -> Unit) {
    // Each tile removes its image by uri on tap, even while that image is still uploading.
    state.images.forEach { image ->
        Box(Modifier.size(80.dp).clip(RoundedCornerShape(12.dp)).background(Color(0xFFEFF4F8)).clickable { onImageRemove(image.uri) }, contentAlignment = Alignment.Center) {
            AsyncImage(model = image.uri, contentDescription = null, modifier = Modifier.size(80.dp), contentScale = ContentScale.Crop)
            // The spinner is drawn over the image while its upload runs.
            if (image.uploading) CircularProgressIndicator(Modifier.size(24.dp))
        }
    }
    // The add tile shows only below four images: with 3 it is there, with 4 it is gone.
    if (state.images.size < 4) {
        Box(Modifier.size(80.dp).clip(RoundedCornerShape(12.dp)).background(Color(0xFFEFF4F8)).clickable(onClick = onAddImage), contentAlignment = Alignment.Center) {
            Text("+", color = AppColors.TextTertiary, fontSize = 28.sp)
        }
    }
}
