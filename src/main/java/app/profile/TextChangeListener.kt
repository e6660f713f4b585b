/*
 * A (String) -> Unit callback that stores each new value in the held MutableState, then clears the
 * view model's error.
 */
package app.profile

import androidx.compose.runtime.MutableState

internal class TextChangeListener(
    private val viewModel: UserViewModel2,
    private val state: MutableState<String>,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
        viewModel.clearError()
    }
}
