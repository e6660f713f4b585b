/*
 * Zero-argument callback that binds a GroupMemberUi to a one-argument action: invoking it passes
 * the stored member to the action and returns Unit. Both kind branches do the same thing, so kind
 * does not change the result.
 */
package app.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeWithArgAction implements Function0 {
    public final int kind;
    public final Function1 action;
    public final GroupMemberUi arg;

    public InvokeWithArgAction(Function1 valueCallback, GroupMemberUi groupMemberUi, int kind) {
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
