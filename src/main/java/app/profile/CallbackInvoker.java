package app.profile;

/** Calls {@code o()} on {@link #target}; every kind does the same. */
public final class CallbackInvoker implements h4.a_2 {
    public final int kind;
    public final R2.V_2 target;

    public CallbackInvoker(R2.V_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kind selects no different behavior: cases 0 to 10 and the default each call target.o()
        // once and return unit. A kind outside 0 to 10, negatives included, reaches default, so no
        // kind value is rejected.
        switch (kind) {
            case 0: {
                target.o();
                return U3.L_2.a;
            }
            case 1: {
                target.o();
                return U3.L_2.a;
            }
            case 2: {
                target.o();
                return U3.L_2.a;
            }
            case 3: {
                target.o();
                return U3.L_2.a;
            }
            case 4: {
                target.o();
                return U3.L_2.a;
            }
            case 5: {
                target.o();
                return U3.L_2.a;
            }
            case 6: {
                target.o();
                return U3.L_2.a;
            }
            case 7: {
                target.o();
                return U3.L_2.a;
            }
            case 8: {
                target.o();
                return U3.L_2.a;
            }
            case 9: {
                target.o();
                return U3.L_2.a;
            }
            case 10: {
                target.o();
                return U3.L_2.a;
            }
            default: {
                target.o();
                return U3.L_2.a;
            }
        }
    }
}
