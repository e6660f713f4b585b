/*
 * Runs the given block on a captured GroupRulesUiState through the view model's apiCaller and
 * records the outcome in its mutable state. On success it keeps the current state, clears
 * operating and loadError, and shows the success message. On failure the state becomes the
 * captured copy, with loading and operating off and the throwable's message or a fixed fallback as
 * the error.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse

import kotlinx.coroutines.flow.update

internal class ReportSubmitAction(
    private val store: GroupManageViewModel,
    private val block: suspend GroupRulesUiState.() -> ApiResponse<Map<String, Any>>,
    private val uiState: GroupRulesUiState,
    private val successMessage: String,
) {
    suspend operator fun invoke() {
        runCatching {
            store.apiCaller.callUnit {
                uiState.block()
            }
        }.onSuccess {
            store.mutableState.update { it.copy(operating = false, loadError = null, actionNotice = successMessage) }
        }.onFailure { throwable ->
            // Falls back to the state captured when the action was created
            store.mutableState.update {
                uiState.copy(loading = false, operating = false, loadError = throwable.message ?: "设置失败", actionNotice = null)
            }
        }
    }
}
