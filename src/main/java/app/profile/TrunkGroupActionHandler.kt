package app.profile

/** A group-page trunk entry's click: hands the group's id and name to onComplaint (kind 0, 投诉). */
class TrunkGroupActionHandler(
    private val onComplaint: (Any?, Any?) -> Unit,
    private val state: GroupDetailUiState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        onComplaint(state.groupId, state.name)
    }
}
