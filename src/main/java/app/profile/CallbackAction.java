/*
 * Wraps a one-argument callback and a fixed ShareTargetUi into a no-argument function; invoking it
 * calls the callback with that ShareTargetUi and returns Unit.
 */
package app.profile;

public final class CallbackAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlin.jvm.functions.Function1 action;
    public final ShareTargetUi x;

    public CallbackAction(kotlin.jvm.functions.Function1 valueCallback, ShareTargetUi shareTargetUi, int i) {
        this.mode = i;
        this.action = valueCallback;
        this.x = shareTargetUi;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches make the same call, so the mode value never changes what happens.
        switch (this.mode) {
            case 0:
                this.action.invoke(this.x);
                return kotlin.Unit.INSTANCE;
            default:
                this.action.invoke(this.x);
                return kotlin.Unit.INSTANCE;
        }
    }
}
