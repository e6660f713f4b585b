/*
 * Exposes whether EmojiCompat has finished loading as a State<Boolean>, which is null if
 * EmojiCompat was not configured when the holder was built; a load state of 1 gives a fixed true
 * state, otherwise a false mutable state is handed to a LoadStateCallback.
 */
package app.text

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import androidx.emoji2.text.EmojiCompat

class PaintStateHolder {
    val state: State<Boolean>? = if (EmojiCompat.isConfigured()) createState() else null

    fun createState(): State<Boolean> {
        val context = EmojiCompat.get()
        // 加载状态为 1 时直接返回固定状态，否则注册回调以便之后更新可变状态
        return if (context.getLoadState() == 1) {
            ImmutableBoolState(true)
        } else {
            val derived = mutableStateOf(false)
            context.registerInitCallback(LoadStateCallback(derived, this))
            derived
        }
    }
}
