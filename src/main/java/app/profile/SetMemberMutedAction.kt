/*
 * Passes the given mute parameters unchanged to the group API's member mute call.
 */
package app.profile

class SetMemberMutedAction(private val viewModel: GroupJoinViewModel, private val params: Map<String, Any>) {
    suspend operator fun invoke(): Any? {
        return viewModel.groupApi.setMemberMuted(params)
    }
}
