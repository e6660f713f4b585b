package app.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ChatListItemContent(val items: List<MyPostUi>, val content: @Composable () -> Unit) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) { SquareComposables.postCard(post = items[index], content = content) }
}
