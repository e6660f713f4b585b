/*
 * Function0 callback that requests focus on the stored FocusRequester and then asks the software
 * keyboard controller, if one was given, to show. It keeps no state beyond its three constructor
 * values, so it can be invoked any number of times.
 */
package app.profile;

public final class DisposeCallback implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.compose.ui.focus.FocusRequester scope;
    /**
     * May be null, in which case invoke skips show. scope is used without a check and must not be
     * null.
     */
    public final androidx.compose.ui.platform.SoftwareKeyboardController listener;

    public DisposeCallback(androidx.compose.ui.focus.FocusRequester scope, androidx.compose.ui.platform.SoftwareKeyboardController listener, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.listener = listener;
    }

    /**
     * Both kinds do the same thing, so kind does not change behaviour. requestFocus always runs
     * first, and the listener is notified only when one was given.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    this.scope.requestFocus();
                    androidx.compose.ui.platform.SoftwareKeyboardController listener = this.listener;
                    if (listener != null) {
                        listener.show();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    this.scope.requestFocus();
                    androidx.compose.ui.platform.SoftwareKeyboardController listener = this.listener;
                    if (listener != null) {
                        listener.show();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
