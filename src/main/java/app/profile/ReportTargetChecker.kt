/*
 * Copies the report target into ComplaintImageViewModel's state, setting an error unless targetId
 * is positive and targetName is non-blank; for example id 0, or a name of only spaces, gives the
 * error.
 */
package app.profile

import kotlinx.coroutines.flow.update

class ReportTargetChecker(
    private val viewModel: ComplaintImageViewModel,
    private val targetType: Int,
    private val targetId: Long,
    private val targetName: String,
) {
    fun check() {
        viewModel.mutableState.update { current ->
            current.copy(
                targetType = targetType,
                targetId = targetId,
                targetName = targetName,
                error = if (targetId > 0L && !targetName.isBlank()) null else "缺少举报对象，请返回重试",
            )
        }
    }
}
