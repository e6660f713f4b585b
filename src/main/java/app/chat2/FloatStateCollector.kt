package app.chat2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Tap handling for a pointer input scope: a double tap resets [floatState] and
 * [state], a long press invokes [onStart] and a tap invokes [onEnd].
 */
internal class FloatStateCollector(
    private val floatState: MutableFloatState,
    private val state: MutableState<Offset>,
    private val onStart: () -> Unit,
    private val onEnd: () -> Unit,
) {
    /**
     * Suspends for as long as the pointer input stays active. Because onDoubleTap is set, a single
     * tap waits out the double-tap timeout before onEnd runs.
     */
    suspend fun collect(scope: PointerInputScope) {
        scope.detectTapGestures(
            onDoubleTap = {
                floatState.floatValue = 1f
                state.value = Offset.Zero
            },
            onLongPress = { onStart() },
            onTap = { onEnd() },
        )
    }
}
