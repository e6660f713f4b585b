package app.profile;

/**
 * Lifecycle observer that reloads group rules on every resume.
 */
public final class ResumeObserver implements androidx.lifecycle.LifecycleEventObserver {
    public final GroupRulesViewModel own;
    public final long $groupId;

    public ResumeObserver(GroupRulesViewModel own, long groupId) {
        this.own = own;
        this.$groupId = groupId;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
            GroupRulesViewModel viewModel = this.own;
            // Reads the current state once as a snapshot; the observer does not subscribe to it. A
            // groupId of zero or less never reloads.
            GroupDetailUiState value = viewModel.getMutableState().getValue();
            long groupId = this.$groupId;
            // reload when coming back to the same group and nothing is loading, forced: what was
            // changed meanwhile (an edit, members removed or invited) shows
            if (groupId > 0L && value.getGroupId() == groupId && !value.getLoading()) {
                viewModel.loadGroup(groupId, true);
            }
        }
    }
}
