/*
 * Runs the given suspend action on the state and returns its result unchanged.
 */
package app.profile

suspend fun SuspendInvoker(action: suspend (GroupRulesUiState) -> Any?, input: GroupRulesUiState) = action(input)
