/*
 * Wraps an Int in a StateValue held in Compose mutable state, starting from initial.
 */
package app.state2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class IntStateHolder(
    initial: Int,
    onChange: (Int) -> Unit
) : StateProvider {
    val state: MutableState<StateValue> = mutableStateOf(StateValue(initial))
}
