package app.profile;

public final class DisposeCallback implements h4.a_2 {
    public final int kind;
    public final d0.s_2 scope;
    public final y0.D1_2 listener;

    public DisposeCallback(d0.s_2 scope, y0.D1_2 listener, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.listener = listener;
    }

    /**
     * Both kinds do the same thing, so kind does not change behaviour. scope.b() always runs
     * first, and the listener is notified only when one was given.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    this.scope.b();
                    y0.D1_2 listener = this.listener;
                    if (listener != null) {
                        ((y0.N0_2) listener).b();
                    }
                    return U3.L_2.a;
                }
            default:
                {
                    this.scope.b();
                    y0.D1_2 listener = this.listener;
                    if (listener != null) {
                        ((y0.N0_2) listener).b();
                    }
                    return U3.L_2.a;
                }
        }
    }
}
