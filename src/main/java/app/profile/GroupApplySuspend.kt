/*
 * Sends a group join request through the group API, with the group number and the applicant's
 * message as map entries.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse
import kotlin.jvm.internal.Ref

internal class GroupApplySuspend(
    private val viewModel: GroupRulesViewModel,
    private val groupNumberRef: Ref.ObjectRef<Any?>,
    private val message: String,
) {
    @JvmName("run")
    suspend fun run(): ApiResponse<Map<String, Any>> {
        // The group number is read from the shared reference only when run executes, so any
        // earlier write to it is what gets sent.
        return viewModel.groupApi.apply(
            mapOf(
                "groupNumber" to groupNumberRef.element,
                "applyMessage" to message,
            ),
        )
    }
}
