/*
 * Maps an action event's type to one of four callbacks, and starts a spin by marking it running,
 * clearing the old result and raising the rotation target before launching finishSpin.
 */
package app.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun StatusClickHandler(
    state: ActionEvent,
    onIdle: () -> Unit,
    onLoading: () -> Unit,
    onSuccess: () -> Unit,
    onFailure: () -> Unit
) {
    when (state.type) {
        CreateGroupUiStateType.IDLE -> onIdle()
        CreateGroupUiStateType.LOADING -> onLoading()
        CreateGroupUiStateType.SUCCESS -> onSuccess()
        CreateGroupUiStateType.FAILURE -> onFailure()
    }
}

fun <T> SpinClickHandler(
    scope: CoroutineScope,
    spinning: MutableState<Boolean>,
    result: MutableState<T?>,
    rotation: MutableState<Float>,
    items: List<T>
) {
    // Clicks are ignored while a spin is running; each spin adds three and a half turns.
    if (!spinning.value) {
        spinning.value = true
        result.value = null
        // 1260 is 3.5 × 360 degrees; e.g. a rotation of 180 becomes 1440.
        rotation.value = rotation.value + 1260f
        scope.launch { finishSpin(items, result, spinning, rotation) }
    }
}
