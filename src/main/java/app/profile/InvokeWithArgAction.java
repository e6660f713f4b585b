package app.profile;

import base.Unit;
import functions.Action0;
import functions.ValueCallback;

/**
 * Adapts a one-argument callback to a no-argument action. Both kinds do the same thing, so kind
 * does not change behaviour.
 */
public final class InvokeWithArgAction implements Action0 {
    public final int kind;
    public final ValueCallback action;
    public final GroupMemberUi arg;

    public InvokeWithArgAction(ValueCallback valueCallback, GroupMemberUi groupMemberUi, int kind) {
        this.kind = kind;
        this.action = valueCallback;
        this.arg = groupMemberUi;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke(this.arg);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.arg);
                return Unit.INSTANCE;
        }
    }
}
