package app.chat2;

/**
 * Passes the captured value to the callback. Both kinds behave the same, and the value may be
 * null.
 */
public final class ValueCallback implements h4.a_2 {
    public final int kind;
    public final h4.k_2 callback;
    public final String value;

    public ValueCallback(int kind, String value, h4.k_2 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                callback.invoke(value);
                return U3.L_2.a;
            default:
                callback.invoke(value);
                return U3.L_2.a;
        }
    }
}
