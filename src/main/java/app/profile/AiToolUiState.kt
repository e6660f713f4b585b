/*
 * Immutable UI state for a loading flag, output text and optional error.
 */
package app.profile

data class AiToolUiState(
    val loading: Boolean = false,
    val output: String = "",
    val error: String? = null
)
