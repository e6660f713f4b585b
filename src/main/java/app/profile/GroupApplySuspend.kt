package app.profile

import kotlin.jvm.internal.Ref

private class GroupApplySuspend(
    private val viewModel: GroupRulesViewModel,
    private val groupNumberRef: Ref.ObjectRef<Any?>,
    private val message: String,
) {
    @JvmName("run")
    suspend fun run(): Any? {
        // The group number is read from the ref only when run executes, so any later reassignment
        // is sent.
        return viewModel.groupApi.apply(
            mapOf(
                "groupNumber" to groupNumberRef.element,
                "applyMessage" to message,
            ),
        )
    }
}
