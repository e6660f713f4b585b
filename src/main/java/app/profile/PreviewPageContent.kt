/*
 * Draws one page of a preview pager from a shared item list, with the layout picked by kind: an
 * avatar for kind 0, a centered fitted image for kinds 1 and 2, and a cropped image for any other
 * kind. Content reads items[index] directly, so the caller must keep index within items' bounds
 * and supply elements of the type that branch expects.
 */
package app.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.component.SoulAvatar
import coil.compose.AsyncImage

class PreviewPageContent(
    val items: List<Any?>,
    val kind: Int // 0 = hollow member picker row, 1 and 2 = complaint image page, otherwise = post image page
) {
    @Composable
    fun Content(index: Int) {
        when (kind) {
            0 -> {
                // Kind 0 needs HollowPickerItem elements; any other element throws
                // ClassCastException here.
                val item = items[index] as HollowPickerItem
                SoulAvatar(
                    name = item.name,
                    avatarUrl = item.avatarUrl,
                    size = 32.dp,
                    showBadge = item.online
                )
            }
            1, 2 -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Passed uncast, so any model type Coil accepts works here.
                    AsyncImage(
                        model = items[index],
                        contentDescription = "preview image",
                        modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp)
                    )
                }
            }
            else -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Needs a String element: null or any other type throws here, and Crop fills
                    // the box and trims the overflow.
                    AsyncImage(
                        model = items[index] as String,
                "post image preview",
                modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}
