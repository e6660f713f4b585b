/*
 * Redeems goods for a group. It first marks the state as loading, then runs the redemption through
 * the API caller. On success it shows a notice, closes the exchange dialog and reloads the group.
 * On failure it stores the error message.
 */
package app.profile

import kotlinx.coroutines.flow.update

class ExchangeJob(
    private val viewModel: GroupRulesViewModel,
    private val item: GroupDetailUiState,
    private val goodsId: String
) {
    suspend fun run() {
        // The old error and notice are cleared so that only this attempt's outcome is shown.
        viewModel.mutableState.update { it.copy(loading = true, actionError = null, actionNotice = null) }
        val result = runCatching {
            viewModel.apiCaller.callUnit {
                viewModel.redeemGroupCode(item, goodsId)
            }
        }
        result.onSuccess {
            viewModel.mutableState.update {
                it.copy(loading = false, actionNotice = "兑换成功！", showExchangeDialog = false)
            }
            viewModel.loadGroup(item.groupId, true)
        }.onFailure { error ->
            viewModel.mutableState.update {
                it.copy(loading = false, actionError = viewModel.errorMessageOf(error))
            }
        }
    }
}
