package app.profile;

/**
 * Passes a user's id and display name to the two-argument callback.
 */
public final class ChatNotifyAction implements h4.a_2 {
    public final int mode;
    public final h4.n_2 callback;
    public final UserDetailUiState payload;

    public ChatNotifyAction(h4.n_2 function2, UserDetailUiState userDetailUiState, int i) {
        this.mode = i;
        this.callback = function2;
        this.payload = userDetailUiState;
    }

    @Override // h4.a_2
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // userId is a boxed Long and is handed on unchanged, even when null.
                Long l = this.payload.userId;
                String str = this.payload.nickName;
                // Fall back to the user name when no nickname is set
                String displayName = A5.B_2.y(str) ? this.payload.userName : str;
                this.callback.invoke(l, displayName);
                return U3.L_2.a;
            // Same as mode 0. The name fallback is repeated here, so change both branches
            // together.
            default:
                Long l2 = this.payload.userId;
                String str2 = this.payload.nickName;
                String displayName2 = A5.B_2.y(str2) ? this.payload.userName : str2;
                this.callback.invoke(l2, displayName2);
                return U3.L_2.a;
        }
    }
}
