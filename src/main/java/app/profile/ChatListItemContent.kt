/*
 * Renders one lazy-list row by taking items[index] and handing it to PostCard, with the content
 * callback as its image-preview handler, so index must lie within items.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ChatListItemContent(val items: List<MyPostUi>, val content: (List<String>, Int) -> Unit) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) { PostCard(post = items[index], onImagePreview = content) }
}
