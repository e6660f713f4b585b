package app.restart

import kotlinx.coroutines.CancellationException

/** Cancels the block a newer value replaces (LoginStatusCollector mode 1). */
class RestartCancellation : CancellationException("restarted for a newer value")
