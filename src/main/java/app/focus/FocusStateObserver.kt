/*
 * Passes focus events to onStateChanged only when the state differs from the last stored one; the
 * first event always passes, since focusState starts null.
 */
package app.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState

class FocusStateObserver(var onStateChanged: (FocusState) -> Unit) : Modifier.Node(), FocusEventModifierNode {
  var focusState: FocusState? = null

  override fun onFocusEvent(focusState: FocusState) {
    if (this.focusState != focusState) {
      this.focusState = focusState
      onStateChanged(focusState)
    }
  }
}
