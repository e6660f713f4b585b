/*
 * Passes the captured string to the callback unchanged for every kind, so kind affects nothing
 * here. Note that the constructor takes kind, value and callback in a different order from the
 * fields.
 */
package app.chat2;

public final class ValueCallback implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final String value;

    public ValueCallback(int kind, String value, kotlin.jvm.functions.Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                callback.invoke(value);
                return kotlin.Unit.INSTANCE;
            default:
                callback.invoke(value);
                return kotlin.Unit.INSTANCE;
        }
    }
}
