/*
 * Detects taps in the pointer scope, suspending, and calls onCollect only on a long press.
 */
package app.profile

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun collectFlow(value: PointerInputScope, onCollect: () -> Unit) =
    value.detectTapGestures(onLongPress = { onCollect() })
