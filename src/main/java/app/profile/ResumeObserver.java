package app.profile;

/**
 * Lifecycle observer that reloads group rules on every resume.
 */
public final class ResumeObserver implements androidx.lifecycle.v_2 {
    public final GroupRulesViewModel own;
    public final long $groupId;

    public ResumeObserver(GroupRulesViewModel own, long groupId) {
        this.own = own;
        this.$groupId = groupId;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.x_2 source, androidx.lifecycle.q_2 event) {
        if (event == androidx.lifecycle.q_2.ON_RESUME) {
            GroupRulesViewModel viewModel = this.own;
            // Reads the current state once as a snapshot; the observer does not subscribe to it. A
            // groupId of zero or less never reloads.
            GroupRulesUiState value = (GroupRulesUiState) ((kotlinx.coroutines.flow.e4_2) viewModel.uiState).getValue();
            long groupId = this.$groupId;
            // reload when coming back to the same group and nothing is loading
            if (groupId > 0L && value.groupId == groupId && !value.loading) {
                viewModel.load(groupId, false);
            }
        }
    }
}
