package app.profile;

/**
 * Zero-argument action that hands the stored member to a one-argument callback.
 */
public final class NavigationAction2 implements h4.a_2 {
    public final int mode;
    public final h4.k_2 action;
    public final GroupMemberUi x;

    public NavigationAction2(h4.k_2 valueCallback, GroupMemberUi groupMemberUi, int i) {
        this.mode = i;
        this.action = valueCallback;
        this.x = groupMemberUi;
    }

    @Override // h4.a_2
    public final Object invoke() {
        // Both modes make the same call, so the mode value does not change behaviour.
        switch (this.mode) {
            case 0:
                this.action.invoke(this.x);
                return U3.L_2.a;
            default:
                this.action.invoke(this.x);
                return U3.L_2.a;
        }
    }
}
