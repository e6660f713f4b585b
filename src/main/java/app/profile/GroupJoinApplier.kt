/*
 * Submits a request to join a group with a join code and drives the apply flags in the rules view
 * model's state flow. When the request has no group number shown, it first loads the group to get
 * one and caches it in state. It then calls the apply API and records either a success message or
 * an error. Each exit path clears applyLoading, and results are only written after checking that
 * state.groupId still matches this group.
 */
package app.profile

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

class GroupJoinApplier(
    private val viewModel: GroupRulesViewModel,
    private val request: GroupDetailUiState,
    private val groupId: Long,
    private val code: String
) {
    suspend fun invoke() {
        val flow = viewModel.mutableState
        // Marks a request in flight and clears the message and error from any earlier attempt, so
        // the dialog shows only this attempt's outcome.
        flow.update { state ->
            state.copy(
                applyLoading = true,
                applyError = null,
                applyMessage = null
            )
        }

        var groupNumber = request.showGroupNumber
        
        // If group number is blank, fetch it first
        if (groupNumber.isBlank()) {
            // A fetch failure is kept in result rather than thrown, so it can be reported as
            // applyError below.
            val result = runCatching {
                viewModel.apiCaller.requireData {
                    GroupByIdLoader(viewModel, groupId)()
                }
            }
            
            result.getOrNull()?.let { group ->
                if (group.id == groupId) {
                    val number = group.showGroupNumber ?: ""
                    if (!number.isBlank()) {
                        groupNumber = number
                        // The number is also cached in state, but only while the screen still
                        // shows this group.
                        flow.update { state ->
                            if (state.groupId == groupId) {
                                state.copy(showGroupNumber = number)
                            } else state
                        }
                    }
                }
            }

            // On fetch failure the join is abandoned. If the screen has moved to another group,
            // only the loading flag is cleared, so no stale error appears there.
            result.exceptionOrNull()?.let { error ->
                flow.update { state ->
                    if (state.groupId == groupId) {
                        state.copy(
                            applyLoading = false,
                            applyError = viewModel.errorMessageOf(error)
                        )
                    } else state.copy(applyLoading = false)
                }
                return
            }
        }

        // The screen may have switched groups while the fetch ran, so the join is dropped.
        if (flow.value.groupId != groupId) {
            flow.update { state -> state.copy(applyLoading = false) }
            return
        }

        if (groupNumber.isBlank()) {
            flow.update { state ->
                state.copy(
                    applyLoading = false,
                    applyError = "未获取到群号，请在群资料加载完成后重试"
                )
            }
            return
        }

        val joinResult = runCatching {
            viewModel.apiCaller.callUnit {
                GroupApplySuspend(viewModel, Ref.ObjectRef<Any?>().apply { element = groupNumber }, code).run()
            }
        }

        // Success closes the apply dialog and shows a pending-review message. Failure keeps the
        // dialog open with the error text, falling back to a generic failure text when no
        // exception is present.
        flow.update { state ->
            if (state.groupId != groupId) {
                state.copy(applyLoading = false)
            } else if (joinResult.isSuccess) {
                state.copy(
                    applyLoading = false,
                    applyMessage = "已提交申请，等待审核",
                    showApplyDialog = false
                )
            } else {
                val error = joinResult.exceptionOrNull()
                state.copy(
                    applyLoading = false,
                    applyError = if (error != null) viewModel.errorMessageOf(error) else "申请失败"
                )
            }
        }
    }
}
