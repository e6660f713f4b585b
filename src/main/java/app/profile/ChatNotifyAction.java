/*
 * Binds a two-argument callback to one UserDetailUiState; when invoked with no arguments it passes
 * that state's user id and a display name to the callback, then returns Unit.
 */
package app.profile;

public final class ChatNotifyAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlin.jvm.functions.Function2 callback;
    public final UserDetailUiState payload;

    public ChatNotifyAction(kotlin.jvm.functions.Function2 function2, UserDetailUiState userDetailUiState, int i) {
        this.mode = i;
        this.callback = function2;
        this.payload = userDetailUiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each mode value runs the same steps, so mode never changes the result.
        switch (this.mode) {
            case 0:
                Long l = this.payload.getUserId();
                String str = this.payload.getNickName();
                // Fall back to the user name when no nickname is set
                String displayName = kotlin.text.StringsKt.isBlank(str) ? this.payload.getUserName() : str;
                this.callback.invoke(l, displayName);
                return kotlin.Unit.INSTANCE;
            default:
                Long l2 = this.payload.getUserId();
                String str2 = this.payload.getNickName();
                String displayName2 = kotlin.text.StringsKt.isBlank(str2) ? this.payload.getUserName() : str2;
                this.callback.invoke(l2, displayName2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
