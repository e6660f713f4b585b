/*
 * Draws one tappable emoji tile for a lazy grid cell. The tile at the given index shows that
 * item's image, which Coil loads from the app's emojis asset folder. A tap passes that item to
 * onItemClick unless enabled is false.
 */
package app.chat2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.chat.EmojiItem
import app.theme.EmojiTileBackground
import coil.compose.AsyncImage

internal class EmojiGridItem internal constructor(
    private val items: List<EmojiItem>,
    private val enabled: Boolean,
    private val onItemClick: (EmojiItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        // Clip comes before background and clickable, so the fill and the touch ripple follow the
        // 8dp rounded corners. Padding comes last, so only the image is inset and the whole tile
        // still takes taps.
        Box(
            Modifier.fillMaxWidth()
                .size(72.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(EmojiTileBackground)
                .clickable(enabled) { onItemClick(item) }
                .padding(4.dp),
        ) {
            AsyncImage(
                model = "file:///android_asset/emojis/${item.file}",
                contentDescription = item.name,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
