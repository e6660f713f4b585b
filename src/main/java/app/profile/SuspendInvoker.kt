package app.profile

/**
 * Runs action on input and returns its result unchanged. Exceptions propagate to the caller.
 */
suspend fun SuspendInvoker(action: suspend (GroupDetailState) -> Any?, input: GroupDetailState) = action(input)
