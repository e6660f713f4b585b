/*
 * Wraps a one-argument callback and a fixed GroupMemberUi into a no-argument function; invoking it
 * calls the callback with that GroupMemberUi and returns Unit.
 */
package app.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationAction2 implements Function0<Unit> {
    public final int mode;
    public final Function1 action;
    public final GroupMemberUi x;

    public NavigationAction2(Function1 valueCallback, GroupMemberUi groupMemberUi, int i) {
        this.mode = i;
        this.action = valueCallback;
        this.x = groupMemberUi;
    }

    @Override
    public final Unit invoke() {
        // Both branches make the same call, so the mode value never changes what happens.
        switch (this.mode) {
            case 0:
                this.action.invoke(this.x);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.x);
                return Unit.INSTANCE;
        }
    }
}
