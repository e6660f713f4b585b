package foreground

/** Whether the observed lifecycle is started; LifecycleObserverAdapter kind 2 keeps it current. */
class ForegroundTracker {
    var isInForeground: Boolean = false
}
