package app.profile;

/** Pops {@link #target}'s back stack; every kind does the same. */
public final class CallbackInvoker implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.navigation.NavHostController target;

    public CallbackInvoker(androidx.navigation.NavHostController target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kind selects no different behavior: cases 0 to 10 and the default each pop the back
        // stack once and return unit. A kind outside 0 to 10, negatives included, reaches default, so no
        // kind value is rejected.
        switch (kind) {
            case 0: {
                target.popBackStack();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                target.popBackStack();
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                target.popBackStack();
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                target.popBackStack();
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                target.popBackStack();
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                target.popBackStack();
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                target.popBackStack();
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                target.popBackStack();
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                target.popBackStack();
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                target.popBackStack();
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                target.popBackStack();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                target.popBackStack();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
