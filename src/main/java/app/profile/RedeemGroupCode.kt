/*
 * Sends the group id and the code to the group API's redeem call.
 */
package app.profile

suspend fun GroupRulesViewModel.redeemGroupCode(state: GroupDetailUiState, code: String) =
        groupApi.redeemCode(mapOf(Pair("groupId", state.groupId), Pair("code", code)))
