package app.text

import androidx.compose.runtime.MutableState
import androidx.emoji2.text.EmojiCompat

/** Sets PaintStateHolder's loading state to true once EmojiCompat has finished loading. */
internal class LoadStateCallback(
    private val loaded: MutableState<Boolean>,
    holder: PaintStateHolder,
) : EmojiCompat.InitCallback() {
    override fun onInitialized() {
        loaded.value = true
    }
}
