package app.focus

import modifier.BaseNode

class FocusStateObserver(var onStateChanged: (FocusStatus) -> Unit) : BaseNode(), FocusEventReceiver {
  var focusState: FocusStatus? = null

  override fun onFocusStateEvent(focusState: FocusStatus) {
    // Equal repeated states are dropped. The first event always fires because the state starts as
    // null.
    if (this.focusState != focusState) {
      this.focusState = focusState
      onStateChanged(focusState)
    }
  }
}
